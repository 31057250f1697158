/*
 * Chooses between a light and a dark color resource for news-card views based on the darkMode
 * flag, and either applies the color to a view or returns the resolved color int. Each setter
 * except setHolderTitleColor first passes its view to checkViewIsNull, which logs an error and
 * makes the setter return without changing anything when the view is null. Text colors and
 * returned ints are resolved through Resources.getColor, while background colors go through
 * ContextCompat.getColor. The class keeps no state, so calls can come in any order, and each call
 * only sets the one color it names. The context is dereferenced without a check, so callers must
 * pass a non-null one.
 */
package gg.gg.gg.lflw.gg.infostream.newscard;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemBaseViewHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;

public class DarkModeHelper
{
    /**
     * Log tag used only by checkViewIsNull when it reports a null view.
     */
    private static final String TAG = "DarkModeHelper";

    /**
     * Resolves the selected pager title color pair. For the same arguments it gives exactly the
     * same result as getSelectedColor, so changing the resources used by one without the other
     * makes the two diverge.
     */
    public static int getStartColor(Context context, boolean darkMode)
    {
        if (darkMode)
        {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        }
        else
        {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * Colors the text of an item that has not been read. The matching read-state color is set by
     * setAlreadlyReadTextColor, so a view switches state by calling the other method.
     */
    public static void setNoReadTextColor(Context context, TextView view, boolean darkMode)
    {
        if (checkViewIsNull(view))
        {
            return;
        }
        if (darkMode)
        {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text_dark));
        }
        else
        {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text));
        }
    }

    /**
     * Takes any View so that TextView, ComBoxView and plain View callers can share it. It returns
     * true after logging, and callers treat that as "skip this call", so a missing view never
     * throws here.
     */
    private static boolean checkViewIsNull(View view)
    {
        if(view==null)
        {
            DebugLogUtil.e(TAG, "View == null!");
            return true;
        }
        return false;
    }

    /**
     * Uses the same resource pair as setHolderTitleColor. Read item text and holder titles
     * therefore change together when these colors are edited.
     */
    public static void setAlreadlyReadTextColor(Context context, TextView view, boolean darkMode)
    {
        if (checkViewIsNull(view))
        {
            return;
        }
        if (darkMode)
        {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        }
        else
        {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    public static void setTitleTextColor(Context context, TextView view, boolean darkMode)
    {
        if (checkViewIsNull(view))
        {
            return;
        }
        if (darkMode)
        {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color_dark));
        }
        else
        {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color));
        }
    }

    public static void setLoadingTextColor(Context context, TextView view, boolean darkMode)
    {
        if (checkViewIsNull(view))
        {
            return;
        }
        if (darkMode)
        {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color_dark));
        }
        else
        {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color));
        }
    }

    public static void setLabelTextColor(Context context, TextView view, boolean darkMode)
    {
        if (checkViewIsNull(view))
        {
            return;
        }
        if (darkMode)
        {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color_dark));
        }
        else
        {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color));
        }
    }

    public static void setSourceTextColor(Context context, TextView view, boolean darkMode)
    {
        if (checkViewIsNull(view))
        {
            return;
        }
        if (darkMode)
        {
            view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color_dark));
        }
        else
        {
            view.setTextColor(context.getResources().getColor(R.color
                                                                      .smart_info_card_item_bottom_source_color));
        }
    }

    /**
     * Background for a ComBoxView, which is passed to checkViewIsNull and so is a View. This
     * setter uses a different resource pair from setCardContainerBackgroundColor and
     * setListContainerBackgroundColor.
     */
    public static void setBackgroundColor(Context context, ComBoxView view, boolean darkMode)
    {
        if (checkViewIsNull(view))
        {
            return;
        }
        if (darkMode)
        {
            // ContextCompat.getColor resolves through the context's theme on API 23 and later,
            // whereas the text setters use the older Resources.getColor(int).
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color_dark));
        }
        else
        {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color));
        }
    }

    /**
     * Background for the list container. It uses a separate resource from the card container
     * background, so the two can be themed independently.
     */
    public static void setListContainerBackgroundColor(Context context, View view, boolean darkMode)
    {
        if (checkViewIsNull(view))
        {
            return;
        }
        if (darkMode)
        {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color
                    .smart_info_card_background_color_dark));
        }
        else
        {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color
                    .smart_info_card_background_color));
        }
    }

    public static void setHintBackgroundColor(Context context, View view, boolean darkMode)
    {
        if (checkViewIsNull(view))
        {
            return;
        }
        if (darkMode)
        {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color
                    .smart_info_header_hint_view_color_dark));
        }
        else
        {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color
                    .smart_info_header_hint_view_color));
        }
    }

    public static void setLoadingFailTextColor(Context context, TextView view, boolean darkMode)
    {
        if (checkViewIsNull(view))
        {
            return;
        }
        if (darkMode)
        {
            view.setTextColor(context.getResources().getColor(R.color
                    .smart_info_loading_fail_text_color_dark));
        }
        else
        {
            view.setTextColor(context.getResources().getColor(R.color
                    .smart_info_loading_fail_text_color));
        }
    }

    /**
     * Checks holder for null itself, without logging, instead of calling checkViewIsNull. The
     * resolved read-text color is handed to the holder, which decides where to apply it.
     */
    public static void setHolderTitleColor(Context context, CardsItemBaseViewHolder holder, boolean darkMode)
    {
        if (holder == null)
        {
            return;
        }
        if (darkMode)
        {
            holder.setTitleColor(context.getResources().getColor(R.color
                    .smart_info_card_item_already_read_text_dark));
        }
        else
        {
            holder.setTitleColor(context.getResources().getColor(R.color
                    .smart_info_card_item_already_read_text));
        }
    }

    /**
     * Returns the pager title divider color as an int for callers that draw or set it themselves.
     * Nothing is applied to a view here.
     */
    public static int getDivisionColor(Context context, boolean darkMode)
    {
        if (darkMode)
        {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark);
        }
        else
        {
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
        }
    }

    /**
     * Returns the same value as getStartColor for the same darkMode flag.
     */
    public static int getSelectedColor(Context context, boolean darkMode)
    {
        if (darkMode)
        {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        }
        else
        {
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * Sets the pager indicator background. A null indicatorLayout is logged and ignored, as in the
     * other setters.
     */
    public static void setIndicatorBackgroundColor(Context context, View indicatorLayout, boolean darkMode)
    {
        if (checkViewIsNull(indicatorLayout))
        {
            return;
        }
        if (darkMode)
        {
            indicatorLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color_dark));
        }
        else
        {
            indicatorLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color));
        }
    }

    /**
     * Card container background, a different resource pair from the list container one used by
     * setListContainerBackgroundColor.
     */
    public static void setCardContainerBackgroundColor(Context context, View view, boolean darkMode)
    {
        if (checkViewIsNull(view))
        {
            return;
        }
        if (darkMode)
        {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_dark));
        }
        else
        {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background));
        }
    }
}
