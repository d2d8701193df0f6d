/*
 * Immutable value pairing an update flag with a gift type, sendId and num.
 */
package com.teldafen.mobile.heytap.gift.vm

data class ARGiftUpdate(val isUpdate:Boolean,val type:Int,val sendId:Int,val num:Int)
