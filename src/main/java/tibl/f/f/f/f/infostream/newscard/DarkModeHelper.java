/*
 * Static helpers that pick the day or night variant of a color resource from the isNightMode flag,
 * and either return it as an int or apply it to a view. Each setter that takes a View first runs
 * checkViewIsNull, so a null view is logged and skipped. The holder setter returns quietly on
 * null. Color lookups use either Resources.getColor or ContextCompat.getColor. No helper keeps
 * state: callers pass the current mode on every call.
 */
package tibl.f.f.f.f.infostream.newscard;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import tibl.f.f.f.f.infostream.R;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.sdk.news.feed.core.infostream.newscard.view.ComBoxView;

public class DarkModeHelper {
    private static final String TAG = "DarkModeHelper";

    /**
     * Returns true and writes an error log when the view is null, so each setter can bail out with
     * one line instead of failing in setTextColor or setBackgroundColor.
     */
    private static boolean checkViewIsNull(View view) {
        if (view == null) {
            DebugLogUtil.e(TAG, "View == null!");
            return true;
        }

        return false;
    }

    /**
     * Unlike the setters, the three getters take no view and do no null check, so the caller must
     * pass a non-null context.
     */
    public static int getDivisionColor(Context context, boolean isNightMode) {
        if (isNightMode) {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark);
        }

        return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
    }

    public static int getSelectedColor(Context context, boolean isNightMode) {
        if (isNightMode) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        }

        return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
    }

    /**
     * Resolves exactly the same two resources as getSelectedColor, so the start color and the
     * selected color are always equal in both modes.
     */
    public static int getStartColor(Context context, boolean isNightMode) {
        if (isNightMode) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        }

        return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
    }

    /**
     * Colors text that has already been read. It shares its two resources with
     * setHolderTitleColor.
     */
    public static void setAlreadlyReadTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) return;

        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Paints the background of a single item box. It uses a different resource pair from the card
     * container and list container setters.
     */
    public static void setBackgroundColor(Context context, ComBoxView comBoxView, boolean isNightMode) {
        if (checkViewIsNull(comBoxView)) return;

        if (isNightMode) {
            comBoxView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color_dark));
        } else {
            comBoxView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color));
        }
    }

    /**
     * Sets the whole card's background from the smart_info_card_background pair.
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
     * Sets the header hint view's background for the current mode.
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
     * Here a null holder returns without the error log that checkViewIsNull would write. The title
     * goes through the holder's setTitleColor and takes the already-read text colors, not the
     * title colors used by setTitleTextColor.
     */
    public static void setHolderTitleColor(Context context, CardsItemBaseViewHolder holder, boolean isNightMode) {
        if (holder == null) return;

        if (isNightMode) {
            holder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            holder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Sets the background of the pager indicator view.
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
     * Colors the bottom label text of a card item.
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
     * Applies the list container background. Its resource pair is
     * smart_info_card_background_color, which differs from the pair used by
     * setCardContainerBackgroundColor.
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
     * Colors the text shown when loading fails.
     */
    public static void setLoadingFailTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) return;

        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color));
        }
    }

    /**
     * Colors the bottom loading text.
     */
    public static void setLoadingTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) return;

        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color));
        }
    }

    /**
     * Colors text that has not been read yet. It is the counterpart of setAlreadlyReadTextColor.
     */
    public static void setNoReadTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) return;

        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text));
        }
    }

    /**
     * Colors the bottom source text of a card item.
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
     * Colors a news card title and uses its own title resource pair.
     */
    public static void setTitleTextColor(Context context, TextView textView, boolean isNightMode) {
        if (checkViewIsNull(textView)) return;

        if (isNightMode) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color));
        }
    }
}
