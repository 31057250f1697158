package com.smart.sdk.zhitouadvertise.storage;

import com.smart.sdk.zhitouadvertise.util.Md5Util;

/** Image url to the name its cached file has. */
public final class ImageUrlHelper {
    private ImageUrlHelper() {
    }

    /**
     * The same url always gives the same 32-digit name, and a null url gives an empty name.
     */
    public static String md5String(String url) {
        return Md5Util.md5String(url);
    }
}
