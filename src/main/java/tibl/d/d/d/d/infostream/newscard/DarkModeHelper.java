/*
 * Chooses between a light and a dark colour resource for each part of the news card UI, including
 * tab titles and dividers, card and list backgrounds, the pager indicator, the header hint, item
 * text and the loading footer. It either returns the resolved colour int or applies it straight to
 * a given view. The mode always comes in as a boolean from the caller, and the class keeps no
 * state beyond its log tag. Each view setter logs and skips a null view, while the holder setter
 * skips a null holder without logging.
 */
package tibl.d.d.d.d.infostream.newscard;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$color;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;

public class DarkModeHelper {

    private static final String TAG = "DarkModeHelper";

    /**
     * Shared null guard for the view setters: it returns true and writes an error log when the
     * view is missing, so the caller returns before using the context. The context itself is not
     * checked, so callers must pass a non-null one whenever the view is non-null, or a
     * NullPointerException follows.
     */
    private static boolean checkViewIsNull(View view) {
        if (view == null) {
            DebugLogUtil.e(TAG, "View == null!");
            return true;
        }
        return false;
    }


    /**
     * 获取tab选中字体颜色值
     */
    public static int getSelectedColor(Context context, boolean isDarkMode) {
        // Returns a resolved ARGB colour int rather than a resource id, so the caller can hand it
        // straight to setTextColor or a Paint. The Resources.getColor(int) overload used here
        // resolves the colour without applying the context's theme.
        if (isDarkMode) {
            return context.getResources().getColor(R$color.smart_info_card_pager_selected_title_color_dark);
        } else {
            return context.getResources().getColor(R$color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * 获取tab起始文字颜色
     */
    public static int getStartColor(Context context, boolean isDarkMode) {
        if (isDarkMode) {
            return context.getResources().getColor(R$color.smart_info_card_pager_selected_title_color_dark);
        } else {
            return context.getResources().getColor(R$color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * 获取tab分割线颜色
     */
    public static int getDivisionColor(Context context, boolean isDarkMode) {
        if (isDarkMode) {
            return context.getResources().getColor(R$color.smart_info_card_pager_title_divider_color_dark);
        } else {
            return context.getResources().getColor(R$color.smart_info_card_pager_title_divider_color);
        }
    }

    /**
     * 设置背景颜色
     */
    public static void setBackgroundColor(Context context, ComBoxView currentView, boolean isDarkMode) {
        if (checkViewIsNull(currentView)) {
            return;
        }
        if (isDarkMode) {
            // ContextCompat.getColor does a theme-aware lookup on API 23 and up and falls back to
            // Resources.getColor below that. The text setters in this class instead call
            // Resources.getColor directly.
            currentView.setBackgroundColor(ContextCompat.getColor(context, R$color.smart_info_card_item_background_color_dark));
        } else {
            currentView.setBackgroundColor(ContextCompat.getColor(context, R$color.smart_info_card_item_background_color));
        }
    }

    /**
     * Each text setter here changes only the text colour of the given TextView and leaves its
     * size, typeface and content as laid out.
     */
    public static void setLabelTextColor(Context context, TextView currentView, boolean isDarkMode) {
        if (checkViewIsNull(currentView)) {
            return;
        }
        if (isDarkMode) {
            currentView.setTextColor(context.getResources().getColor(R$color.smart_info_card_item_bottom_label_color_dark));
        } else {
            currentView.setTextColor(context.getResources().getColor(R$color.smart_info_card_item_bottom_label_color));
        }
    }

    public static void setSourceTextColor(Context context, TextView currentView, boolean isDarkMode) {
        if (checkViewIsNull(currentView)) {
            return;
        }
        if (isDarkMode) {
            currentView.setTextColor(context.getResources().getColor(R$color.smart_info_card_item_bottom_source_color_dark));
        } else {
            currentView.setTextColor(context.getResources().getColor(R$color.smart_info_card_item_bottom_source_color));
        }
    }

    /**
     * 设置资讯标题默认字体颜色
     */
    public static void setTitleTextColor(Context context, TextView currentView, boolean isDarkMode) {
        if (checkViewIsNull(currentView)) {
            return;
        }
        if (isDarkMode) {
            currentView.setTextColor(context.getResources().getColor(R$color.smart_info_news_card_title_text_color_dark));
        } else {
            currentView.setTextColor(context.getResources().getColor(R$color.smart_info_news_card_title_text_color));
        }
    }

    /**
     * Applies the already_read colour pair, while setNoReadTextColor applies the no_read pair, so
     * a caller switches a title between the two states by calling one or the other.
     */
    public static void setAlreadlyReadTextColor(Context context, TextView currentView, boolean isDarkMode) {
        if (checkViewIsNull(currentView)) {
            return;
        }
        if (isDarkMode) {
            currentView.setTextColor(context.getResources().getColor(R$color.smart_info_card_item_already_read_text_dark));
        } else {
            currentView.setTextColor(context.getResources().getColor(R$color.smart_info_card_item_already_read_text));
        }
    }

    public static void setNoReadTextColor(Context context, TextView currentView, boolean isDarkMode) {
        if (checkViewIsNull(currentView)) {
            return;
        }
        if (isDarkMode) {
            currentView.setTextColor(context.getResources().getColor(R$color.smart_info_card_item_no_read_text_dark));
        } else {
            currentView.setTextColor(context.getResources().getColor(R$color.smart_info_card_item_no_read_text));
        }
    }

    /**
     * Works on a view holder rather than a view: it passes the already_read colour pair to
     * holder.setTitleColor, so the holder decides which of its views change. A null holder returns
     * silently, without the error log the view setters write.
     */
    public static void setHolderTitleColor(Context context, CardsItemBaseViewHolder holder, boolean isDarkMode) {
        if (holder == null) {
            return;
        }
        if (isDarkMode) {
            holder.setTitleColor(context.getResources().getColor(R$color.smart_info_card_item_already_read_text_dark));
        } else {
            holder.setTitleColor(context.getResources().getColor(R$color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * The three background setters each use their own resource pair. The card container uses
     * smart_info_card_background, the list container uses smart_info_card_background_color, and
     * the item root uses smart_info_card_item_background_color, so pick the one matching the layer
     * being painted.
     */
    public static void setCardContainerBackgroundColor(Context context, View currentView, boolean isDarkMode) {
        if (checkViewIsNull(currentView)) {
            return;
        }
        if (isDarkMode) {
            currentView.setBackgroundColor(ContextCompat.getColor(context, R$color.smart_info_card_background_dark));
        } else {
            currentView.setBackgroundColor(ContextCompat.getColor(context, R$color.smart_info_card_background));
        }
    }

    public static void setListContainerBackgroundColor(Context context, View currentView, boolean isDarkMode) {
        if (checkViewIsNull(currentView)) {
            return;
        }
        if (isDarkMode) {
            currentView.setBackgroundColor(ContextCompat.getColor(context, R$color.smart_info_card_background_color_dark));
        } else {
            currentView.setBackgroundColor(ContextCompat.getColor(context, R$color.smart_info_card_background_color));
        }

    }

    public static void setIndicatorBackgroundColor(Context context, View currentView, boolean isDarkMode) {
        if (checkViewIsNull(currentView)) {
            return;
        }
        if (isDarkMode) {
            currentView.setBackgroundColor(ContextCompat.getColor(context, R$color.smart_info_card_pager_indicator_color_dark));
        } else {
            currentView.setBackgroundColor(ContextCompat.getColor(context, R$color.smart_info_card_pager_indicator_color));
        }

    }

    public static void setHintBackgroundColor(Context context, View currentView, boolean isDarkMode) {
        if (checkViewIsNull(currentView)) {
            return;
        }
        if (isDarkMode) {
            currentView.setBackgroundColor(ContextCompat.getColor(context, R$color.smart_info_header_hint_view_color_dark));
        } else {
            currentView.setBackgroundColor(ContextCompat.getColor(context, R$color.smart_info_header_hint_view_color));
        }
    }

    /**
     * Loading text and load-failure text use separate resource pairs, so changing one pair leaves
     * the other untouched.
     */
    public static void setLoadingTextColor(Context context, TextView currentView, boolean isDarkMode) {
        if (checkViewIsNull(currentView)) {
            return;
        }
        if (isDarkMode) {
            currentView.setTextColor(context.getResources().getColor(R$color.smart_info_bottom_loading_text_color_dark));
        } else {
            currentView.setTextColor(context.getResources().getColor(R$color.smart_info_bottom_loading_text_color));
        }
    }

    public static void setLoadingFailTextColor(Context context, TextView currentView, boolean isDarkMode) {
        if (checkViewIsNull(currentView)) {
            return;
        }
        if (isDarkMode) {
            currentView.setTextColor(context.getResources().getColor(R$color.smart_info_loading_fail_text_color_dark));
        } else {
            currentView.setTextColor(context.getResources().getColor(R$color.smart_info_loading_fail_text_color));
        }
    }
}
