package com.smart.system.commonlib.push;

/**
 * A notification channel the app wants created (Android 8.0+): id, name, description and
 * importance (NotificationManager.IMPORTANCE_*).
 */
public class NotificationChannelConfig {
    /**
     * Android identifies a channel by id. Once a channel is created, the app cannot change its
     * importance for the same id.
     */
    public final String id;
    public final String name;
    public final String description;
    public final int importance;

    /**
     * importance takes NotificationManager.IMPORTANCE_* values.
     */
    public NotificationChannelConfig(String id, String name, String description, int importance) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.importance = importance;
    }

    @Override
    public String toString() {
        return "NotificationChannelConfig{id=" + id + ", name=" + name + ", description="
                + description + ", importance=" + importance + '}';
    }
}
