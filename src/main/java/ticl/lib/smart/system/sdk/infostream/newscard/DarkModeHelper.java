/*
 * Picks between a light and a dark color resource for news-card views and applies it, chosen only
 * by the statusDarkMore flag passed on each call. The class holds no state, so callers re-run the
 * matching setter whenever the mode flips. Each setter that takes a view first passes it through
 * checkViewIsNull, which logs and returns on null, then sets either a text color or a background
 * color. The int getters take no view and just return the resolved color for the caller to apply.
 * Text colors are read with Resources.getColor and backgrounds with ContextCompat.getColor.
 */
package ticl.lib.smart.system.sdk.infostream.newscard;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxView;

/**
 * 控制暗黑模式与普通模式下的样式切换
 *
 */
public class DarkModeHelper {
    private static final String TAG = "DarkModeHelper";

    /**
     * Colors the source label in a card's bottom row: true selects the _dark resource and false
     * the regular one, while a null view changes nothing beyond a logged error.
     */
    public static void setSourceTextColor(Context context, TextView view, boolean statusDarkMore) {
        if (checkViewIsNull(view)) {
            return;
        }
        int color;
        if (statusDarkMore) {
            color = context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color_dark);
        } else {
            color = context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color);
        }
        view.setTextColor(color);
    }

    /**
     * Same pattern for the bottom-row label text, with its own pair of color resources.
     */
    public static void setLabelTextColor(Context context, TextView view, boolean statusDarkMore) {
        if (checkViewIsNull(view)) {
            return;
        }
        int color;
        if (statusDarkMore) {
            color = context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color_dark);
        } else {
            color = context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color);
        }
        view.setTextColor(color);
    }

    /**
     * Applies the color for titles of items already read; setHolderTitleColor resolves this same
     * pair for a whole view holder.
     */
    public static void setAlreadlyReadTextColor(Context context, TextView view, boolean statusDarkMore) {
        if (checkViewIsNull(view)) {
            return;
        }
        int color;
        if (statusDarkMore) {
            color = context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark);
        } else {
            color = context.getResources().getColor(R.color.smart_info_card_item_already_read_text);
        }
        view.setTextColor(color);
    }

    /**
     * Counterpart for unread items; switching a title between read and unread means calling this
     * or setAlreadlyReadTextColor with the same dark flag.
     */
    public static void setNoReadTextColor(Context context, TextView view, boolean statusDarkMore) {
        if (checkViewIsNull(view)) {
            return;
        }
        int color;
        if (statusDarkMore) {
            color = context.getResources().getColor(R.color.smart_info_card_item_no_read_text_dark);
        } else {
            color = context.getResources().getColor(R.color.smart_info_card_item_no_read_text);
        }
        view.setTextColor(color);
    }

    public static void setTitleTextColor(Context context, TextView view, boolean statusDarkMore) {
        if (checkViewIsNull(view)) {
            return;
        }
        int textColor;
        if (statusDarkMore) {
            textColor = context.getResources().getColor(R.color.smart_info_news_card_title_text_color_dark);
        } else {
            textColor = context.getResources().getColor(R.color.smart_info_news_card_title_text_color);
        }
        view.setTextColor(textColor);
    }

    /**
     * Takes only a ComBoxView, while the other background setters accept any View; the resolved
     * color replaces whatever background the view had.
     */
    public static void setBackgroundColor(Context context, ComBoxView view, boolean statusDarkMore) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (statusDarkMore) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color));
        }
    }

    public static void setIndicatorBackgroundColor(final Context context, View view, boolean statusDarkMore) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (statusDarkMore) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color));
        }
    }

    /**
     * Returns a resolved color int instead of applying it, so the caller decides which view or
     * drawing step receives it; no null guard is needed because no view is involved.
     */
    public static int getDivisionColor(Context context, boolean statusDarkMore) {
        if (statusDarkMore) {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark);
        }
        return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
    }

    public static int getSelectedColor(Context context, boolean statusDarkMore) {
        if (statusDarkMore) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        }
        return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
    }

    /**
     * Resolves exactly the same two resources as getSelectedColor, so both return equal values for
     * the same flag.
     */
    public static int getStartColor(Context context, boolean statusDarkMore) {
        if (statusDarkMore) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        }
        return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
    }

    /**
     * Background for the outer card container (the smart_info_card_background pair), distinct from
     * setListContainerBackgroundColor, which uses the smart_info_card_background_color pair.
     */
    public static void setCardContainerBackgroundColor(final Context context, View view,
                                                       boolean statusDarkMore) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (statusDarkMore) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background));
        }
    }

    public static void setListContainerBackgroundColor(Context context, View view,
                                                       boolean statusDarkMore) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (statusDarkMore) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color));
        }
    }

    /**
     * Text color of the bottom loading indicator; the failure text has its own pair in
     * setLoadingFailTextColor.
     */
    public static void setLoadingTextColor(Context context, TextView view,
                                           boolean statusDarkMore) {
        if (checkViewIsNull(view)) {
            return;
        }
        int color;
        if (statusDarkMore) {
            color = context.getResources().getColor(R.color.smart_info_bottom_loading_text_color_dark);
        } else {
            color = context.getResources().getColor(R.color.smart_info_bottom_loading_text_color);
        }
        view.setTextColor(color);
    }

    public static void setLoadingFailTextColor(Context context, TextView view,
                                               boolean statusDarkMore) {
        if (checkViewIsNull(view)) {
            return;
        }
        int color;
        if (statusDarkMore) {
            color = context.getResources().getColor(R.color.smart_info_loading_fail_text_color_dark);
        } else {
            color = context.getResources().getColor(R.color.smart_info_loading_fail_text_color);
        }
        view.setTextColor(color);
    }

    /**
     * Shared guard that returns true and logs an error on a null view, so every view setter can
     * bail out with one early return instead of throwing.
     */
    private static boolean checkViewIsNull(View view) {
        if (view == null) {
            DebugLogUtil.e("DarkModeHelper", "View == null!");
            return true;
        }
        return false;
    }

    /**
     * Background for the header hint view, with the same null guard and flag choice as the other
     * background setters.
     */
    public static void setHintBackgroundColor(final Context context, View headerHintView,
                                              boolean statusDarkMore) {
        if (checkViewIsNull(headerHintView)) {
            return;
        }
        if (statusDarkMore) {
            headerHintView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color_dark));
        } else {
            headerHintView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color));
        }
    }

    /**
     * Checks the holder itself for null without logging, then hands the resolved already-read
     * color to holder.setTitleColor, which decides which text view receives it.
     */
    public static void setHolderTitleColor(Context context, CardsItemBaseViewHolder holder,
                                           boolean statusDarkMore) {
        if (holder == null) {
            return;
        }
        int color;
        if (statusDarkMore) {
            color = context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark);
        } else {
            color = context.getResources().getColor(R.color.smart_info_card_item_already_read_text);
        }
        holder.setTitleColor(color);
    }
}
