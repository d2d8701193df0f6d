/*
 * Builds the user-privilege component for the template container. The constructor maps
 * OppoBaseConfig to an InitConfig holding 500 and the user_privilege_component view id, and
 * creatInstance makes a new component carrying the caller's arguments. Of the two getConfigBundle
 * overloads, the class-typed one returns null and the instance-typed one returns an empty Bundle,
 * whatever config is passed.
 */
package com.duowan.mobile.entlive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.teldafen.mobile.heytap.R;
import com.teldafen.mobile.heytap.privilege.UserPrivilegeComponent;

import java.util.HashMap;

public class UserPrivilegeComponentWrapper extends AbstractComponentWrapper<UserPrivilegeComponent> {

    public UserPrivilegeComponentWrapper(){
        super(400);
        mConfigs = new HashMap<>();
        // The map is keyed by config class, so a lookup with OppoBaseConfig resolves to this view
        // id and the value 500.
        mConfigs.put(OppoBaseConfig.class, new InitConfig(500, R.id.user_privilege_component));
    }

    @Override
    public final UserPrivilegeComponent creatInstance(Bundle arguments) {
        UserPrivilegeComponent component = new UserPrivilegeComponent();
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
