/*
 * Applies fonts to text widgets through a YY2OPFontAction got from ApiBridge. Each overload
 * returns early for a null view, passes the view and the bold flag (false by default) to the
 * action, and logs an error when no action is available. The overloads differ only in the widget
 * type they accept.
 */
package com.teldafen.mobile.heytap.utils

import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.teldafen.mobile.heytap.api.YY2OPFontAction
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.util.log.MLog

object OPFontUtil {
    /**
     * A getter with no backing field, so ApiBridge is queried again on every access and the result
     * is never cached.
     */
    private val action : YY2OPFontAction? get() = ApiBridge.getApi(YY2OPFontAction::class.java) as YY2OPFontAction?
    private const val TAG = "OPFontUtil"

    fun setFont(textView: TextView?, isBold: Boolean = false) {
        if (textView == null) return
        // apply returns its non-null receiver, so the ?: branch logs only when action is null.
        action?.apply {
            this.setFont(textView, isBold)
        }?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }

    fun setFont(radioButton: RadioButton?, isBold: Boolean = false) {
        if (radioButton == null) return
        action?.apply {
            this.setFont(radioButton, isBold)
        }?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }

    fun setFont(button: Button?, isBold: Boolean = false) {
        if (button == null) return
        action?.apply {
            this.setFont(button, isBold)
        }?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }

    fun setFont(editText: EditText?, isBold: Boolean = false) {
        if (editText == null) return
        action?.apply {
            this.setFont(editText, isBold)
        }?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }
}
