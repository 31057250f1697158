/*
 * Maps a day/night flag to one of two color resources and either applies that color to a view or
 * returns it to the caller. The flag always comes from the caller, and nothing is cached, so a
 * view follows a mode change only when its setter is called again. View setters return early on a
 * null view through checkViewIsNull, which logs an error; the holder variant returns without
 * logging.
 */
package app.news.feed.sdk.lib.core.infostream.newscard;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import app.news.feed.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.ComBoxView;
import app.news.feed.sdk.lib.infostream.R;

/**
 * 夜间模式切换
 */

public class DarkModeHelper {
    private static final String TAG = "DarkModeHelper";

    /**
     * Returns true and logs under TAG when the view is null, so each setter can return before
     * touching the context; a non-null view gives false.
     */
    private static boolean checkViewIsNull(View view) {
        if (view == null) {
            DebugLogUtil.e(TAG, "View == null!");
            return true;
        }
        return false;
    }

    /**
     * Returns the resolved color int rather than applying it. Resources.getColor(int) resolves
     * without a theme, unlike the ContextCompat.getColor calls used by the background setters.
     */
    public static int getDivisionColor(Context context, boolean isNight) {
        if (isNight) {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark);
        }
        return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
    }

    public static int getSelectedColor(Context context, boolean isNight) {
        if (isNight) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        }
        return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
    }

    /**
     * Resolves exactly the same two resources as getSelectedColor, so both return equal values for
     * the same flag.
     */
    public static int getStartColor(Context context, boolean isNight) {
        if (isNight) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        }
        return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
    }

    /**
     * The context is dereferenced only after the null-view check, so a null view with a null
     * context returns quietly, but a real view with a null context throws.
     */
    public static void setAlreadlyReadTextColor(Context context, TextView view, boolean isNight) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNight) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Accepts only a ComBoxView, though it only calls setBackgroundColor on it;
     * ContextCompat.getColor resolves through the context's theme on API 23 and later.
     */
    public static void setBackgroundColor(Context context, ComBoxView view, boolean isNight) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNight) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color));
        }
    }

    /**
     * Uses the smart_info_card_background pair, which is a different resource from the
     * smart_info_card_background_color pair used by setListContainerBackgroundColor.
     */
    public static void setCardContainerBackgroundColor(Context context, View view, boolean isNight) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNight) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background));
        }
    }

    public static void setHintBackgroundColor(Context context, View view, boolean isNight) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNight) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color));
        }
    }

    /**
     * Does not use checkViewIsNull, so a null holder returns without a log entry. It applies the
     * same already-read text color pair as setAlreadlyReadTextColor, through the holder's own
     * setTitleColor.
     */
    public static void setHolderTitleColor(Context context, CardsItemBaseViewHolder holder, boolean isNight) {
        if (holder == null) {
            return;
        }
        if (isNight) {
            holder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            holder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    public static void setIndicatorBackgroundColor(Context context, View view, boolean isNight) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNight) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color));
        }
    }

    public static void setLabelTextColor(Context context, TextView view, boolean isNight) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNight) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color));
        }
    }

    /**
     * Uses the smart_info_card_background_color pair, not the card container pair, so the list and
     * the card container can be colored differently.
     */
    public static void setListContainerBackgroundColor(Context context, View view, boolean isNight) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNight) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color));
        }
    }

    /**
     * The failure text uses the loading_fail pair, and the in-progress text in setLoadingTextColor
     * uses the separate bottom_loading pair.
     */
    public static void setLoadingFailTextColor(Context context, TextView view, boolean isNight) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNight) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color));
        }
    }

    public static void setLoadingTextColor(Context context, TextView view, boolean isNight) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNight) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color));
        }
    }

    /**
     * Neither this method nor setAlreadlyReadTextColor takes a read state, so the caller chooses
     * the unread or read color by choosing which method to call.
     */
    public static void setNoReadTextColor(Context context, TextView view, boolean isNight) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNight) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text));
        }
    }

    public static void setSourceTextColor(Context context, TextView view, boolean isNight) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNight) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color));
        }
    }

    /**
     * Uses the news_card_title pair, which is separate from the read and unread item text pairs.
     */
    public static void setTitleTextColor(Context context, TextView view, boolean isNight) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNight) {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color_dark));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color));
        }
    }
}
