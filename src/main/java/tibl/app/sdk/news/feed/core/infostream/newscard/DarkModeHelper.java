/*
 * Picks a day or night color resource for each part of a news card UI. It either applies that
 * color to the given view or returns it for callers that paint themselves. Every method takes the
 * caller's night-mode flag, so the helper keeps no state and the caller decides the theme. The
 * view setters share one null guard that logs and skips, while the holder setter returns quietly
 * instead. Text colors are resolved through Resources.getColor and backgrounds through
 * ContextCompat.getColor, both against the passed context.
 */
package tibl.app.sdk.news.feed.core.infostream.newscard;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import tibl.app.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.f.f.f.f.a.infostream.newscard.view.ComBoxView;
import tibl.app.sdk.news.feed.infostream.R;

public class DarkModeHelper {

    private static final String TAG = "DarkModeHelper";

    /**
     * Returns true for a null view after logging an error, so each setter can bail out in one
     * line; true means there is nothing to paint.
     */
    private static boolean checkViewIsNull(View view) {
        if (view == null) {
            DebugLogUtil.e(TAG, "View == null!");
            return true;
        }
        return false;
    }

    /**
     * Divider color for the pager title; the context is dereferenced in both branches, so it must
     * not be null.
     */
    public static int getDivisionColor(Context context, boolean isNightMode) {
        return isNightMode ?
                context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark) :
                context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
    }

    /**
     * Selected pager title color, taking the dark variant when isNightMode is true.
     */
    public static int getSelectedColor(Context context, boolean isNightMode) {
        return isNightMode ?
                context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark) :
                context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
    }

    /**
     * Resolves the same two resources as getSelectedColor, so for the same flag the start color
     * always equals the selected-title color.
     */
    public static int getStartColor(Context context, boolean isNightMode) {
        return isNightMode ?
                context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark) :
                context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
    }

    // 设置已读状态文字颜色
    public static void setAlreadlyReadTextColor(Context context, TextView view, boolean isNightMode) {
        // A null view is skipped; otherwise the text takes the already-read color pair, which
        // setHolderTitleColor also hands to holder titles.
        if (checkViewIsNull(view)) {
            return;
        }

        if (isNightMode) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Paints the item background of a ComBoxView; the box passes through the View-typed null
     * guard, so a null box is logged and skipped.
     */
    public static void setBackgroundColor(Context context, ComBoxView view, boolean isNightMode) {
        if (checkViewIsNull(view)) {
            return;
        }

        if (isNightMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color));
        }
    }

    // 外层容器背景色
    public static void setCardContainerBackgroundColor(Context context, View view, boolean isNightMode) {
        // Uses the smart_info_card_background pair, which is separate from the
        // smart_info_card_background_color pair used by setListContainerBackgroundColor, so the
        // two containers can differ.
        if (checkViewIsNull(view)) {
            return;
        }

        if (isNightMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background));
        }
    }

    // 头部提示背景色
    public static void setHintBackgroundColor(Context context, View view, boolean isNightMode) {
        // Header hint background; a null view is logged and ignored.
        if (checkViewIsNull(view)) {
            return;
        }

        if (isNightMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color));
        }
    }

    // 设置标题文字颜色
    public static void setHolderTitleColor(Context context, CardsItemBaseViewHolder holder, boolean isNightMode) {
        // Unlike the View setters, this guard does not log, so a null holder is skipped silently;
        // the chosen color is passed to the holder's setTitleColor.
        if (holder == null) {
            return;
        }

        if (isNightMode) {
            holder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            holder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Background of the pager indicator, taken from the indicator color pair.
     */
    public static void setIndicatorBackgroundColor(Context context, View view, boolean isNightMode) {
        if (checkViewIsNull(view)) {
            return;
        }

        if (isNightMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color));
        }
    }

    /**
     * Text color of the bottom label on a card item.
     */
    public static void setLabelTextColor(Context context, TextView view, boolean isNightMode) {
        if (checkViewIsNull(view)) {
            return;
        }

        if (isNightMode) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color));
        }
    }

    /**
     * List container background; see setCardContainerBackgroundColor for the other container's
     * pair.
     */
    public static void setListContainerBackgroundColor(Context context, View view, boolean isNightMode) {
        if (checkViewIsNull(view)) {
            return;
        }

        if (isNightMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color));
        }
    }

    /**
     * Text color of the loading-failure message.
     */
    public static void setLoadingFailTextColor(Context context, TextView view, boolean isNightMode) {
        if (checkViewIsNull(view)) {
            return;
        }

        if (isNightMode) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color));
        }
    }

    /**
     * Text color of the bottom loading text.
     */
    public static void setLoadingTextColor(Context context, TextView view, boolean isNightMode) {
        if (checkViewIsNull(view)) {
            return;
        }

        if (isNightMode) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color));
        }
    }

    // 设置未读状态文字颜色
    public static void setNoReadTextColor(Context context, TextView view, boolean isNightMode) {
        // Counterpart of setAlreadlyReadTextColor; calling one after the other on the same view
        // switches an item between its unread and read look.
        if (checkViewIsNull(view)) {
            return;
        }

        if (isNightMode) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text));
        }
    }

    /**
     * Text color of the bottom source text on a card item.
     */
    public static void setSourceTextColor(Context context, TextView view, boolean isNightMode) {
        if (checkViewIsNull(view)) {
            return;
        }

        if (isNightMode) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color));
        }
    }

    /**
     * News card title color, a pair separate from the read and unread colors used for item titles.
     */
    public static void setTitleTextColor(Context context, TextView view, boolean isNightMode) {
        if (checkViewIsNull(view)) {
            return;
        }

        if (isNightMode) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color));
        }
    }
}
