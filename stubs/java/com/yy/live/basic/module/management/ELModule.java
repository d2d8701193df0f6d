// Stand-in for the host's live-template module base: the context it was started in and its lifecycle hooks.
package com.yy.live.basic.module.management;

import android.content.Context;

public class ELModule {
    protected Context mContext;

    public void init(ELModuleContext moduleContext, String extend) {
        mContext = moduleContext.getContext();
    }

    public void onPause() {
    }

    public void onDispose() {
    }

    public void onModuleGone() {
    }

    public void onModuleInvisible() {
    }

    public void onModuleVisible() {
    }
}
