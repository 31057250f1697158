/*
 * Holds two fixed int constants for color names; the private constructor blocks instantiation.
 */
package com.smart.app.jijia.umenglib;

public final class R$color {
    public static final int upush_notification_content_color = 2131100093;
    public static final int upush_notification_title_color = 2131100094;

    private R$color() {
    }
}
