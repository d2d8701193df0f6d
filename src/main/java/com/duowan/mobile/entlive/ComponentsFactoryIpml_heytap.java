/*
 * Fills one map in the constructor with three component classes and the wrappers that build them,
 * and getComponentWrappers returns that same map on every call. Two wrappers have classes of their
 * own; the touch wrapper is written inline.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.IComponentsFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.component.OPTouchComponent;
import com.teldafen.mobile.heytap.component.OppoProgramInfoComponent;
import com.teldafen.mobile.heytap.privilege.UserPrivilegeComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * The heytap components of the live template, each with the wrapper that builds it. The touch layer has the
 * highest order, so it lies over the others.
 */
public class ComponentsFactoryIpml_heytap implements IComponentsFactory {
    private final Map<Class<?>, AbstractComponentWrapper<?>> mWrappers = new HashMap<>();

    public ComponentsFactoryIpml_heytap() {
        mWrappers.put(OppoProgramInfoComponent.class, new OppoProgramInfoComponentWrapper());
        mWrappers.put(UserPrivilegeComponent.class, new UserPrivilegeComponentWrapper());
        // 400 goes to the wrapper's constructor. Its instance initializer sets its own config map,
        // and creatInstance ignores the arguments bundle and returns a new OPTouchComponent on
        // each call.
        mWrappers.put(OPTouchComponent.class, new AbstractComponentWrapper<OPTouchComponent>(400) {
            {
                mConfigs = new HashMap<>();
                // The one config entry: under OppoBaseConfig the touch component gets 900 and the
                // view id touch_component.
                mConfigs.put(OppoBaseConfig.class, new InitConfig(900, R.id.touch_component));
            }

            @Override
            public OPTouchComponent creatInstance(Bundle arguments) {
                return new OPTouchComponent();
            }
        });
    }

    @Override
    public Map<Class<?>, AbstractComponentWrapper<?>> getComponentWrappers() {
        return mWrappers;
    }
}
