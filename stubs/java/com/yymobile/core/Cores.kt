// Stand-in for the host's core framework: core types and the base of a core.
package com.yymobile.core

import com.yy.android.sniper.api.event.EventCompat
import com.yymobile.core.ent.IEntCore
import com.yymobile.core.ent.protos.IEntProtocol

interface IBaseCore

object CoreFactory {
    @JvmStatic
    fun <T> getCore(type: Class<T>): T? = ICoreManagerBase.getCore(type)
}

abstract class AbstractBaseCore : IBaseCore, EventCompat {
    override fun onEventBind() {}

    override fun onEventUnBind() {}

    fun sendEntRequest(protocol: IEntProtocol) = ICoreManagerBase.getCore(IEntCore::class.java).send(protocol)
}
