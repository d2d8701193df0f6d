/*
 * Bridge API the host calls as its live list shows or hides.
 */
package com.teldafen.mobile.heytap.api

interface OP2YYLiveListPageAction {
    fun onLiveListPageVisible()

    fun onLiveListPageInvisible()
}
