// Stand-in for the host's full-service broadcast module: asks the subclass for its broadcast view controller.
package com.yy.live.module.DiamondBroadcastModule.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.yy.live.basic.module.management.ELModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.fullservicebroadcast.DiamondBroadcastViewController;

public class FullSeviceBoradCastModule extends ELModule {
    protected DiamondBroadcastViewController mViewController;

    @Override
    public void init(ELModuleContext moduleContext, String extend) {
        super.init(moduleContext, extend);
        mViewController = createViewController(mContext, moduleContext.getView(0));
    }

    public DiamondBroadcastViewController createViewController(Context context, ViewGroup parent) {
        return new DiamondBroadcastViewController(context, parent);
    }
}
