/*
 * Loads the native CPS library once at class initialization and exposes a lazily created single
 * instance that reads the sid from native code, or returns an empty string when loading failed.
 */
package com.jd.sec.startId;

import android.content.Context;

/**
 * Wraps the native CPS library, which supplies the sid.
 */
public class LoadDoor {
    private static boolean loaded;

    static {
        try {
            System.loadLibrary("CPS");
            loaded = true;
        } catch (Throwable e) {
            e.printStackTrace();
            loaded = false;
        }
    }
    private static class InstanceHolder {
        static LoadDoor INSTANCE = new LoadDoor();
    }

    public static LoadDoor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public String getSidOrEmpty(Context ctx) {
        // Skips the native call, which would throw UnsatisfiedLinkError if the library never
        // loaded.
        if (!loaded) {
            return "";
        }
        return getSid(ctx);
    }

    private static native String getSid(Object ctx);

    private LoadDoor() {
    }
}
