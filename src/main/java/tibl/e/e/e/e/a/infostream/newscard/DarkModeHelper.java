/*
 * Static helpers that pick the light or dark variant of a color resource for each part of the news
 * card UI from the isDark flag. Most apply the color to a view; three return it as an int. Setters
 * route a null view through checkViewIsNull, which logs an error and makes them return with no
 * change. Colors come either from ContextCompat.getColor or from the one-argument
 * Resources.getColor, which reads the color without a theme.
 */
package tibl.e.e.e.e.a.infostream.newscard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.sdk.lib.core.base.impl.infostream.newscard.view.ComBoxView;
import tibl.embedded.sdk.lib.core.infostream.R;

public class DarkModeHelper {

    private static final String TAG = "DarkModeHelper";

    /**
     * Logs at error level and returns true for null, so each setter can bail out in one line.
     */
    private static boolean checkViewIsNull(View view) {
        if (view == null) {
            DebugLogUtil.e(TAG, "View == null!");
            return true;
        }
        return false;
    }

    /**
     * Pager indicator background, resolved through ContextCompat.
     */
    public static void setIndicatorBackgroundColor(Context context, View view, boolean isDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDark){
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color));
        }
    }

    /**
     * Source text in the item's bottom row.
     */
    public static void setSourceTextColor(Context context, TextView view, boolean isDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if(isDark) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color));
        }
    }
    /**
     * Bottom-row label text, which uses a resource pair separate from the source text.
     */
    public static void setLabelTextColor(Context context, TextView view, boolean isDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if(isDark) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color));
        }
    }

    /**
     * Title text for an unread item; setAlreadlyReadTextColor covers the read state.
     */
    public static void setNoReadTextColor(Context context, TextView view, boolean isDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if(isDark) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text));
        }
    }
    /**
     * Title text for an item already read; setHolderTitleColor reuses this same resource pair.
     */
    public static void setAlreadlyReadTextColor(Context context, TextView view, boolean isDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if(isDark) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * News card title text, which uses its own resource pair apart from the read and unread item
     * colors.
     */
    public static void setTitleTextColor(Context context, TextView view, boolean isDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if(isDark) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color));
        }
    }

    /**
     * Takes a ComBoxView and applies the card item background pair through ContextCompat.
     */
    public static void setBackgroundColor(Context context, ComBoxView view, boolean isDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if(isDark) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color));
        }
    }

    /**
     * Background of the list container; the card container setter below uses a different pair.
     */
    public static void setListContainerBackgroundColor(Context context, View view, boolean isDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if(isDark) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color));
        }
    }

    public static void setCardContainerBackgroundColor(Context context, View view, boolean isDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if(isDark) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background));
        }
    }

    /**
     * Background of the header hint view.
     */
    public static void setHintBackgroundColor(Context context, View view, boolean isDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if(isDark) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color));
        }
    }

    /**
     * Passes the already-read title color to the holder's setTitleColor. A null holder returns
     * without the error log.
     */
    public static void setHolderTitleColor(Context context, CardsItemBaseViewHolder viewHolder, boolean isDark) {
        if (viewHolder == null) {
            return;
        }
        if(isDark) {
            viewHolder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            viewHolder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Returns the selected pager title color rather than applying it.
     */
    public static int getSelectedColor(Context context, boolean isDark) {
        if(isDark) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * Returns the pager title divider color.
     */
    public static int getDivisionColor(Context context, boolean isDark) {
        if(isDark) {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
        }
    }

    /**
     * Uses the same resource pair as getSelectedColor, so the two always return equal values.
     */
    public static int getStartColor(Context context, boolean isDark) {
        if(isDark) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * Text color of the bottom loading hint.
     */
    public static void setLoadingTextColor(Context context, TextView textView, boolean isDark) {
        if (checkViewIsNull(textView)) {
            return;
        }
        if(isDark) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color));
        }
    }

    /**
     * Text color shown when loading fails.
     */
    public static void setLoadingFailTextColor(Context context, TextView textView, boolean isDark) {
        if (checkViewIsNull(textView)) {
            return;
        }
        if(isDark) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color));
        }

    }
}
