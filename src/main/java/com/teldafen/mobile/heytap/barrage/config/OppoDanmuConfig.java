/*
 * Declares the danmu switch config entry: its name, its bss code, a fresh DanmuSwitchData as the
 * default value, and the parser that builds the value from raw data.
 */
package com.teldafen.mobile.heytap.barrage.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class OppoDanmuConfig extends BaseConfig<DanmuSwitchData> {

    @Override
    protected DanmuSwitchData defaultValue() {
        return new DanmuSwitchData();
    }

    public String getBssCode() {
        return "oppo-union";
    }

    public String getName() {
        return "OppoDanmuConfig";
    }

    public DataParser<DanmuSwitchData> dataParser() {
        return new OppoDanmuConfig$Parser();
    }
}
