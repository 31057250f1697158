package com.smart.system.commonlib;

import android.content.Context;

/**
 * Base of the IMEI readers of the libraries: reads the device IMEI (through DeviceInfoUtils),
 * answering null where it is not available.
 */
public class ImeiHelper {

    public String getImei(Context context) {
        return DeviceInfoUtils.getImei(context);
    }
}
