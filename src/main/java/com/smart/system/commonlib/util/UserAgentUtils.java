package com.smart.system.commonlib.util;

import android.content.Context;

/**
 * Same as {@link UserAgentHelper} (older name some callers still use).
 */
public class UserAgentUtils {

    public static String getUserAgent(Context context) {
        // Delegates, so both names share one cached value.
        return UserAgentHelper.getUserAgent(context);
    }
}
