/*
 * A plain dialog built for an activity; its content is the op_dialog_richtop_notice layout, and a
 * touch outside it closes it.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.teldafen.mobile.heytap.R;

/**
 * Notice with the rules of the rich-top list.
 */
public class OppoRichTopDialog extends Dialog {

    public OppoRichTopDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.op_dialog_richtop_notice);
        setCanceledOnTouchOutside(true);
    }
}
