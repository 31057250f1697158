/*
 * Process-wide singleton that keeps the latest third-party push token per vendor and tells a
 * registered callback when a vendor's token changes. reportToken maps the type string to a vendor
 * name, then does the compare, store and callback inside a ThreadUtils2 task, so the caller does
 * not wait for them.
 */
package com.smart.system.push.internal;

import android.util.ArrayMap;

import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.push.SmartPushThirdTokenCallback;

public class ThirdTokenManager implements UPushApi {

    private SmartPushThirdTokenCallback callback;

    public static ThirdTokenManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ArrayMap<String, String> tokenMap = new ArrayMap<>();

    private ThirdTokenManager() {
        super();
    }

    public void reportToken(final String token, final String type) {
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                String vendor = vendorOf(type);
                // Duplicate reports are dropped: a second "MI_TOKEN" report of the same token
                // finds it already stored under "xiaomi", so it neither logs nor calls back. token
                // must be non-null, since equals is called on it.
                if (!token.equals(tokenMap.get(vendor))) {
                    tokenMap.put(vendor, token);
                    PushLog.debugFormat("UPushApiImpl", "token/regId注册成功[%s], [%s]", vendor, token);
                    // The callback is read once into a local, so the null check and the call see
                    // the same object even if setTokenCallback runs in between.
                    SmartPushThirdTokenCallback tokenCallback = callback;
                    if (tokenCallback != null) {
                        tokenCallback.onToken(vendor, token);
                    }
                }
            }
        });
    }

    public void setTokenCallback(SmartPushThirdTokenCallback callback) {
        this.callback = callback;
    }

    private static String vendorOf(String type) {
        // Unknown types, including null, all map to the string "null" and so share one map entry.
        String vender = "null";
        if ("OPPO_TOKEN".equals(type)) {
            vender = "oppo";
        } else if ("VIVO_TOKEN".equals(type)) {
            vender = "vivo";
        } else if ("MI_TOKEN".equals(type)) {
            vender = "xiaomi";
        } else if ("HW_TOKEN".equals(type)) {
            vender = "huawei";
        } else if ("HONOR_TOKEN".equals(type)) {
            vender = "honor";
        }
        return vender;
    }

    private static class SingletonHolder {
        private static ThirdTokenManager INSTANCE = new ThirdTokenManager();
    }
}
