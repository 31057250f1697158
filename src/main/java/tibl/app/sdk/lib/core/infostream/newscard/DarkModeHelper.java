/*
 * Picks between paired light and dark color resources for news-card UI parts, with the boolean
 * argument choosing the dark resource when true. The getters return a resolved color int, and the
 * setters apply one directly to a view or view holder. Each setter returns without changing
 * anything when its target is null. Text colors and getters resolve through Resources.getColor,
 * while background setters resolve through ContextCompat.getColor. No state is kept, so calls can
 * come in any order.
 */
package tibl.app.sdk.lib.core.infostream.newscard;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import tibl.app.sdk.lib.core.infostream.R;
import tibl.app.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;

public class DarkModeHelper {

    private static final String TAG = "DarkModeHelper";

    /**
     * Shared null guard for the view setters: it logs an error and returns true for a null view,
     * so the caller can return before touching resources.
     */
    private static boolean checkViewIsNull(View view) {
        if (view == null) {
            DebugLogUtil.e(TAG, "View == null!");
            return true;
        }
        return false;
    }

    /**
     * Returns the divider color for pager titles, dark or light variant.
     */
    public static int getDivisionColor(Context context, boolean isNeedDrawDark) {
        if (isNeedDrawDark) {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
        }
    }

    /**
     * Returns the selected pager title color; the caller sets it on its own target.
     */
    public static int getSelectedColor(Context context, boolean isNeedDrawDark) {
        if (isNeedDrawDark) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * Resolves the same pair of resources as getSelectedColor, so both getters give equal results
     * for the same arguments.
     */
    public static int getStartColor(Context context, boolean isNeedDrawDark) {
        if (isNeedDrawDark) {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        } else {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * Sets the text color used for items already read; a null TextView is logged and skipped.
     */
    public static void setAlreadlyReadTextColor(Context context, TextView tv, boolean isNeedDrawDark) {
        if (checkViewIsNull(tv)) {
            return;
        }
        if (isNeedDrawDark) {
            tv.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Sets the item background on a ComBoxView; a null view is logged and left alone.
     */
    public static void setBackgroundColor(Context context, ComBoxView cbView, boolean isNeedDrawDark) {
        if (checkViewIsNull(cbView)) {
            return;
        }
        if (isNeedDrawDark) {
            cbView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color_dark));
        } else {
            cbView.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color));
        }
    }

    /**
     * Background for the card container; it uses the smart_info_card_background pair, which is a
     * different pair from the one in setListContainerBackgroundColor.
     */
    public static void setCardContainerBackgroundColor(Context context, View view, boolean isNeedDrawDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNeedDrawDark) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background));
        }
    }

    /**
     * Background color of the header hint view.
     */
    public static void setHintBackgroundColor(Context context, View view, boolean isNeedDrawDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNeedDrawDark) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color));
        }
    }

    /**
     * Gives a view holder's title the already-read text colors through holder.setTitleColor; a
     * null holder returns without the error log that checkViewIsNull writes.
     */
    public static void setHolderTitleColor(Context context,CardsItemBaseViewHolder holder,boolean isNeedDrawDark){
        if (holder == null) {
            return;
        }
        if (isNeedDrawDark) {
            holder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        } else {
            holder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * Background color of the pager indicator view.
     */
    public static void setIndicatorBackgroundColor(Context context, View view, boolean isNeedDrawDark) {
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNeedDrawDark) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color));
        }
    }

    /**
     * Text color of the bottom label on a card item.
     */
    public static void setLabelTextColor(Context context,TextView tv,boolean isNeedDrawDark){
        if (checkViewIsNull(tv)) {
            return;
        }
        if (isNeedDrawDark) {
            tv.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color_dark));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color));
        }
    }

    /**
     * Background for the list container, using the smart_info_card_background_color pair.
     */
    public static void setListContainerBackgroundColor(Context context,View view,boolean isNeedDrawDark){
        if (checkViewIsNull(view)) {
            return;
        }
        if (isNeedDrawDark) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color_dark));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color));
        }
    }

    /**
     * Text color of the loading-failure message.
     */
    public static void setLoadingFailTextColor(Context context,TextView tv,boolean isNeedDrawDark){
        if (checkViewIsNull(tv)) {
            return;
        }
        if (isNeedDrawDark) {
            tv.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color_dark));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color));
        }
    }

    /**
     * Text color of the bottom loading text.
     */
    public static void setLoadingTextColor(Context context, TextView tv, boolean isNeedDrawDark) {
        if (checkViewIsNull(tv)) {
            return;
        }
        if (isNeedDrawDark) {
            tv.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color_dark));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color));
        }
    }

    /**
     * Text color for items not yet read, the counterpart of setAlreadlyReadTextColor.
     */
    public static void setNoReadTextColor(Context context,TextView tv,boolean isNeedDrawDark){
        if (checkViewIsNull(tv)) {
            return;
        }
        if (isNeedDrawDark) {
            tv.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text_dark));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text));
        }
    }

    /**
     * Text color of the source text at the bottom of a card item.
     */
    public static void setSourceTextColor(Context context,TextView tv,boolean isNeedDrawDark){
        if (checkViewIsNull(tv)) {
            return;
        }
        if (isNeedDrawDark) {
            tv.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color_dark));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color));
        }
    }

    /**
     * Text color of news card titles.
     */
    public static void setTitleTextColor(Context context, TextView tv, boolean isNeedDrawDark) {
        if (checkViewIsNull(tv)) {
            return;
        }
        if (isNeedDrawDark) {
            tv.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color_dark));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color));
        }
    }

}
