// Stand-in for the host's plug-in property keys.
package com.yymobile.core.pluginsconfig;

public enum PluginPropertyKey {
    ComboAllChannelNotifyToSubSid("combo_all_channel_notify_to_sub_sid");

    private final String key;

    PluginPropertyKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
