package com.teldafen.mobile.heytap.js

import org.json.JSONObject

/**
 * The small JSON answers a web page gets: code 0 with the values, or code -1 with a message.
 */
object JsAnswer {
    fun ok(vararg values: Pair<String, Any>) = JSONObject(mapOf("code" to 0, *values)).toString()

    fun error(message: String) = JSONObject(mapOf("code" to -1, "msg" to message)).toString()

    /** The uid in a page's params, or null when there is none. */
    fun uidOf(params: String?): Long? = try {
        JSONObject(params ?: "").optLong("uid").takeIf { it > 0 }
    } catch (e: Exception) {
        null
    }
}
