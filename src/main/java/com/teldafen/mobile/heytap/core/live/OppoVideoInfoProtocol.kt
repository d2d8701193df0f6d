/*
 * registerProtocols pairs the request class with the reply class in ProtosMapper; OppoVideoInfoMgr
 * calls it from its init. Both classes carry the same max type and a different min type. Each one
 * encodes its fields by hand, so the order of the push calls and the pop calls is the wire format.
 */
package com.teldafen.mobile.heytap.core.live

import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.MarshalContainer
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.UnmarshalContainer
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ent.ProtosMapper
import com.yymobile.core.ent.protos.EntProtocolAdapter

/**
 * The video info of a channel: request and reply share the max type and differ by min type.
 */
object OppoVideoInfoProtocol {
    val MSG_MAX_VIDEO_INFO = Uint32(9890)
    val MSG_MIN_VIDEO_INFO_REQ = Uint32(1)
    val MSG_MIN_VIDEO_INFO_RSP = Uint32(2)

    fun registerProtocols() {
        ProtosMapper.add(PQueryVideoInfoReq::class.java, PQueryVideoInfoRsp::class.java)
    }

    class PQueryVideoInfoReq : EntProtocolAdapter(MSG_MAX_VIDEO_INFO, MSG_MIN_VIDEO_INFO_REQ) {
        var sid = Uint32(0)
        var ssid = Uint32(0)
        /**
         * Empty by default; the map is written after ssid even when it is empty.
         */
        var extendInfo: Map<String, String> = LinkedHashMap()

        override fun toString() = "PQueryVideoInfoReq(sid=$sid, ssid=$ssid, extendInfo=$extendInfo)"

        /**
         * sid, ssid and then the map, in this fixed order; a null bs makes the !! throw.
         */
        override fun toString(bs: ByteString?) {
            val pack = Pack()
            pack.push(sid)
            pack.push(ssid)
            MarshalContainer.marshalMapStringString(pack, extendInfo)
            bs!!.bytes = pack.toBytes()
        }
    }

    /**
     * Wire order: result, actid, then the extend map.
     */
    class PQueryVideoInfoRsp : EntProtocolAdapter(MSG_MAX_VIDEO_INFO, MSG_MIN_VIDEO_INFO_RSP) {
        /**
         * Stays -1 until a reply is unpacked; OppoVideoInfoMgr treats only 0 as success.
         */
        var result = Uint32(-1)
        var actid = ""
        /**
         * A val, yet unString passes it to unmarshalMapStringString as the map to read into, so
         * the reply's entries land here.
         */
        val extendInfo: Map<String, String> = LinkedHashMap()

        override fun toString() = "PQueryVideoInfoRsp(result=$result, actid=$actid, extendInfo=$extendInfo)"

        override fun unString(bs: ByteString?) {
            val unpack = Unpack(bs?.bytes)
            result = unpack.popUint32()
            actid = unpack.popString()
            UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo)
        }
    }
}
