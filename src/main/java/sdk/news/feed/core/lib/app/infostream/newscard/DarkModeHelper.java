/*
 * Static helpers that resolve a light or dark color resource from the isDarkMode flag and apply it
 * to a feed view or return it. Views are null-checked through checkViewIsNull, which logs an error
 * and makes the setter return without changes. Some lookups use Resources.getColor and others use
 * ContextCompat.getColor.
 */
package sdk.news.feed.core.lib.app.infostream.newscard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import tibl.news.feed.core.lib.app.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.app.sdk.feed.lib.main.infostream.newscard.view.ComBoxView;
import tibl.news.feed.core.lib.infostream.R;

public class DarkModeHelper {
    private static final String TAG = "DarkModeHelper";

    /**
     * Shared guard for the view setters: it logs and returns true on null, so callers can pass
     * views that may not be inflated.
     */
    private static boolean checkViewIsNull(View view) {
        if (view == null) {
            DebugLogUtil.e(TAG, "View == null!");
            return true;
        }
        return false;
    }

    /**
     * Returns a color int for the pager title divider rather than applying it.
     */
    public static int getDivisionColor(Context context, boolean isDarkMode) {
        if (isDarkMode) {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
        }
    }

    /**
     * Color for the selected pager title in the given mode.
     */
    public static int getSelectedColor(Context context, boolean isDarkMode) {
        if (isDarkMode) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * Resolves the same pair of resources as getSelectedColor.
     */
    public static int getStartColor(Context context, boolean isDarkMode) {
        if (isDarkMode) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * Color for an item title the user has already read.
     */
    public static void setAlreadlyReadTextColor(Context context, TextView view, boolean isDarkMode) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDarkMode) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Applies the item background color to a ComBoxView.
     */
    public static void setBackgroundColor(Context context, ComBoxView view, boolean isDarkMode) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDarkMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color));
        }
    }

    /**
     * Background of the whole card container, which uses a different resource from the list
     * container's.
     */
    public static void setCardContainerBackgroundColor(Context context, View view, boolean isDarkMode) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDarkMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background));
        }
    }

    /**
     * Background for the header hint view.
     */
    public static void setHintBackgroundColor(Context context, View view, boolean isDarkMode) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDarkMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color));
        }
    }

    /**
     * Null-checks the holder silently, without the error log. It colors the title with the
     * already-read resources through the holder's own setTitleColor.
     */
    public static void setHolderTitleColor(Context context, CardsItemBaseViewHolder viewHolder, boolean isDarkMode) {
        if (viewHolder == null) {
            return;
        }
        if (isDarkMode) {
            viewHolder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            viewHolder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Background for the pager indicator.
     */
    public static void setIndicatorBackgroundColor(Context context, View view, boolean isDarkMode) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDarkMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color));
        }
    }

    /**
     * Color for the bottom label text of an item.
     */
    public static void setLabelTextColor(Context context, TextView view, boolean isDarkMode) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDarkMode) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color));
        }
    }

    /**
     * Background of the list container, which uses the background_color resources rather than the
     * card container's.
     */
    public static void setListContainerBackgroundColor(Context context, View view, boolean isDarkMode) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDarkMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color));
        }
    }

    /**
     * Color for the text shown when loading fails.
     */
    public static void setLoadingFailTextColor(Context context, TextView view, boolean isDarkMode) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDarkMode) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color));
        }
    }

    /**
     * Color for the bottom loading text.
     */
    public static void setLoadingTextColor(Context context, TextView view, boolean isDarkMode) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDarkMode) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color));
        }
    }

    /**
     * Counterpart of setAlreadlyReadTextColor for titles not yet read.
     */
    public static void setNoReadTextColor(Context context, TextView view, boolean isDarkMode) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDarkMode) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text));
        }
    }

    /**
     * Color for the bottom source text of an item.
     */
    public static void setSourceTextColor(Context context, TextView view, boolean isDarkMode) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDarkMode) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color));
        }
    }

    /**
     * Color for the news card title text, a different resource from the read and unread item
     * colors.
     */
    public static void setTitleTextColor(Context context, TextView view, boolean isDarkMode) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDarkMode) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color));
        }
    }
}
