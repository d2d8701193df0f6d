/*
 * Hosts the rich-top list with an OPPO layout and component, and adds a notice icon that opens a
 * dialog. createView inflates the layout and finds the icon. onViewCreated then hides the icon in
 * game-template channels. Otherwise it shows the icon, wires its click to the dialog and sets the
 * tab indicator height to zero.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldafen.mobile.heytap.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.richtop.ui.RichTopFragment;
import com.yymobile.core.ICoreManagerBase;

public class OppoRichTopFragment extends RichTopFragment{

    public ImageView ivNotice;
    private OppoRichTopDialog mRichTopDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ivNotice is only assigned in createView, so both branches expect the view to have been
        // built there.
        if (ICoreManagerBase.getChannelLinkCore() != null && ICoreManagerBase.getChannelLinkCore().isGameTeplate()) {
            ivNotice.setVisibility(View.GONE);
        } else {
            ivNotice.setVisibility(View.VISIBLE);
            ivNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNoticeDialog();
                }
            });
            mTab.setIndicatorHeight(0);
        }
    }

    private void showNoticeDialog() {
        // The dialog is created on the first tap and reused for later ones.
        if (mRichTopDialog == null) {
            mRichTopDialog = new OppoRichTopDialog(getActivity());
        }
        // Skips a second show while the dialog is open, and any show on a missing or finishing
        // activity, where Android cannot attach the dialog window.
        if (!mRichTopDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            mRichTopDialog.show();
        }

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.op_fragment_richtop, container, false);
        ivNotice = rootView.findViewById(R.id.iv_notice);
        return rootView;
    }

    @Override
    protected BaseLinkFragment createRichTopComponent(boolean isShowTitle) {
        return OppoRichTopComponent.newInstance(isShowTitle);
    }
}
