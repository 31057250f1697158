/*
 * Holds debug switches and a map of named options, with a cached flag saying whether any option is
 * on, so readers such as CommonLibManager.isAdForbidden need no map scan.
 */
package com.smart.system.commonlib;

import java.util.HashMap;
import java.util.Map;

public class DebugFlags {
    private boolean forceDebug = false;
    private boolean networkDebug = false;
    private boolean testMode = false;

    private boolean anyOptionEnabled = false;
    private HashMap<String, Boolean> optionMap = new HashMap<>();

    public boolean isForceDebug() {
        return forceDebug;
    }

    public boolean isNetworkDebug() {
        return networkDebug;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public boolean isAnyOptionEnabled() {
        return anyOptionEnabled;
    }

    public DebugFlags putOption(String key, boolean isEnabled) {
        // Null keys are ignored and leave the summary unchanged.
        if (key == null) {
            return this;
        }

        optionMap.put(key, isEnabled);
        // Skips the rescan when the new value cannot change the summary: enabling while some
        // option is already on, or disabling while none is. Otherwise it rescans, e.g. with a and
        // b on, turning a off finds b and keeps true.
        if (anyOptionEnabled == isEnabled) {
            return this;
        }

        boolean anyEnabled = false;
        for (Map.Entry<String, Boolean> entry : optionMap.entrySet()) {
            Boolean aBoolean = entry.getValue();
            if (aBoolean != null && aBoolean) {
                anyEnabled = true;
                break;
            }
        }
        anyOptionEnabled = anyEnabled;

        return this;
    }

    public DebugFlags setForceDebug(boolean forceDebug) {
        this.forceDebug = forceDebug;
        return this;
    }
}
