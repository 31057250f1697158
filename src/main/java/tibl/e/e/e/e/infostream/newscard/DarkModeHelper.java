/*
 * Static helpers that pick a day or night colour resource by isNightMode and either apply it to a
 * view or return it. Each setter taking a View or TextView logs an error and returns on null.
 * setHolderTitleColor returns silently on a null holder, and the getters check nothing. Background
 * setters resolve colours with ContextCompat.getColor, while text setters and getters use
 * Resources.getColor.
 */
package tibl.e.e.e.e.infostream.newscard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import tibl.app.sdk.core.lib.infostream.R;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;

public class DarkModeHelper {

    private final static String TAG = "DarkModeHelper";

    /**
     * Shared null guard: it logs under TAG and returns true so the caller can return before
     * touching the view.
     */
    private static boolean checkViewIsNull(View view) {
        if (view == null) {
            DebugLogUtil.e(TAG, "View == null!");
            return true;
        }
        return false;
    }

    /**
     * Pager indicator background, using the indicator colour pair.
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
     * Takes a ComBoxView in particular and gives it the card item background pair.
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
     * List container background, from the card background colour pair.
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
     * Background for the header hint view, from its own colour pair.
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
     * Selected pager title colour. getStartColor returns the same two resources, so changing this
     * pair changes both results.
     */
    public static int getSelectedColor(Context context, boolean isNightMode) {
        if (isNightMode) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * Colour of the divider between pager titles.
     */
    public static int getDivisionColor(Context context, boolean isNightMode) {
        if (isNightMode) {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
        }
    }

    /**
     * Card container background. Its resource pair differs from the one
     * setListContainerBackgroundColor uses, despite the similar names.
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
     * News card title text colour.
     */
    public static void setTitleTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) {
            return;
        }
        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color));
        }
    }

    /**
     * Text colour for items not yet read. setAlreadlyReadTextColor is its read counterpart.
     */
    public static void setNoReadTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) {
            return;
        }
        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text));
        }
    }

    /**
     * Text colour for items already read. setHolderTitleColor uses the same pair.
     */
    public static void setAlreadlyReadTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) {
            return;
        }
        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Goes through the holder's setTitleColor instead of a TextView, using the already-read colour
     * pair.
     */
    public static void setHolderTitleColor(Context context, CardsItemBaseViewHolder newsWithImageViewHolder, boolean isNightMode) {
        if (newsWithImageViewHolder == null) {
            return;
        }
        if (isNightMode) {
            newsWithImageViewHolder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            newsWithImageViewHolder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Colour of the bottom source text of a card item.
     */
    public static void setSourceTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) {
            return;
        }
        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color));
        }
    }

    /**
     * Colour of the bottom label text of a card item.
     */
    public static void setLabelTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) {
            return;
        }
        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color));
        }
    }

    /**
     * Text colour for the loading-failure message.
     */
    public static void setLoadingFailTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) {
            return;
        }
        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color));
        }
    }

    /**
     * Text colour for the bottom loading text.
     */
    public static void setLoadingTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) {
            return;
        }
        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color));
        }
    }

    /**
     * Same resource pair as getSelectedColor.
     */
    public static int getStartColor(Context context, boolean isNightMode) {
        if (isNightMode) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }
}
