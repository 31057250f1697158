/*
 * Host-overridable class whose onWxLogin hook does nothing by default.
 */
package com.smart.system.cps;

import androidx.annotation.Keep;

@Keep
public class SmartCPSEventCallback {

    public void onWxLogin(){

    }




}
