/*
 * Builds the live program-info component for the template container. The constructor maps
 * OppoBaseConfig to an InitConfig holding 400 and the basic_live_program_component view id, and
 * creatInstance makes a new component carrying the caller's arguments. Both getConfigBundle
 * overloads ignore their argument: the class-typed one returns null and the instance-typed one
 * returns an empty Bundle.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.component.OppoProgramInfoComponent;

import java.util.HashMap;

public class OppoProgramInfoComponentWrapper extends AbstractComponentWrapper<OppoProgramInfoComponent> {

    public OppoProgramInfoComponentWrapper(){
        super(400);
        mConfigs = new HashMap<>();
        mConfigs.put(OppoBaseConfig.class, new InitConfig(400, R.id.basic_live_program_component));
    }

    @Override
    public final OppoProgramInfoComponent creatInstance(Bundle arguments) {
        OppoProgramInfoComponent component = new OppoProgramInfoComponent();
        // The bundle is attached before the component is handed back, so each new instance carries
        // the arguments it was created with.
        component.setArguments(arguments);
        return component;
    }

    @Deprecated
    public Bundle getConfigBundle(Class<? extends ContainerConfig> config) {
        return null;
    }

    public Bundle getConfigBundle(ContainerConfig config) {
        return new Bundle();
    }
}
