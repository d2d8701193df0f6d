/*
 * Dispatches JavaScript calls of the data module to native handlers. inject must run first: it
 * empties the handler cache and fills the method list that contains checks against. invoke then
 * creates at most one handler per class name, caches it in objects, and forwards the params and
 * callback. release lets each cached handler that implements JsLifecycleProvider free its
 * resources.
 */
package com.teldafen.mobile.heytap;

import android.content.Context;

import com.teldafen.mobile.heytap.js.OPSubscribe;
import com.teldafen.mobile.heytap.js.TurntableJsBridge;
import com.yy.mobile.js.JsApiParam;
import com.yy.mobile.js.JsBinder;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class data$$Binder implements JsBinder {
    /**
     * Handler instances keyed by fully qualified class name; created on first use and reused by
     * later calls until inject clears the map.
     */
    private Map<String, Object> objects;
    /**
     * Method names answered by contains; empty until inject runs.
     */
    private List<String> methods;

    public void inject() {
        if (objects == null) {
            objects = new HashMap<String, Object>();
        }
        // Clearing drops handlers from an earlier injection without calling release on them.
        objects.clear();
        if (methods == null) {
            methods = new ArrayList<>();
        }
        methods.clear();
        methods.add("getAnchorId");
        methods.add("opSubscribe");
    }


    /**
     * Both known methods return null, because the handler calls give their answers through
     * jsCallback; only an unknown name returns the error string. objects is used without a null
     * check, so inject has to run first.
     */
    public String invoke(String methodName, String params, IApiModule.IJSCallback jsCallback, JsApiParam jsApiParam) {
        String result = null;
        Context context = null;
        if (methodName == null) {
            return result;
        }
        if ("getAnchorId".equals(methodName)) {
            if(objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge") == null) {
                objects.put("com.teldafen.mobile.heytap.js.TurntableJsBridge", new TurntableJsBridge());
            }
            // context is fetched here but neither handler in this module takes it.
            if(jsApiParam!=null&&jsApiParam.getContextHolder()!=null) {
                context = jsApiParam.getContextHolder().get();
            }

            ((TurntableJsBridge) objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge")).getAnchorId(params,jsCallback);
        }
        else if ("opSubscribe".equals(methodName)) {
            if(objects.get("com.teldafen.mobile.heytap.js.OPSubscribe") == null) {
                objects.put("com.teldafen.mobile.heytap.js.OPSubscribe", new OPSubscribe());
            }
            if(jsApiParam!=null&&jsApiParam.getContextHolder()!=null) {
                context = jsApiParam.getContextHolder().get();
            }

            ((OPSubscribe) objects.get("com.teldafen.mobile.heytap.js.OPSubscribe")).subscribe(params,jsCallback);
        }
        else {
            result = "error:not match the method";
        }
        return result;
    }

    public void release() {
        // Only handlers that implement JsLifecycleProvider are released; the map keeps them
        // afterwards.
        if (objects != null && objects.values() != null) {
            for (Object object : objects.values()) {
                if (object != null && object instanceof JsLifecycleProvider) {
                    ((JsLifecycleProvider) object).release();
                }
            }
        }
    }

    /**
     * Returns false before inject has run, since methods is still null.
     */
    public boolean contains(String method) {
        boolean result = false;
        if (methods != null) {
            result = methods.contains(method);
        }
        return result;
    }

    public String getModuleName() {
        return "data";
    }
}
