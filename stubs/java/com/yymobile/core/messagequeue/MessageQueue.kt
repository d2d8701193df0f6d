// Stand-in for the host's broadcast message queue: plays the queued items in turn on the plug-in bus,
// each for its time, then posts an end entity.
package com.yymobile.core.messagequeue

import android.os.Handler
import android.os.Looper
import com.duowan.mobile.entlive.events.IMessageQueueClient_onBroadCastNotify_EventArgs
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import java.util.LinkedList

open class BroadCastEntity(@JvmField var end: Boolean = false) {
    @JvmField
    var time = 0
}

class BCItem(
    val fromNick: String, val type: Int, val num: Int, val comboNum: Int, val level: Int, val sid: Long,
    val bcType: Int, val toNick: String, val desc: String, extendInfo: Map<String, String>?
) : BroadCastEntity() {
    val extendInfo: Map<String, String> = extendInfo ?: emptyMap()
    var topAsid = 0L
    var ssid = 0L

    override fun toString() = "BCItem($fromNick -> $toNick, type=$type, ${num}x$comboNum, level=$level, sid=$sid, bcType=$bcType)"
}

class BroadCastMessageMananer private constructor() {
    private val queue = LinkedList<BroadCastEntity>()
    private val handler = Handler(Looper.getMainLooper())
    private var playing = false

    fun addBroadCastEntity(entity: BroadCastEntity) {
        queue.add(entity)
        if (!playing) playNext()
    }

    private fun playNext() {
        val next = queue.poll()
        playing = next != null
        PluginBus.get().post(IMessageQueueClient_onBroadCastNotify_EventArgs(next ?: BroadCastEntity(true)))
        if (next != null) handler.postDelayed({ playNext() }, next.time.toLong())
    }

    fun onDisponse() {
        queue.clear()
        handler.removeCallbacksAndMessages(null)
        playing = false
    }

    companion object {
        private val instance = BroadCastMessageMananer()

        @JvmStatic
        fun newInstance() = instance
    }
}
