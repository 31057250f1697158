package com.smart.system.commonlib.util.message;

/**
 * A message scheduled in {@link MessageCenter}: a tag (one pending message per tag), the wall-clock
 * time (System.currentTimeMillis) it is due at, and optional data handed to its runnable.
 */
public class PendingMessage {
    private final String tag;
    /**
     * Wall-clock time, so changing the system clock moves when the message fires.
     */
    private final long triggerAtMillis;
    /**
     * Mutable: changing it after scheduling changes what the runnable receives.
     */
    private Object data;

    public PendingMessage(String tag, long triggerAtMillis) {
        this.tag = tag;
        this.triggerAtMillis = triggerAtMillis;
    }

    public String getTag() {
        return tag;
    }

    public long getTriggerAtMillis() {
        return triggerAtMillis;
    }

    public Object getData() {
        return data;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public PendingMessage setData(Object data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        return "PendingMessage{tag='" + tag + "', triggerAt=" + triggerAtMillis + ", data=" + data + '}';
    }
}
