/*
 * A string-to-string map with chaining setters for statistics. append puts any pair, setAutoPlay
 * writes action as auto or manual, and three setters share the endReason key, so the last one
 * called wins.
 */
package com.smart.system.commonlib.module.tts;

import java.util.HashMap;

public class StatsParams extends HashMap<String, String> {

    /**
     * obtain and create both return a new empty instance; nothing is pooled.
     */
    public static StatsParams obtain() {
        return new StatsParams();
    }

    public static StatsParams create() {
        return new StatsParams();
    }

    public StatsParams append(String key, String value) {
        put(key, value);
        return this;
    }

    public StatsParams setAutoPlay(boolean autoPlay) {
        put("action", autoPlay ? "auto" : "manual");
        return this;
    }

    public StatsParams setEndReason(String endReason) {
        put("endReason", endReason);
        return this;
    }

    /** Same as setEndReason. */
    public StatsParams setReason(String reason) {
        return setEndReason(reason);
    }

    /** Same as setEndReason. */
    public StatsParams setStopReason(String reason) {
        return setEndReason(reason);
    }
}
