package com.kepler.sdk;

/** Kepler debug switch; off unless a debug build turns it on. */
public final class DebugFlags {
    public static volatile boolean enabled = false;

    private DebugFlags() {
    }
}
