/*
 * Derives pixel heights for the native detail page's web content from the screen height, the
 * status bar, the action bar and configured values. The collapsed height and the expanded-text
 * height both start from the same content area: screen height without virtual keys, minus the
 * status bar, minus the action bar. The expanded height is raised above that area and the
 * collapsed height is cut below it.
 */
package com.smart.system.infostream.ui.webNativeDetail;

import android.content.Context;
import android.content.res.Resources;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;

public class WebNativeUtils {

    //内容区高度=控件高度-虚拟键高度-状态栏高度-actionBar高度
    private static int getDetailContentHeight(Context context) {
        final Resources res = context.getResources();
        // 计算详情内容区的高度
        int contentHeight = DataCache.getScreenHeightExcludeVirtualKeyHeight(context)
                - DataCache.getStatusBarHeight(context)
                - res.getDimensionPixelSize(R.dimen.smart_info_actionBarHeight);
        return contentHeight;
    }

    /**
     * 获取折叠时正文部分高度
     */
    public static int getWebViewCollapsedHeight(Context context) {
        final Resources res = context.getResources();
        // 计算详情内容区的高度
        int screenHeight = DataCache.getScreenHeightExcludeVirtualKeyHeight(context);
        int contentHeight = screenHeight;
        int statusBarHeight = DataCache.getStatusBarHeight(context);
        int actionBarHeight = res.getDimensionPixelSize(R.dimen.smart_info_actionBarHeight);
        contentHeight -= statusBarHeight;
        contentHeight -= actionBarHeight;

        // The configured margin is passed through dp2px before it is subtracted. If that gives
        // 120, the 1970 px area above becomes 1850.
        int detailExpandTxtMarginBottom = ViewUtils3.dp2px(context, InfoStreamManager.getConfig().getDetailExpandTxtMarginBottom());

        DebugLogUtil.d("WebNativeUtils", "getWebViewCollapsedHeight rvHeight:%d, contentHeight:%d, statusBarHeight:%d, actionBarHeight:%d, detailExpandTxtMarginBottom:%d",
                contentHeight, screenHeight, statusBarHeight, actionBarHeight, detailExpandTxtMarginBottom);
        contentHeight -= detailExpandTxtMarginBottom;
        // Clamped so that a margin larger than the content area yields 0 rather than a negative
        // height.
        return Math.max(0, contentHeight);
    }

    /**
     * 获取展开全文的高度
     */
    public static Integer getWebViewExpandTextHeight(Context context) {
        Integer textHeightDp = InfoStreamManager.getConfig().getDetailExpandTextHeight();
        Float detailExpandTextMultiple = InfoStreamManager.getConfig().getDetailExpandTextMultiple();
        // A positive fixed height takes precedence over the multiplier. Either way the result
        // never falls below the content area height, and null means neither setting is positive.
        if (textHeightDp != null && textHeightDp > 0) {
            //正常的控件高度
            int normalHeight = getDetailContentHeight(context);
            int textHeightPx = ViewUtils3.dp2px(context, textHeightDp);
            int contentHeightPx = Math.max(normalHeight, textHeightPx);
            return contentHeightPx;
        }

        if (detailExpandTextMultiple != null && detailExpandTextMultiple > 0f) {
            //正常的控件高度
            int normalHeight = getDetailContentHeight(context);

            // With a 1970 px area, a multiplier of 1.5 gives 2955. A multiplier below 1, such as
            // 0.8, gives 1576, so the max falls back to 1970.
            int contentHeightPx = Math.max(normalHeight, (int) (normalHeight * detailExpandTextMultiple));
            return contentHeightPx;
        }

        return null;
    }
}
