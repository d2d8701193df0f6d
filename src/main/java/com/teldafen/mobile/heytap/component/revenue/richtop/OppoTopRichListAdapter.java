/*
 * Keeps all of RichTopListAdapter's behaviour and only swaps the row layout for op_item_richtop;
 * the constructor passes both lists and the showGift flag on unchanged.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop;

import android.content.Context;

import com.teldafen.mobile.heytap.R;
import com.yy.mobile.ui.richtop.core.RichTopInfo;
import com.yy.mobile.ui.richtop.ui.RichTopListAdapter;

import java.util.List;

/**
 * Rich-top rows in the heytap item layout.
 */
public class OppoTopRichListAdapter extends RichTopListAdapter {

    public OppoTopRichListAdapter(Context context, List<RichTopInfo> infoList, List<RichTopInfo> giftInfoList, boolean showGift) {
        super(context, infoList, giftInfoList, showGift);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.op_item_richtop;
    }
}
