/*
 * Stand-in for com.alex.AlexGromoreInitManager of the TopOn GroMore adapter (not served from Maven Central).
 * Only the members this app calls.
 */
package com.alex;

import com.bytedance.sdk.openadsdk.TTCustomController;

public class AlexGromoreInitManager {
    private static final AlexGromoreInitManager INSTANCE = new AlexGromoreInitManager();
    private TTCustomController customController;

    public static AlexGromoreInitManager getInstance() {
        return INSTANCE;
    }

    public void setTtCustomController(TTCustomController controller) {
        this.customController = controller;
    }
}
