package com.smart.sdk.zhitouadvertise.core.common;

/** Which zhitou server the SDK talks to: the test server only when the host switches it on. */
public final class ServerEnvironment {
    /**
     * volatile so a switch made on one thread is seen by requests on others. False by default.
     */
    private static volatile boolean sTest;

    private ServerEnvironment() {
    }

    public static boolean isTestEnvironment() {
        return sTest;
    }

    public static void setTestEnvironment(boolean test) {
        sTest = test;
    }
}
