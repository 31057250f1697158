/*
 * Debug switches that a host sets with chained setters, all false by default. Logging and
 * on-screen debug info have getters here, while testEnv has only a setter.
 */
package com.smart.system.infostream;

public class PrireRaDebugConfig {

    private boolean testEnv = false;
    private boolean logEnabled = false;
    private boolean debugInfoOnTheUiEnabled = false;

    public boolean isDebugInfoOnTheUiEnabled() {
        return debugInfoOnTheUiEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public PrireRaDebugConfig setDebugInfoOnTheUiEnabled(boolean debugInfoOnTheUiEnabled) {
        this.debugInfoOnTheUiEnabled = debugInfoOnTheUiEnabled;
        return this;
    }

    public PrireRaDebugConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public PrireRaDebugConfig setTestEnv(boolean testEnv) {
        this.testEnv = testEnv;
        return this;
    }
}
