package com.smart.system.infostream.network;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

/**
 * Helpers for the feed's network requests.
 */
public class Utils {

    /**
     * How many times a request answered with the signature-auth-failed code (1003) is re-signed and
     * sent again by commonlib's HttpRetryInterceptor.
     */
    public static int getSignatureAuthFailedRetryCount() {
        return 1;
    }

    /**
     * Response headers as a map; a header sent several times keeps its last value.
     */
    public static Map<String, String> headersToMap(Headers headers) {
        Map<String, String> map = new HashMap<>();
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                map.put(headers.name(i), headers.value(i));
            }
        }
        return map;
    }
}
