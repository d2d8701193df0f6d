// Stand-in for the host's live-data recorder: counts each key recorded.
package com.yy.entlivedata

class EntLiveDataRecorder private constructor() {
    private val counts = HashMap<String, Int>()

    fun record(key: String) {
        counts[key] = count(key) + 1
    }

    fun count(key: String) = counts[key] ?: 0

    companion object {
        private val instance = EntLiveDataRecorder()

        fun getInstance() = instance
    }
}
