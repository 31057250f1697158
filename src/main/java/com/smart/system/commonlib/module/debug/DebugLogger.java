package com.smart.system.commonlib.module.debug;

/**
 * A debug switch turned on by a marker file: it is enabled when the file named {@link #getName()}
 * exists in the device's environment-config folder (see DeviceInfoUtils.isEnvFileExists).
 */
public class DebugLogger {
    private final String name;

    public DebugLogger(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "DebugLogger{" + name + '}';
    }
}
