/*
 * Stand-in for the Honor advertising-id SDK (com.hihonor.ads.identifier, not on Maven Central).
 * The stand-in device has no Honor id service, so the query fails as the SDK does then.
 */
package com.hihonor.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    public static final class Info {
        public String id;
        public boolean isLimit;
    }

    public static boolean isAdvertisingIdAvailable(Context context) {
        return false;
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Honor advertising id service not available");
    }
}
