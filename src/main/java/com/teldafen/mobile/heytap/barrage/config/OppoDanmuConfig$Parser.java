/*
 * Reads the danmu switch from the raw config map: the JSON text under oppo_danmu_switch is parsed
 * and its open value is passed to DanmuSwitchData.parse.
 */
package com.teldafen.mobile.heytap.barrage.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OppoDanmuConfig$Parser implements DataParser<DanmuSwitchData> {
    @Override
    public DanmuSwitchData parse(Map<String, String> originData) {
        Publess.gson();
        DanmuSwitchData data = new DanmuSwitchData();
        String danmuSwitch = originData.get("oppo_danmu_switch");
        if (danmuSwitch != null) {
            try {
                JSONObject jsonObject = new JSONObject(danmuSwitch);
                // Boolean.valueOf gives true only for the text "true" in any letter case, so a
                // value such as "1" or "yes" turns the switch off.
                Boolean openDanmu = Boolean.valueOf(jsonObject.getString("open"));
                data.parse(openDanmu);
            } catch (JSONException e) {
                Publess.logger().e(e);
            }
        }
        return data;
    }
}
