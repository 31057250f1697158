/*
 * Static helpers that colour feed widgets for light or dark mode. Each one picks one of a pair of
 * colour resources by the isDarkMode flag that the caller passes, then either returns the colour
 * or applies it to the given view. The view setters first call checkViewIsNull, which logs an
 * error so that a null view leaves them without effect. setHolderTitleColor returns silently on a
 * null holder, and the three get methods take no view.
 */
package tibl.sdk.feed.news.core.infostream.newscard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxView;

public class DarkModeHelper {
    private static final String TAG = "DarkModeHelper";

    /**
     * Logs and returns true on null so that each setter can bail out in one line; it never throws.
     */
    private static boolean checkViewIsNull(View view) {
        if (view == null) {
            DebugLogUtil.e(TAG, "View == null!");
            return true;
        }
        return false;
    }

    /**
     * Returns a resolved colour int, not a resource id, read through Resources.getColor without a
     * theme.
     */
    public static int getDivisionColor(Context context, boolean isDarkMode) {
        if (isDarkMode) {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
        }
    }

    /**
     * Colour for the selected pager title in the chosen mode.
     */
    public static int getSelectedColor(Context context, boolean isDarkMode) {
        if (isDarkMode) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * Reads the same selected-title resource pair as getSelectedColor, so both return equal values
     * for the same context and mode.
     */
    public static int getStartColor(Context context, boolean isDarkMode) {
        if (isDarkMode) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * Text colour for items already read; setHolderTitleColor uses this same resource pair.
     */
    public static void setAlreadlyReadTextColor(Context context, TextView textView, boolean isDarkMode) {
        if (checkViewIsNull(textView)) return;
        if (isDarkMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Uses ContextCompat.getColor, which on API 23 and above resolves the colour against the
     * context's theme.
     */
    public static void setBackgroundColor(Context context, ComBoxView comBoxView, boolean isDarkMode) {
        if (checkViewIsNull(comBoxView)) return;
        if (isDarkMode) {
            comBoxView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color_dark));
        } else {
            comBoxView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color));
        }
    }

    /**
     * Uses the smart_info_card_background pair, which differs from the
     * smart_info_card_background_color pair that setListContainerBackgroundColor applies.
     */
    public static void setCardContainerBackgroundColor(Context context, View view, boolean isDarkMode) {
        if (checkViewIsNull(view)) return;
        if (isDarkMode) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background));
        }
    }

    /**
     * Background of the header hint view.
     */
    public static void setHintBackgroundColor(Context context, View headerHintView, boolean isDarkMode) {
        if (checkViewIsNull(headerHintView)) return;
        if (isDarkMode) {
            headerHintView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color_dark));
        } else {
            headerHintView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color));
        }
    }

    /**
     * A null holder returns without logging, unlike the view setters; the colour reaches the
     * holder through its own setTitleColor.
     */
    public static void setHolderTitleColor(Context context, CardsItemBaseViewHolder cardsItemBaseViewHolder, boolean isDarkMode) {
        if (cardsItemBaseViewHolder == null) return;
        if (isDarkMode) {
            cardsItemBaseViewHolder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            cardsItemBaseViewHolder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Background of the pager indicator view.
     */
    public static void setIndicatorBackgroundColor(Context context, View indicatorView, boolean isDarkMode) {
        if (checkViewIsNull(indicatorView)) return;
        if (isDarkMode) {
            indicatorView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color_dark));
        } else {
            indicatorView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color));
        }
    }

    /**
     * Text colour of the bottom label.
     */
    public static void setLabelTextColor(Context context, TextView labelTextView, boolean isDarkMode) {
        if (checkViewIsNull(labelTextView)) return;
        if (isDarkMode) {
            labelTextView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color_dark));
        } else {
            labelTextView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color));
        }
    }

    /**
     * Background of the list container, using the smart_info_card_background_color pair.
     */
    public static void setListContainerBackgroundColor(Context context, View listContainerView, boolean isDarkMode) {
        if (checkViewIsNull(listContainerView)) return;
        if (isDarkMode) {
            listContainerView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color_dark));
        } else {
            listContainerView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color));
        }
    }

    /**
     * Text colour of the loading-more failure message.
     */
    public static void setLoadingFailTextColor(Context context, TextView loadingMoreFailText, boolean isDarkMode) {
        if (checkViewIsNull(loadingMoreFailText)) return;
        if (isDarkMode) {
            loadingMoreFailText.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color_dark));
        } else {
            loadingMoreFailText.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color));
        }
    }

    /**
     * Text colour of the bottom loading message.
     */
    public static void setLoadingTextColor(Context context, TextView loadingMoreText, boolean isDarkMode) {
        if (checkViewIsNull(loadingMoreText)) return;
        if (isDarkMode) {
            loadingMoreText.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color_dark));
        } else {
            loadingMoreText.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color));
        }
    }

    /**
     * Counterpart of setAlreadlyReadTextColor that uses the no-read resource pair.
     */
    public static void setNoReadTextColor(Context context, TextView textView, boolean isDarkMode) {
        if (checkViewIsNull(textView)) return;
        if (isDarkMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text));
        }
    }

    /**
     * Text colour of the bottom source label.
     */
    public static void setSourceTextColor(Context context, TextView sourceTextView, boolean isDarkMode) {
        if (checkViewIsNull(sourceTextView)) return;
        if (isDarkMode) {
            sourceTextView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color_dark));
        } else {
            sourceTextView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color));
        }

    }

    /**
     * Text colour of the news card title.
     */
    public static void setTitleTextColor(Context context, TextView titleTextView, boolean isDarkMode) {
        if (checkViewIsNull(titleTextView)) return;
        if (isDarkMode) {
            titleTextView.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color_dark));
        } else {
            titleTextView.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color));
        }
    }
}
