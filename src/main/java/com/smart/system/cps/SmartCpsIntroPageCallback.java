/*
 * Completion hook for SmartCPS.showIntroPageIfNeed; onCompleted does nothing unless overridden.
 */
package com.smart.system.cps;

import androidx.annotation.Keep;

@Keep
public class SmartCpsIntroPageCallback {
    public void onCompleted() {

    }
}
