/*
 * Stand-in for com.anythink.core.api.ATNetworkConfirmInfo of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
