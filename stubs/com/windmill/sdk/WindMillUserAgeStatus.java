/*
 * Stand-in for com.windmill.sdk.WindMillUserAgeStatus of the ToBid (WindMill) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.windmill.sdk;

public enum WindMillUserAgeStatus {
    WindAgeRestrictedStatusUnknown, WindAgeRestrictedStatusYES, WindAgeRestrictedStatusNO
}
