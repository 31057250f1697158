/*
 * Holds static final integer identifiers for twenty-eight view ids. Unlike the other resource
 * classes here, the values are not consecutive, but they are still declared in ascending order,
 * which matches ASCII name order, so the two upper-case names come first.
 */
package com.smart.system.uikit;

public final class R$id {
    public static final int CIRCLE = 0x7f090003;
    public static final int RECT = 0x7f09000b;
    public static final int arrow = 0x7f0901ac;
    public static final int btnSwitch = 0x7f090223;
    public static final int button_layout = 0x7f09023b;
    public static final int content = 0x7f090283;
    public static final int errImage = 0x7f0902e6;
    public static final int errMessage = 0x7f0902e7;
    public static final int errorPanel = 0x7f0902ea;
    public static final int icon = 0x7f090349;
    public static final int ll = 0x7f09065f;
    public static final int message = 0x7f09068f;
    /**
     * The six mode_ ids hold consecutive values.
     */
    public static final int mode_dp = 0x7f09069c;
    public static final int mode_forever = 0x7f09069d;
    public static final int mode_interval = 0x7f09069e;
    public static final int mode_once = 0x7f09069f;
    public static final int mode_px = 0x7f0906a0;
    public static final int mode_uniform = 0x7f0906a1;
    public static final int negativeTextView = 0x7f0906e2;
    public static final int positiveTextView = 0x7f09073c;
    public static final int redDot = 0x7f090768;
    public static final int shimmerCntr = 0x7f0907c6;
    public static final int title = 0x7f09089e;
    public static final int tvShimmer = 0x7f09095e;
    public static final int tvSubtitle = 0x7f090962;
    public static final int tvTitle = 0x7f090968;
    public static final int tvValue = 0x7f09096e;
    public static final int uikit_view_offset_helper = 0x7f090996;

    /**
     * The private constructor prevents instances.
     */
    private R$id() {}
}
