// Stand-in for the host's protocol library: a little-endian marshaller (uint32, uint16-length UTF-8 strings,
// uint32-counted string maps), so what one side packs the other side unpacks.
package com.yy.mobile.yyprotocol.core

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class Uint32(private val value: Int) {
    fun intValue() = value

    fun longValue() = value.toLong() and 0xffffffffL

    override fun equals(other: Any?) = other is Uint32 && other.value == value

    override fun hashCode() = value

    override fun toString() = longValue().toString()
}

class ByteString(var bytes: ByteArray? = null)

class Pack {
    private val out = ByteArrayOutputStream()

    private fun put(size: Int, write: ByteBuffer.() -> Unit) =
        out.write(ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN).apply(write).array())

    fun push(value: Uint32) = put(4) { putInt(value.intValue()) }

    fun push(value: String) {
        val bytes = value.toByteArray()
        put(2) { putShort(bytes.size.toShort()) }
        out.write(bytes)
    }

    fun toBytes(): ByteArray = out.toByteArray()
}

class Unpack(bytes: ByteArray?) {
    private val buffer = ByteBuffer.wrap(bytes ?: ByteArray(0)).order(ByteOrder.LITTLE_ENDIAN)

    fun popUint32() = Uint32(buffer.int)

    fun popString(): String {
        val bytes = ByteArray(buffer.short.toInt() and 0xffff)
        buffer.get(bytes)
        return String(bytes)
    }
}

object MarshalContainer {
    @JvmStatic
    fun marshalMapStringString(pack: Pack, map: Map<String, String>) {
        pack.push(Uint32(map.size))
        map.forEach { (key, value) -> pack.push(key); pack.push(value) }
    }
}
