/*
 * Defines the wire messages for the turntable lottery exchange and a banner broadcast. Each
 * message binds a max and min type pair through EntProtocolAdapter. registerProtocols passes all
 * three classes to ProtosMapper. The request is only packed: toString(ByteString) marshals its
 * extendInfo map into the buffer. Both incoming messages are only unpacked: unString reads their
 * fields from the received bytes in a fixed order.
 */
package com.teldafen.mobile.heytap.turntable.core

import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.MarshalContainer
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.UnmarshalContainer
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ent.ProtosMapper
import com.yymobile.core.ent.protos.EntProtocolAdapter

object TurntableProtocol {
    fun registerProtocols() {
        ProtosMapper.add(
            PQueryLotteryOpenReq::class.java,
            PQueryLotteryOpenRsp::class.java,
            PBannerBroadCastLianyun::class.java
        )
    }

    /**
     * The two turntable messages share one max type, and the banner message has its own.
     */
    object MsgMaxType {
        /**
         * 该协议类型为 0x26a1
         */
        val MSG_MAX_MOBILE_TURNTABLE_HEYTAP = Uint32(9889)

        /**
         * 该协议类型为 0x7dd, Banner 广播协议
         */
        val MSG_MAX_MOBILE_BANNER_BROADCAST = Uint32(2013)
    }

    /**
     * Min types tell messages apart within one max type: 1 and 2 pair the turntable request with
     * its response.
     */
    object MsgMinType {
        /**
         * 请求申请开启转盘，服务器校验
         */
        val MSG_MIN_MOBILE_TURNTABLE_LOTTERY_REQ = Uint32(1)

        /**
         * 开启转盘校验结果
         */
        val MSG_MIN_MOBILE_TURNTABLE_LOTTERY_RSP = Uint32(2)

        /**
         * Banner 广播
         */
        val MSG_MIN_MOBILE_BANNER_BROADCAST = Uint32(1034)
    }

    /**
     * 主播请求开启或关闭转盘
     */
    class PQueryLotteryOpenReq : EntProtocolAdapter(
        MsgMaxType.MSG_MAX_MOBILE_TURNTABLE_HEYTAP,
        MsgMinType.MSG_MIN_MOBILE_TURNTABLE_LOTTERY_REQ) {
        var extendInfo: Map<String, String>

        /**
         * Starts with an empty LinkedHashMap so toString(bs) always has a non-null map to marshal,
         * kept in insertion order.
         */
        init {
            extendInfo = LinkedHashMap()
        }

        override fun toString(): String {
            return "PQueryLotteryOpenReq(extendInfo=${extendInfo})"
        }

        /**
         * Packs only extendInfo and replaces bs.bytes with the result; a null bs throws
         * NullPointerException at the !!.
         */
        override fun toString(bs: ByteString?) {
            val pack = Pack()
            MarshalContainer.marshalMapStringString(pack, extendInfo)
            bs!!.bytes = pack.toBytes()
        }
    }

    /**
     * 服务器返回主播开启或关闭转盘
     */
    class PQueryLotteryOpenRsp : EntProtocolAdapter(
        MsgMaxType.MSG_MAX_MOBILE_TURNTABLE_HEYTAP,
        MsgMinType.MSG_MIN_MOBILE_TURNTABLE_LOTTERY_RSP) {

        /**
         * Stays Uint32(-1) until unString assigns the value read from the bytes.
         */
        var result: Uint32 = Uint32(-1)
        var iconUrl: String = ""
        var extendInfo: Map<String, String>

        /**
         * The fresh LinkedHashMap is the target that unmarshalMapStringString is handed to fill.
         */
        init {
            extendInfo = LinkedHashMap()
        }

        override fun toString(): String {
            return "PQueryLotteryOpenRsp(result='$result', iconUrl = $iconUrl , extendInfo=${extendInfo})"
        }

        /**
         * Reads result, then iconUrl, then the string map, so this order must match the sender's
         * byte layout; a null bs hands null bytes to Unpack.
         */
        override fun unString(bs: ByteString?) {
            val unpack = Unpack(bs?.bytes)
            result = unpack.popUint32()
            iconUrl = unpack.popString()
            UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo)
        }
    }

    /**
     * Banner 广播信息
     */
    class PBannerBroadCastLianyun : EntProtocolAdapter(
        MsgMaxType.MSG_MAX_MOBILE_BANNER_BROADCAST,
        MsgMinType.MSG_MIN_MOBILE_BANNER_BROADCAST) {

        var mapData: Map<String, String>
        var extData: Map<String, String>

        init {
            mapData = LinkedHashMap()
            extData = LinkedHashMap()
        }

        override fun toString(): String {
            return "PBannerBroadCastLianyun(mapData=$mapData, extData=$extData)"
        }

        /**
         * Reads two string maps back to back, mapData first and extData second.
         */
        override fun unString(bs: ByteString?) {
            val unpack = Unpack(bs?.bytes)
            UnmarshalContainer.unmarshalMapStringString(unpack, mapData)
            UnmarshalContainer.unmarshalMapStringString(unpack, extData)
        }
    }
}
