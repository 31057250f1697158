/*
 * Stand-in for com.kwad.sdk.api.KsImage of the Kuaishou (KS) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.kwad.sdk.api;

public class KsImage {
    public String getImageUrl() { return null; }
    public int getHeight() { return 0; }
    public int getWidth() { return 0; }
}
