package com.smart.system.commonlib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the libraries' ViewUtils classes: dp/px conversion and removing a view from its parent.
 */
public class BaseViewUtils {

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        return DisplayUtils.px2dp(context, px);
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
