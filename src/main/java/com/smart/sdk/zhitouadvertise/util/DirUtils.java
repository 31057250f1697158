package com.smart.sdk.zhitouadvertise.util;

import android.content.Context;

import com.smart.sdk.zhitouadvertise.storage.StorageUtil;

/** Directories of the zhitou SDK. */
public final class DirUtils {
    private DirUtils() {
    }

    public static String getAppDir(Context context) {
        return StorageUtil.getAppDir(context);
    }
}
