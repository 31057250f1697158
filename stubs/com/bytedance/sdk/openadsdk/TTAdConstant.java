/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAdConstant of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    public static final int INTERACTION_TYPE_DIAL = 5;
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public enum RitScenes {
        CUSTOMIZE_SCENES, GAME_GIFT_BONUS, HOME_OPEN_BONUS, GAME_MORE_OPPORTUNITIES
    }
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
}
