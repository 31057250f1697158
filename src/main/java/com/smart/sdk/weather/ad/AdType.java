/*
 * Source-only int constants that choose how an ad is loaded and shown.
 */
package com.smart.sdk.weather.ad;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdType {
    int Feed = 1;
    int Interstitial = 2;
}
