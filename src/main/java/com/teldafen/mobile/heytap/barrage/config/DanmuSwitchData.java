package com.teldafen.mobile.heytap.barrage.config;

/**
 * The danmu switch from the config centre; off until a config turns it on.
 */
public class DanmuSwitchData {
    private boolean openDanmu = false;

    public void parse(Boolean openDanmu) {
        this.openDanmu = openDanmu;
    }

    public boolean isOpenDanmu() {
        return openDanmu;
    }
}
