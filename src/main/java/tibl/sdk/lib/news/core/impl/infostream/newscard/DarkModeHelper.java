/*
 * Maps a night-mode flag to the day or night variant of each news-card color resource, then either
 * returns that color or applies it to a given view. Every method takes the caller's Context for
 * resource lookup and a boolean that picks the variant, so the caller decides when night mode
 * applies and must call again after it changes; nothing is cached between calls. The getters
 * return a color int, the background setters call setBackgroundColor, the text setters call
 * setTextColor, and the holder setter hands the color to the holder's setTitleColor. A null target
 * is skipped instead of throwing.
 */
package tibl.sdk.lib.news.core.impl.infostream.newscard;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import tibl.sdk.lib.news.core.impl.infostream.common.debug.DebugLogUtil;
import tibl.mobile.news.feed.lib.core.infostream.newscard.item.CardsItemBaseViewHolder;
import com.smart.system.infostream.newscard.view2.ComBoxView;
import tibl.sdk.lib.news.core.infostream.R;

/**
 * A stateless static helper. Each day/night pair of resource names differs only by the _dark
 * suffix, so adding a themed color means adding both resources and a new branch here.
 */
public class DarkModeHelper {

    /**
     * Log tag used by checkViewIsNull when a null view is passed in.
     */
    private static final String TAG = "DarkModeHelper";

    /**
     * Returns the resolved color int for a selected pager title; there is no view here, so the
     * caller applies it.
     */
    public static int getSelectedColor(Context context, boolean isNightMode) {
        return isNightMode ? context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark) :
                context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
    }

    /**
     * Uses the same lookup pattern for the divider between pager titles, and night mode picks the
     * _dark resource.
     */
    public static int getDivisionColor(Context context, boolean isNightMode) {
        return isNightMode ? context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark) :
                context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
    }

    /**
     * Resolves exactly the same two resources as getSelectedColor, so both return equal values for
     * the same flag, and changing either resource changes both.
     */
    public static int getStartColor(Context context, boolean isNightMode) {
        return isNightMode ? context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark) :
                context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
    }

    /**
     * Sets the card container background; the null check runs first, so a missing view only
     * produces a log entry.
     */
    public static void setCardContainerBackgroundColor(Context context, View view, boolean isNightMode) {
        if (checkViewIsNull(view)) return;
        if (isNightMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background));
        }
    }

    /**
     * Applies the same pattern to the pager indicator view.
     */
    public static void setIndicatorBackgroundColor(Context context, View view, boolean isNightMode) {
        if (checkViewIsNull(view)) return;
        if (isNightMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color));
        }
    }

    /**
     * Reads the ..._background_color pair, not the ..._background pair used by
     * setCardContainerBackgroundColor, so the list container and the card container are themed
     * separately.
     */
    public static void setListContainerBackgroundColor(Context context, View view, boolean isNightMode) {
        if (checkViewIsNull(view)) return;
        if (isNightMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color));
        }
    }

    /**
     * Accepts ComBoxView, which checkViewIsNull takes as a View, and colors its background with
     * the item background pair.
     */
    public static void setBackgroundColor(Context context, ComBoxView view, boolean isNightMode) {
        if (checkViewIsNull(view)) return;
        if (isNightMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color));
        }
    }

    /**
     * Sets the background of the header hint view.
     */
    public static void setHintBackgroundColor(Context context, View view, boolean isNightMode) {
        if (checkViewIsNull(view)) return;
        if (isNightMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color));
        }
    }

    /**
     * The text setters resolve colors through context.getResources().getColor, while the
     * background setters use ContextCompat.getColor; both give a plain color int that is applied
     * at once.
     */
    public static void setTitleTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) return;
        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color));
        }
    }

    /**
     * Color for an item that has not been read yet; the caller chooses between this and
     * setAlreadlyReadTextColor by read state.
     */
    public static void setNoReadTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) return;
        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text));
        }
    }

    public static void setAlreadlyReadTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) return;
        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Unlike the other setters, the null check is inline, so a null holder returns silently with
     * no log entry. It applies the already-read text colors through the holder's setTitleColor, so
     * holder titles match setAlreadlyReadTextColor for the same flag.
     */
    public static void setHolderTitleColor(Context context, CardsItemBaseViewHolder baseViewHolder, boolean isNightMode) {
        if (baseViewHolder == null) return;
        if(isNightMode){
            baseViewHolder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        }else {
            baseViewHolder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Sets the text color of the source in the item's bottom row.
     */
    public static void setSourceTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) return;
        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color));
        }
    }

    /**
     * Sets the text color of the label in the item's bottom row.
     */
    public static void setLabelTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) return;
        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color));
        }
    }

    /**
     * Sets the color of the text shown while the bottom row is loading; setLoadingFailTextColor
     * covers the failure text.
     */
    public static void setLoadingTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) return;
        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color));
        }
    }

    public static void setLoadingFailTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) return;
        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color));
        }
    }

    /**
     * Returns true and logs an error for a null view, so each caller can bail out in one
     * statement; a non-null view returns false and logs nothing.
     */
    private static boolean checkViewIsNull(View view) {
        if (view == null) {
            DebugLogUtil.e(TAG, "View == null!");
            return true;
        }
        return false;
    }
}
