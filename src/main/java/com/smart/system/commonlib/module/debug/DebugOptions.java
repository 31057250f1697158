package com.smart.system.commonlib.module.debug;

import com.smart.system.commonlib.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Debug switches read from marker files, plus a short record of the steps the library went
 * through (for debug screens).
 */
public class DebugOptions {
    private static final int MAX_RECORDS = 100;
    private final List<String> records = new ArrayList<>();

    /** True when the marker file of this switch exists. */
    public boolean isEnabled(DebugLogger logger) {
        return logger != null && DeviceInfoUtils.isEnvFileExists(logger.getName());
    }

    /** Notes that a step happened (with the time), keeping the last 100. */
    public synchronized void record(String event) {
        if (records.size() >= MAX_RECORDS) {
            records.remove(0);
        }
        records.add(System.currentTimeMillis() + " " + event);
    }

    public synchronized List<String> getRecords() {
        return Collections.unmodifiableList(new ArrayList<>(records));
    }
}
