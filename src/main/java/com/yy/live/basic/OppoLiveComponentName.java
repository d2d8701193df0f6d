/*
 * Holds string constants naming components: one asterisk and three fully qualified class-name
 * strings; the class is final and has only static fields.
 */
package com.yy.live.basic;

/**
 * 组件名
 */
final public class OppoLiveComponentName {


    public static final String All = "*";
    /**
     * These are plain strings, so renaming or moving the classes they name will not update them.
     */
    public static final String Component = "com.teldafen.mobile.heytap.component.revenue.livetemplate.OppoLiveComponent";
    public static final String HeyTapFullServiceBroadcastModule = "com.teldafen.mobile.heytap.gift.broadcast.HeyTapFullServiceBroadcastModule";
    public static final String OppoRichTopModule = "com.teldafen.mobile.heytap.component.revenue.richtop.OppoRichTopModule";

}
