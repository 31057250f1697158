/*
 * Maps a dark or light flag to one of two color resources for each part of the news card UI, and
 * either returns that color or applies it to the view passed in. Each setter except
 * setHolderTitleColor first runs the shared null check, which logs and skips a null view, so
 * callers may pass views that were never inflated. Text colors are read through Resources.getColor
 * and backgrounds through ContextCompat.getColor. The class holds no state, so calls can come in
 * any order, for example once per view whenever the theme flag changes. The context is never
 * null-checked, so a null context throws.
 */
package ticl.plugin.sdk.shell.host.app.infostream.newscard;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import ticl.plugin.sdk.shell.host.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.c.c.c.c.a.infostream.newscard.view.ComBoxView;
import ticl.plugin.sdk.shell.host.infostream.R;

public class DarkModeHelper {
    private static final String TAG = "DarkModeHelper";

    /**
     * Returns true and logs an error when the view is null, so the caller can return early;
     * returns false otherwise.
     */
    private static boolean checkViewIsNull(View view) {
        if (view == null) {
            DebugLogUtil.e(TAG, "View == null!");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the same resource pair as getSelectedColor, so the start color and the selected
     * color always match for a given flag.
     */
    public static int getStartColor(Context context, boolean isDark) {
        if (isDark) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * Color of the divider between pager titles; the dark variant is used only when isDark is
     * true.
     */
    public static int getDivisionColor(Context context, boolean isDark) {
        if (isDark) {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
        }
    }

    public static int getSelectedColor(Context context, boolean isDark) {
        if (isDark) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * Applies the bottom label text color. A null textView is logged and left unchanged.
     */
    public static void setLabelTextColor(Context context, TextView textView, boolean isDark) {
        if (checkViewIsNull(textView)) {
            return;
        }
        if (isDark) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color));
        }
    }

    /**
     * Applies the text color of the bottom loading row.
     */
    public static void setLoadingTextColor(Context context, TextView textView, boolean isDark) {
        if (checkViewIsNull(textView)) {
            return;
        }
        if (isDark) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color));
        }
    }

    /**
     * Applies the text color used when loading fails. It reads a different resource pair from the
     * plain loading text, so the two states can look different.
     */
    public static void setLoadingFailTextColor(Context context, TextView textView, boolean isDark) {
        if (checkViewIsNull(textView)) {
            return;
        }
        if (isDark) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color));
        }
    }

    /**
     * Sets the header hint background. ContextCompat resolves the color against the context's
     * theme.
     */
    public static void setHintBackgroundColor(Context context, View view, boolean isDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDark) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color));
        }
    }

    /**
     * Unlike the other setters, a null holder returns without logging. The holder's title receives
     * the same already-read colors that setAlreadlyReadTextColor applies to a TextView.
     */
    public static void setHolderTitleColor(Context context, CardsItemBaseViewHolder viewHolder, boolean isDark) {
        if (viewHolder == null) {
            return;
        }
        if (isDark) {
            viewHolder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            viewHolder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Applies the color of the source text at the bottom of a card item.
     */
    public static void setSourceTextColor(Context context, TextView textView, boolean isDark) {
        if (checkViewIsNull(textView)) {
            return;
        }
        if (isDark) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color));
        }
    }

    /**
     * Card container background from the smart_info_card_background pair. The list container below
     * uses the separate _background_color pair, so the two containers can differ.
     */
    public static void setCardContainerBackgroundColor(Context context, View view, boolean isDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDark) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background));
        }
    }

    /**
     * List container background from the smart_info_card_background_color pair.
     */
    public static void setListContainerBackgroundColor(Context context, View view, boolean isDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDark) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color));
        }
    }

    /**
     * The null check accepts this ComBoxView because it is a View subtype. The view gets the card
     * item background pair.
     */
    public static void setBackgroundColor(Context context, ComBoxView view, boolean isDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDark) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color));
        }
    }

    /**
     * Background of the pager indicator.
     */
    public static void setIndicatorBackgroundColor(Context context, View view, boolean isDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isDark) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color));
        }
    }

    /**
     * Title text color of a news card.
     */
    public static void setTitleTextColor(Context context, TextView textView, boolean isDark) {
        if (checkViewIsNull(textView)) {
            return;
        }
        if (isDark) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color));
        }
    }

    /**
     * Gives already-read items the same pair that setHolderTitleColor uses, so both paths color
     * read titles alike.
     */
    public static void setAlreadlyReadTextColor(Context context, TextView textView, boolean isDark) {
        if (checkViewIsNull(textView)) {
            return;
        }
        if (isDark) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Unread items use their own resource pair, so a change in read state needs a call to the
     * other setter to recolor the text.
     */
    public static void setNoReadTextColor(Context context, TextView textView, boolean isDark) {
        if (checkViewIsNull(textView)) {
            return;
        }
        if (isDark) {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text_dark));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text));
        }
    }

}
