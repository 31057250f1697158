package com.smart.system.infostream.module.subscribe;

/**
 * One subscription (a push topic the user can switch on or off): its key, title and description.
 */
public class SubscriptionBean {
    private final String key;
    private final String title;
    private final String desc;

    /**
     * The values are stored as given, nulls included, and can't change afterwards; a new title
     * needs a new bean.
     */
    public SubscriptionBean(String key, String title, String desc) {
        this.key = key;
        this.title = title;
        this.desc = desc;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
