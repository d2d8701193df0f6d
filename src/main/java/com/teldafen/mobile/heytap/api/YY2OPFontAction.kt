package com.teldafen.mobile.heytap.api

import android.widget.TextView

/**
 * Implemented by the host app: gives a text view the app's font.
 */
interface YY2OPFontAction {
    fun setFont(textView: TextView, isBold: Boolean)
}
