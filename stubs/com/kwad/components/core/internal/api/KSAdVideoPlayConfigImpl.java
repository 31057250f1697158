/*
 * Stand-in for com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl of the Kuaishou (KS) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {
    public void setVideoSoundEnable(boolean b) {}
}
