/*
 * Static helpers that pick a light or dark colour resource from a boolean flag and either return
 * the colour or apply it to a view. Each setter taking a View first calls checkViewIsNull, which
 * logs an error and makes the setter return without changes when the view is null. Some helpers
 * read colours with Resources.getColor, and background setters use ContextCompat.getColor. No
 * state is kept between calls, so any context able to resolve the resources will do.
 */
package ticl.h.h.h.h.infostream.newscard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;

/**
 * Holds only static methods and a log tag, with no instance state.
 */
public class DarkModeHelper {
    private static final String TAG = "DarkModeHelper";

    /**
     * Reads the same selected-title colour pair as getSelectedColor, so both return equal values
     * for the same flag.
     */
    public static int getStartColor(Context context, boolean isDarkMode) {
        int startColor;

        if (isDarkMode) {
            startColor = context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        } else {
            startColor = context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
        return startColor;
    }

    /**
     * Returns the pager title divider colour for the given mode.
     */
    public static int getDivisionColor(Context context, boolean isDarkMode) {

        int divinColor;
        if (isDarkMode) {
            divinColor = context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark);
        } else {
            divinColor = context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
        }
        return divinColor;
    }

    //标题 被选中样式
    public static int getSelectedColor(Context context, boolean isDarkMode) {
        // Same resource pair as getStartColor.
        int selectedColor;
        if (isDarkMode) {
            selectedColor = context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        } else {
            selectedColor = context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
        return selectedColor;
    }

    //ComboxView 通用背景色
    public static void setBackgroundColor(Context context, ComBoxView comBoxView, boolean isDarkMode) {
        // A null view is logged and skipped instead of throwing.
        if (checkViewIsNull(comBoxView)) {
            return;
        }
        if (isDarkMode) {
            comBoxView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color_dark));
        } else {
            comBoxView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color));
        }
    }

    /**
     * Applies the bottom loading text colour; a null view leaves nothing changed.
     */
    public static void setLoadingTextColor(Context context, TextView loadingTextView, boolean isDarkMode) {

        if (checkViewIsNull(loadingTextView)) {
            return;
        }
        if (isDarkMode) {
            loadingTextView.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color_dark));
        } else {
            loadingTextView.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color));
        }
    }

    /**
     * Applies the loading-failure text colour, with the same null handling as the other setters.
     */
    public static void setLoadingFailTextColor(Context context, TextView loadingFailTextView, boolean isDarkMode) {
        if (checkViewIsNull(loadingFailTextView)) {
            return;
        }
        if (isDarkMode) {
            loadingFailTextView.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color_dark));
        } else {
            loadingFailTextView.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color));
        }
    }

    //ListContainer背景色
    public static void setListContainerBackgroundColor(Context context, View ListContainer, boolean isDarkMode) {
        // Uses the card background colour pair, which differs from the card-container pair used
        // below.
        if (checkViewIsNull(ListContainer)) {
            return;
        }
        if (isDarkMode) {
            ListContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color_dark));
        } else {
            ListContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color));
        }
    }

    //CardViewContainer背景色
    public static void setCardContainerBackgroundColor(Context context, View cardViewContainer, boolean isDarkMode) {
        // Uses the card background pair, not the card background colour pair used for the list
        // container.
        if (checkViewIsNull(cardViewContainer)) {
            return;
        }
        if (isDarkMode) {
            cardViewContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_dark));
        } else {
            cardViewContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background));
        }
    }

    //标题颜色
    public static void setHolderTitleColor(Context context, CardsItemBaseViewHolder cardsItemBaseViewHolder, boolean isDarkMode) {

        // The holder is not a View, so it is null-checked directly, and unlike the View setters
        // this return is not logged.
        if (cardsItemBaseViewHolder == null) {
            return;
        }
        if (isDarkMode) {
            // The title gets the already-read text colour pair, the same pair
            // setAlreadlyReadTextColor uses.
            cardsItemBaseViewHolder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            cardsItemBaseViewHolder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    //阅读过的新闻颜色
    public static void setAlreadlyReadTextColor(Context context, TextView readTextView, boolean isDarkMode) {
        // Already-read item text colour; compare setNoReadTextColor for unread items.
        if (checkViewIsNull(readTextView)) {
            return;
        }
        if (isDarkMode) {
            readTextView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            readTextView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    //未读新闻颜色
    public static void setNoReadTextColor(Context context, TextView readTextView, boolean isDarkMode) {
        // Unread item text colour, a separate resource pair from the already-read one.
        if (checkViewIsNull(readTextView)) {
            return;
        }
        if (isDarkMode) {
            readTextView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text_dark));
        } else {
            readTextView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text));
        }
    }

    //底部来源颜色
    public static void setSourceTextColor(Context context, TextView readTextView, boolean isDarkMode) {
        // Colour of the source text at the bottom of an item.
        if (checkViewIsNull(readTextView)) {
            return;
        }
        if (isDarkMode) {
            readTextView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color_dark));
        } else {
            readTextView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color));
        }
    }

    public static void setLabelTextColor(Context context, TextView readTextView, boolean isDarkMode) {
        // Colour of the bottom label text; the parameter name is shared with the other text
        // setters but any TextView works.
        if (checkViewIsNull(readTextView)) {
            return;
        }
        if (isDarkMode) {
            readTextView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color_dark));
        } else {
            readTextView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color));
        }
    }

    public static void setIndicatorBackgroundColor(Context context, View tipsView, boolean isDarkMode) {
        // Pager indicator background colour.
        if (checkViewIsNull(tipsView)) {
            return;
        }
        if (isDarkMode) {
            tipsView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color_dark));
        } else {
            tipsView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color));
        }
    }

    public static void setHintBackgroundColor(Context context, View hintView, boolean isDarkMode) {
        // Header hint view background colour.
        if (checkViewIsNull(hintView)) {
            return;
        }
        if (isDarkMode) {
            hintView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color_dark));
        } else {
            hintView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color));
        }
    }

    public static void setTitleTextColor(Context context, TextView tvTitle, boolean isDarkMode) {
        // News card title text colour, a separate pair from the per-item title colour set through
        // the holder.
        if (checkViewIsNull(tvTitle)) {
            return;
        }
        if (isDarkMode) {
            tvTitle.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color_dark));
        } else {
            tvTitle.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color));
        }
    }

    /**
     * Returns true, after logging, only for null, so callers can return early in one line.
     */
    private static boolean checkViewIsNull(View view) {
        if (view == null) {
            DebugLogUtil.e(TAG,"View == null!");
            return true;
        }
        return false;
    }
}
