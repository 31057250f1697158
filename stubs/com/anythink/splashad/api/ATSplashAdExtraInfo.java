/*
 * Stand-in for com.anythink.splashad.api.ATSplashAdExtraInfo of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
