/*
 * Privacy controller passed to the content SDK config in DPHolder. Every isCanUse query answers
 * false and IMEI and IMSI are empty strings, while getAndroidId still returns the real Android ID
 * and teenager mode defers to the parent class.
 */
package com.smart.system.infostream.sdks.tt;

import com.bytedance.sdk.dp.IDPPrivacyController;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.infostream.PrireRaStream;

public class CustomIDPPrivacyController extends IDPPrivacyController {

    public String getAndroidId() {
        // Reads the ID through the application context held by PrireRaStream, not through any
        // context passed in by the SDK.
        return DeviceUtils.getAndroidId(PrireRaStream.getAppCtx());
    }

    @Override
    public boolean isTeenagerMode() {
        return super.isTeenagerMode();
    }

    public String getImei() {
        return "";
    }

    public String getImsi() {
        return "";
    }

    public boolean isCanUseOperatorInfo() {
        return false;
    }

    public boolean isCanUseMac() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean isCanUseSerialNumber() {
        return false;
    }

    public boolean isCanUseICCID() {
        return false;
    }

    public boolean isCanUseOAID() {
        return false;
    }

    public boolean isCanUseGAID() {
        return false;
    }

    public boolean isCanUseAndroidId() {
        return false;
    }
}
