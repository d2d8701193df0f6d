/*
 * Customizes the rich-top list fragment. It builds itself with a show-title flag in its arguments
 * and swaps in an OPPO list adapter. It also hides the notice view, sets the OPPO font on a text
 * header and strips the list footer.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.teldafen.mobile.heytap.utils.OPFontUtil;
import com.yy.mobile.ui.richtop.ui.RichTopComponent;

public class OppoRichTopComponent extends RichTopComponent{
    public static OppoRichTopComponent newInstance(boolean isShowTitle) {
        OppoRichTopComponent fragment = new OppoRichTopComponent();
        Bundle args = new Bundle();
        // The flag travels in the arguments Bundle, so it survives the system recreating the
        // fragment.
        args.putBoolean("showTitle", isShowTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initRichTipListAdapter() {
        mAdapter = new OppoTopRichListAdapter(getActivity(),
                mRichTopCore.getRichTopInfoList(),
                mRichTopCore.getRichTopGiftInfoList(),
                false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Called before touching mNoticeView and mHeadView so any base-class setup runs first; the
        // null and type checks let either view be absent.
        super.onViewCreated(view, savedInstanceState);
        if (mNoticeView != null) {
            mNoticeView.setVisibility(View.GONE);
        }
        //使用OPPO字体
        if (mHeadView instanceof TextView) {
            OPFontUtil.INSTANCE.setFont((TextView) mHeadView, true);
        }
    }

    //始终移除列表底部视图
    @Override
    protected void checkFooterView() {
        // Removes the footer only when list, adapter and footer all exist, so a call before setup
        // does nothing.
        if ((mListView != null) && (mAdapter != null) && (mFootView != null)) {
            mListView.getRefreshableView().removeFooterView(mFootView);
        }
    }
}
