/*
 * Immutable value carrying an AR gift's type, lock level and per-level gift count.
 */
package com.teldafen.mobile.heytap.gift.vm

data class ARGiftInfo(val type:Int, val level:Int, val curLevelGiftSetNum:Int)
