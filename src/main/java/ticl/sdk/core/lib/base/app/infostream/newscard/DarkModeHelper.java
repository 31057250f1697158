/*
 * Static helpers that choose a day or night color resource from isNightMode and either return it
 * or apply it to a view. Text colors are read through Resources.getColor and backgrounds through
 * ContextCompat.getColor. Setters given a null view log an error and change nothing.
 */
package ticl.sdk.core.lib.base.app.infostream.newscard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.h.h.h.h.a.infostream.newscard.view.ComBoxView;
import ticl.sdk.core.lib.base.infostream.R;

public class DarkModeHelper {
    private static final String TAG = "DarkModeHelper";

    /**
     * Returns true for a null view after logging it, so each setter can return before touching the
     * view.
     */
    private static boolean checkViewIsNull(View view) {
        if (view == null) {
            DebugLogUtil.e(TAG, "View == null!");
            return true;
        }
        return false;
    }

    /**
     * Returns the resolved color int for the pager title divider instead of applying it, leaving
     * the target view to the caller.
     */
    public static int getDivisionColor(Context context, boolean isNightMode) {
        if (isNightMode) {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
        }
    }

    /**
     * Returns the selected pager title color for the given mode.
     */
    public static int getSelectedColor(Context context, boolean isNightMode) {
        if (isNightMode) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * Resolves to the same two resources as getSelectedColor, dark when isNightMode is true.
     */
    public static int getStartColor(Context context, boolean isNightMode) {
        if (isNightMode) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * Colors a TextView with the already-read text color for the mode.
     */
    public static void setAlreadlyReadTextColor(Context context, TextView view, boolean isNightMode) {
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
     * Accepts only a ComBoxView and sets its background to the card item background color.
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

    /**
     * Sets the card container background from the card background color pair.
     */
    public static void setCardContainerBackgroundColor(Context context, View view, boolean isNightMode) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNightMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background));
        }
    }

    /**
     * Colors the header hint view's background for the mode.
     */
    public static void setHintBackgroundColor(Context context, View view, boolean isNightMode) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNightMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color));
        }
    }

    /**
     * Returns silently on a null holder, without the error log the view setters write, and gives
     * the holder title the already-read text color.
     */
    public static void setHolderTitleColor(Context context, CardsItemBaseViewHolder holder, boolean isNightMode) {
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
     * Colors the pager indicator background for the mode.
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
     * Colors the bottom label text of a card item.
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
     * Sets the list container background from the background color pair, a different pair from
     * setCardContainerBackgroundColor.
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
     * Colors the loading-failure text for the mode.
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
     * Colors the bottom loading text for the mode.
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

    /**
     * Colors the text of an unread item, the counterpart of setAlreadlyReadTextColor.
     */
    public static void setNoReadTextColor(Context context, TextView view, boolean isNightMode) {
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
     * Colors the source text shown at the bottom of a card item.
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
     * Colors the news card title text for the mode.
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
