/*
 * Holds four fixed int constants for layout names; the private constructor blocks creating
 * instances.
 */
package com.smart.app.jijia.umenglib;

public final class R$layout {
    public static final int upush_bar_image_notification = 2131493490;
    public static final int upush_notification = 2131493491;
    public static final int upush_notification_banner_layout = 2131493492;
    public static final int upush_notification_shade_layout = 2131493493;

    private R$layout() {
    }
}
