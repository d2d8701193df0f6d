// Stand-in for the host's live-data recorder: logs each key recorded.
package com.yy.entlivedata

import com.yy.mobile.util.log.MLog

class EntLiveDataRecorder private constructor() {
    fun record(key: String) = MLog.info("EntLiveDataRecorder", "record $key")

    companion object {
        private val instance = EntLiveDataRecorder()

        fun getInstance() = instance
    }
}
