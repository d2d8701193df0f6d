// Stand-in for the host's dialog manager: shows the dialog it is given as a plain AlertDialog and passes the
// button pressed to the caller's listener.
package com.yy.mobile.ui.utils.dialog

import android.app.AlertDialog
import android.content.Context
import com.yy.mobile.util.log.MLog

interface OkDialogListener {
    fun onOk()
}

interface OkCancelDialogListener {
    fun onOk()

    fun onCancel()
}

class OkDialog(val message: CharSequence, val cancelable: Boolean, val canceledOnTouchOutside: Boolean, val listener: OkDialogListener?)

class OkCancelDialog(
    val message: CharSequence, val okText: CharSequence, val cancelText: CharSequence, val cancelable: Boolean,
    val canceledOnTouchOutside: Boolean, val listener: OkCancelDialogListener?, val title: CharSequence? = null
)

class DialogLinkManager(private val context: Context?) {
    fun showDialog(dialog: Any) {
        val builder = AlertDialog.Builder(context)
        val outside = when (dialog) {
            is OkDialog -> {
                MLog.info(TAG, "show ok dialog: ${dialog.message}")
                builder.setMessage(dialog.message).setCancelable(dialog.cancelable)
                    .setPositiveButton("确定") { _, _ -> dialog.listener?.onOk() }
                dialog.canceledOnTouchOutside
            }
            is OkCancelDialog -> {
                MLog.info(TAG, "show ok/cancel dialog: ${dialog.title} ${dialog.message}")
                builder.setTitle(dialog.title).setMessage(dialog.message).setCancelable(dialog.cancelable)
                    .setPositiveButton(dialog.okText) { _, _ -> dialog.listener?.onOk() }
                    .setNegativeButton(dialog.cancelText) { _, _ -> dialog.listener?.onCancel() }
                dialog.canceledOnTouchOutside
            }
            else -> return MLog.error(TAG, "unknown dialog $dialog")
        }
        builder.create().apply { setCanceledOnTouchOutside(outside) }.show()
    }

    private companion object {
        const val TAG = "DialogLinkManager"
    }
}
