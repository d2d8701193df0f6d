// Stand-in for the host's ent protocol layer and the ent server it talks to. The server is not rebuilt:
// a sent request is marshalled and logged, and a reply reaches the cores when the host hands its bytes to onReceive.
package com.yymobile.core.ent

import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IEntClient_onReceive_EventArgs
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.IBaseCore
import com.yymobile.core.ent.protos.IEntProtocol

object ProtosMapper {
    private val types = HashMap<Pair<Uint32, Uint32>, Class<out IEntProtocol>>()

    @JvmStatic
    fun add(vararg protocols: Class<out IEntProtocol>) = protocols.forEach {
        val sample = it.newInstance()
        types[sample.maxType to sample.minType] = it
    }

    fun create(maxType: Uint32, minType: Uint32, bytes: ByteArray): IEntProtocol? =
        types[maxType to minType]?.newInstance()?.apply { unString(ByteString(bytes)) }
}

interface IEntCore : IBaseCore {
    fun send(protocol: IEntProtocol)

    fun onReceive(maxType: Uint32, minType: Uint32, bytes: ByteArray)
}

class EntCoreImpl : IEntCore {
    override fun send(protocol: IEntProtocol) {
        val bs = ByteString()
        protocol.toString(bs)
        MLog.info("EntCore", "send ${protocol.maxType}/${protocol.minType}, ${bs.bytes?.size ?: 0} bytes: $protocol")
    }

    override fun onReceive(maxType: Uint32, minType: Uint32, bytes: ByteArray) {
        val protocol = ProtosMapper.create(maxType, minType, bytes)
        if (protocol == null) MLog.error("EntCore", "no protocol for $maxType/$minType")
        else RxBus.getDefault().post(IEntClient_onReceive_EventArgs(protocol))
    }
}
