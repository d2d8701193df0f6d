// Stand-in for the host's core manager: a registry from core type to the core the host (or a plug-in) gives it.
// An EventCompat client added here gets its events bound, and unbound when it is removed.
package com.yymobile.core;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatEmotionCoreImpl;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore;
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCoreImpl;
import com.yy.mobile.ui.richtop.core.IRichTopCore;
import com.yy.mobile.ui.richtop.core.RichTopCoreImpl;
import com.yymobile.core.channel.ChannelLinkCoreImpl;
import com.yymobile.core.channel.IChannelLinkCore;
import com.yymobile.core.ent.EntCoreImpl;
import com.yymobile.core.ent.IEntCore;
import com.yymobile.core.gift.GiftCoreImpl;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.pluginsconfig.PluginPropertyCoreImpl;
import com.yymobile.core.statistic.HiidoStatisticCoreImpl;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribeCoreImpl;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserCoreImpl;

import java.util.HashMap;
import java.util.Map;

public class ICoreManagerBase {
    private static final Map<Class<?>, Object> cores = new HashMap<>();

    static {
        registerCore(IChannelLinkCore.class, new ChannelLinkCoreImpl());
        registerCore(IEntCore.class, new EntCoreImpl());
        registerCore(IHiidoStatisticNewCore.class, new HiidoStatisticCoreImpl());
        registerCore(IGiftCore.class, new GiftCoreImpl());
        registerCore(IChatEmotionCore.class, new ChatEmotionCoreImpl());
        registerCore(IPluginPropertyCore.class, new PluginPropertyCoreImpl());
        registerCore(IPrivateChatCore.class, new PrivateChatCoreImpl());
        registerCore(IRichTopCore.class, new RichTopCoreImpl());
        registerCore(IUserCore.class, new UserCoreImpl());
        registerCore(ISubscribeCore.class, new SubscribeCoreImpl());
    }

    /** A null core removes the type. */
    public static synchronized <T> void registerCore(Class<T> type, T core) {
        if (core == null) {
            cores.remove(type);
        } else {
            cores.put(type, core);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getCore(Class<T> type) {
        return (T) cores.get(type);
    }

    public static IChannelLinkCore getChannelLinkCore() {
        return getCore(IChannelLinkCore.class);
    }

    public static void addClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventBind();
        }
    }

    public static void removeClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventUnBind();
        }
    }
}
