// Stand-in for the host's template: the wrapper that builds a component for the containers it has a config for.
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.duowan.mobile.entlive.domain.ContainerConfig;

import java.util.Map;

public abstract class AbstractComponentWrapper<T extends Fragment> {
    protected Map<Class<? extends ContainerConfig>, InitConfig> mConfigs;

    public AbstractComponentWrapper(int priority) {
    }

    public abstract T creatInstance(Bundle arguments);

    public Bundle getConfigBundle(ContainerConfig config) {
        return new Bundle();
    }

    public InitConfig getInitConfig(Class<? extends ContainerConfig> config) {
        return mConfigs == null ? null : mConfigs.get(config);
    }
}
