/*
 * Dispatches JavaScript calls of the ui module to native handlers. inject must run first: it
 * empties the handler cache and lists the five method names that contains accepts. invoke creates
 * each handler class once, caches it by class name and forwards params, callback and, for some
 * methods, the context taken from jsApiParam. openGift, closeDial and isDialRunning all go to the
 * same TurntableJsBridge instance, and release lets each cached handler that implements
 * JsLifecycleProvider free its resources.
 */
package com.teldafen.mobile.heytap;

import android.content.Context;

import com.teldafen.mobile.heytap.js.OPDialog;
import com.teldafen.mobile.heytap.js.OPPersonalCard;
import com.teldafen.mobile.heytap.js.TurntableJsBridge;
import com.yy.mobile.js.JsApiParam;
import com.yy.mobile.js.JsBinder;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ui$$Binder implements JsBinder {
    /**
     * Handler instances keyed by fully qualified class name; at most three are held at once, since
     * the five methods share three handler classes.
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
        methods.add("openGift");
        methods.add("closeDial");
        methods.add("isDialRunning");
        methods.add("showOPDialog");
        methods.add("opShowPersonalCard");
    }


    /**
     * Returns null for a null name and for four of the five methods, whose answers go back through
     * jsCallback; showOPDialog returns whatever OPDialog.invoke yields, and an unknown name
     * returns the error string. objects is used without a null check, so inject has to run first.
     */
    public String invoke(String methodName, String params, IApiModule.IJSCallback jsCallback, JsApiParam jsApiParam) {
        String result = null;
        Context context = null;
        if (methodName == null) {
            return result;
        }
        if ("openGift".equals(methodName)) {
            // The TurntableJsBridge created here is the same object that closeDial and
            // isDialRunning reuse later, so state kept by one call is seen by the others.
            if(objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge") == null) {
                objects.put("com.teldafen.mobile.heytap.js.TurntableJsBridge", new TurntableJsBridge());
            }
            // Context is gathered only when both jsApiParam and its holder exist; otherwise it
            // stays null for the handler.
            if(jsApiParam!=null&&jsApiParam.getContextHolder()!=null) {
                context = jsApiParam.getContextHolder().get();
            }

            ((TurntableJsBridge) objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge")).openOPGiftComponent(params,jsCallback);
        }
        else if ("closeDial".equals(methodName)) {
            // If openGift has not run yet, this creates the shared TurntableJsBridge; close takes
            // only the callback, no params.
            if(objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge") == null) {
                objects.put("com.teldafen.mobile.heytap.js.TurntableJsBridge", new TurntableJsBridge());
            }
            if(jsApiParam!=null&&jsApiParam.getContextHolder()!=null) {
                context = jsApiParam.getContextHolder().get();
            }

            ((TurntableJsBridge) objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge")).closeOPTurntableComponent(jsCallback);
        }
        else if ("isDialRunning".equals(methodName)) {
            if(objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge") == null) {
                objects.put("com.teldafen.mobile.heytap.js.TurntableJsBridge", new TurntableJsBridge());
            }
            if(jsApiParam!=null&&jsApiParam.getContextHolder()!=null) {
                context = jsApiParam.getContextHolder().get();
            }

            ((TurntableJsBridge) objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge")).isDialRunning(params,jsCallback);
        }
        else if ("showOPDialog".equals(methodName)) {
            // OPDialog is created on the first showOPDialog call and reused afterwards.
            if(objects.get("com.teldafen.mobile.heytap.js.OPDialog") == null) {
                objects.put("com.teldafen.mobile.heytap.js.OPDialog", new OPDialog());
            }
            if(jsApiParam!=null&&jsApiParam.getContextHolder()!=null) {
                context = jsApiParam.getContextHolder().get();
            }

            // This is the one branch whose handler result becomes the return value of invoke; the
            // context may be null when jsApiParam carries no holder.
            result = ((OPDialog) objects.get("com.teldafen.mobile.heytap.js.OPDialog")).invoke(params,context,jsCallback);
        }
        else if ("opShowPersonalCard".equals(methodName)) {
            if(objects.get("com.teldafen.mobile.heytap.js.OPPersonalCard") == null) {
                objects.put("com.teldafen.mobile.heytap.js.OPPersonalCard", new OPPersonalCard());
            }
            if(jsApiParam!=null&&jsApiParam.getContextHolder()!=null) {
                context = jsApiParam.getContextHolder().get();
            }

            ((OPPersonalCard) objects.get("com.teldafen.mobile.heytap.js.OPPersonalCard")).showPersonalCard(context,params,jsCallback);
        }
        else {
            // Only reached for names outside the five listed in inject, so it matches what
            // contains reports after inject has run.
            result = "error:not match the method";
        }
        return result;
    }

    public void release() {
        // Only handlers that implement JsLifecycleProvider are released; the map keeps them, so a
        // later call reuses the released object unless inject runs in between.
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

    /**
     * Module name under which these five methods are exposed to JavaScript.
     */
    public String getModuleName() {
        return "ui";
    }
}
