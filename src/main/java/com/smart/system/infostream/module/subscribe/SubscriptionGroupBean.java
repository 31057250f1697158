/*
 * Holds one titled group of subscriptions. At construction it copies each child's key into a
 * parallel array, so callers can read the keys without walking the beans.
 */
package com.smart.system.infostream.module.subscribe;

public class SubscriptionGroupBean {

    private final String title;
    private final String subtitle;
    private final SubscriptionBean[] childSubscription;
    private final String[] childKeys;

    public SubscriptionGroupBean(String title, String subtitle,SubscriptionBean[] childSubscription) {
        this.title = title;
        this.subtitle = subtitle;
        this.childSubscription = childSubscription;
        // Keys line up with the children by index. A null array, or a null element, throws here,
        // and an empty array gives an empty key array.
        childKeys = new String[childSubscription.length];
        for (int i = 0; i < childSubscription.length ; i++) {
            childKeys[i] = childSubscription[i].getKey();
        }
    }

    public String[] getChildKeys() {
        return childKeys;
    }

    public SubscriptionBean[] getChildSubscription() {
        return childSubscription;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
