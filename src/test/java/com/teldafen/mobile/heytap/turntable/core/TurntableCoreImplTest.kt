/*
 * Checks how the turntable core reacts to bus events and protocol replies. It wraps the ent core
 * so that each sent protocol records whether it is the lottery-open query. Bus events should
 * trigger that query. Replies fed through the ent core's onReceive should update the core and post
 * typed events on RxBus.
 */
package com.teldafen.mobile.heytap.turntable.core

import com.teldafen.mobile.heytap.js.loadPlugin
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.ui.banner.BannerInfo
import com.yy.mobile.yyprotocol.core.*
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.ent.*
import com.yymobile.core.ent.protos.IEntProtocol
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TurntableCoreImplTest {
    private val sent = ArrayList<Boolean>()

    init {
        // Delegation keeps EntCoreImpl's other behaviour, and only send is replaced.
        ICoreManagerBase.registerCore(IEntCore::class.java, object : IEntCore by EntCoreImpl() {
            override fun send(protocol: IEntProtocol) { sent.add(protocol is TurntableProtocol.PQueryLotteryOpenReq) }
        })
        loadPlugin()
    }

    /**
     * Feeds one reply with the given max and min ids and a body built by the lambda, then returns
     * every T posted while it was handled.
     */
    private inline fun <reified T> posts(max: Int, min: Int, noinline body: Pack.() -> Unit) = ArrayList<T>().also { list ->
        val subscription = RxBus.getDefault().register(T::class.java).subscribe { list.add(it) }
        ICoreManagerBase.getCore(IEntCore::class.java).onReceive(Uint32(max), Uint32(min), Pack().apply(body).toBytes())
        subscription.dispose()
    }

    @Test
    fun updateOrBeadQueriesLottery() {
        val events = listOf(IChannelLinkClient_updateCurrentChannelInfo_EventArgs(ChannelInfo(1, 2)), TurntableBeadIsCreated(false), TurntableBeadIsCreated(true))
        // A channel update sends the query. A bead event sends it only when its flag is true.
        val queries = events.map { sent.clear(); RxBus.getDefault().post(it); sent.toSet() }
        assertEquals(listOf(setOf(true), setOf(), setOf(true)), queries)
    }

    @Test
    fun lotteryReplySetsIconAndPostsState() {
        val core = ICoreManagerBase.getCore(ITurntableCore::class.java)
        val states = listOf(0, 1).map { result ->
            posts<TurntableEnterStateEvent>(9889, 2) { push(Uint32(result)); push("file:/i"); push(Uint32(0)) }.distinct() to core.turntableEnterIconUrl
        }
        assertEquals(listOf(listOf(TurntableEnterStateEvent(true, "file:/i")) to "file:/i", listOf(TurntableEnterStateEvent(false, "file:/i")) to ""), states)
    }

    @Test
    fun bannerPostsInfoButNotForEmptyMap() {
        val banners = posts<BannerInfo>(2013, 1034) {
            // A map with sid "5" posts one banner with sid 5, streamerType 7, actionType 0 from
            // the non-numeric "x", and an empty url. A reply with an empty map posts nothing.
            MarshalContainer.marshalMapStringString(this, mapOf("sid" to "5", "content" to "hi", "actionType" to "x")); push(Uint32(0))
        }.map { listOf(it.sid, it.streamerType, it.content, it.actionType, it.url) }
        assertEquals(listOf(listOf(5L, 7, "hi", 0, "")), banners.distinct())
        assertEquals(0, posts<BannerInfo>(2013, 1034) { push(Uint32(0)); push(Uint32(0)) }.size)
    }
}
