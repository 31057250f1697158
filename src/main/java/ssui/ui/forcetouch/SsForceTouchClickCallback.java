/*
 * Callbacks for a light touch click, a click on the ForceTouch popup view, and a force-touch
 * click.
 */
package ssui.ui.forcetouch;

import android.view.View;

public interface SsForceTouchClickCallback {
    /**
     * 轻触点击回调
     */
    boolean onLightTouchClick(View v, float offsetHeight);

    /**
     * 点击 ForceTouch 弹出的界面时回调
     */
    void onForceTouchClickView(View v);


    boolean onForceTouchClick(View v);
}
