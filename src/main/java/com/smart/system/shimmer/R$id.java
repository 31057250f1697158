/*
 * Holds eight resource ID constants named for four directions, linear and radial, and restart and
 * reverse; the private constructor blocks instantiation.
 */
package com.smart.system.shimmer;

public final class R$id {
    public static final int bottom_to_top = 2131296437;
    public static final int left_to_right = 2131297505;
    public static final int linear = 2131297512;
    public static final int radial = 2131297724;
    public static final int restart = 2131297758;
    public static final int reverse = 2131297762;
    public static final int right_to_left = 2131297770;
    public static final int top_to_bottom = 2131298140;

    private R$id() {
    }
}
