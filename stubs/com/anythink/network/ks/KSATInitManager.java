/*
 * Stand-in for com.anythink.network.ks.KSATInitManager of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.network.ks;

import com.kwad.sdk.api.KsCustomController;

public class KSATInitManager {
    private static final KSATInitManager INSTANCE = new KSATInitManager();
    private KsCustomController controller;

    public static KSATInitManager getInstance() {
        return INSTANCE;
    }

    public void setKSATCustomController(KsCustomController controller) {
        this.controller = controller;
    }
}
