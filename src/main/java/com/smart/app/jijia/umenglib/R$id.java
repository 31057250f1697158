/*
 * Holds public int constants under notification-related names, each with its own fixed value.
 */
package com.smart.app.jijia.umenglib;

public final class R$id {
    /**
     * No two values in the class are the same, so one value identifies one name, for example in a
     * switch.
     */
    public static final int notification_bar_image = 2131297632;
    public static final int notification_large_icon1 = 2131297635;
    public static final int notification_large_icon2 = 2131297636;
    public static final int notification_text = 2131297639;
    public static final int notification_title = 2131297640;
    /**
     * The upush_ names continue the same ascending sequence of values as the names above.
     */
    public static final int upush_notification1 = 2131298347;
    public static final int upush_notification2 = 2131298348;
    public static final int upush_notification_app_name = 2131298349;
    public static final int upush_notification_banner = 2131298350;
    public static final int upush_notification_content = 2131298351;
    public static final int upush_notification_content_layout = 2131298352;
    public static final int upush_notification_date = 2131298353;
    public static final int upush_notification_large_iv = 2131298354;
    public static final int upush_notification_shade_iv = 2131298355;
    public static final int upush_notification_small_icon = 2131298356;
    public static final int upush_notification_title = 2131298357;
    public static final int upush_notification_top_layout = 2131298358;

    /**
     * The private constructor blocks instantiation from outside, leaving only the static fields to
     * read.
     */
    private R$id() {
    }
}
