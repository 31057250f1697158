/*
 * Applies day or night colours from resources to news-card views. Each setter picks the dark or
 * light variant of one colour resource pair by a flag and applies it as a background or text
 * colour. The getters return the chosen colour int for callers that paint it themselves. Null
 * views are logged through checkViewIsNull and left untouched, and the helper keeps no state.
 */
package com.smart.system.infostream.newscard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;

public class DarkModeHelper {

  private static final String TAG = "DarkModeHelper";

  /**
   * Uses the card_background pair, which is separate from the card_background_color pair used for
   * the list container below.
   */
  public static void setCardContainerBackgroundColor(Context context, View view, boolean isDarkMode) {
    if (checkViewIsNull(view)) {
      return;
    }
    if (isDarkMode) {
      view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_dark));
    } else {
      view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background));
    }
  }

  /**
   * Background behind the list of cards, so it can differ from the card itself in both modes.
   */
  public static void setListContainerBackgroundColor(Context context, View view, boolean isDarkMode) {
    if (checkViewIsNull(view)) {
      return;
    }
    if (isDarkMode) {
      view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color_dark));
    } else {
      view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color));
    }
  }
  /**
   * Uses the news_card_title pair; read items get the separate already_read pair from
   * setAlreadlyReadTextColor.
   */
  public static void setTitleTextColor(Context context, TextView view, boolean isDarkMode) {
    if (checkViewIsNull(view)) {
      return;
    }
    if (isDarkMode) {
      view.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color_dark));
    } else {
      view.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color));
    }
  }

  /**
   * Source and label texts at the bottom of an item each have their own dark and light resources,
   * so they can be tuned apart.
   */
  public static void setSourceTextColor(Context context, TextView view, boolean isDarkMode) {
    if (checkViewIsNull(view)) {
      return;
    }
    if (isDarkMode) {
      view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color_dark));
    } else {
      view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color));
    }
  }

  public static void setLabelTextColor(Context context, TextView view, boolean isDarkMode) {
    if (checkViewIsNull(view)) {
      return;
    }
    if (isDarkMode) {
      view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color_dark));
    } else {
      view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color));
    }
  }

  /**
   * setNoReadTextColor and setAlreadlyReadTextColor choose between the no_read and already_read
   * pairs, so a caller picks the method by the item's read state.
   */
  public static void setNoReadTextColor(Context context, TextView view, boolean isDarkMode) {
    if (checkViewIsNull(view)) {
      return;
    }
    if (isDarkMode) {
      view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text_dark));
    } else {
      view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text));
    }
  }

  public static void setAlreadlyReadTextColor(Context context, TextView view, boolean isDarkMode) {
    if (checkViewIsNull(view)) {
      return;
    }
    if (isDarkMode) {
      view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
    } else {
      view.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
    }
  }

  /**
   * Returns the pager title divider colour without applying it. No view is involved, so there is
   * no null check.
   */
  public static int getDivisionColor(Context context,boolean isDarkMode) {
    int color;
    if (isDarkMode) {
      color  = context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark);
    } else {
      color = context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
    }
    return color;
  }

  public static int getSelectedColor(Context context, boolean isDarkMode) {
    int color;
    if (isDarkMode) {
      color = context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
    } else {
      color = context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
    }
    return color;
  }

  /**
   * Returns the same selected-title resource pair as getSelectedColor.
   */
  public static int getStartColor(Context context, boolean isDarkMode) {
    int color;
    if (isDarkMode) {
      color = context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
    } else {
      color = context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
    }
    return color;
  }

  /**
   * Background for the pager indicator view, from the pager_indicator pair.
   */
  public static void setIndicatorBackgroundColor(Context context, View view, boolean isDarkMode) {
    if (checkViewIsNull(view)) {
      return;
    }
    if (isDarkMode) {
      view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color_dark));
    } else {
      view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color));
    }
  }

  /**
   * Background for the header hint view, from the header_hint_view pair.
   */
  public static void setHintBackgroundColor(Context context, View view, boolean isDarkMode) {
    if (checkViewIsNull(view)) {
      return;
    }

    if (isDarkMode) {
      view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color_dark));
    } else {
      view.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color));
    }
  }

  /**
   * The loading and loading-failed footer texts use separate pairs, so the two states can differ
   * in colour.
   */
  public static void setLoadingTextColor(Context context, TextView view, boolean isDarkMode) {
    if (checkViewIsNull(view)) {
      return;
    }
    if (isDarkMode) {
      view.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color_dark));
    } else {
      view.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color));
    }
  }

  public static void setLoadingFailTextColor(Context context, TextView view, boolean isDarkMode) {
    if (checkViewIsNull(view)) {
      return;
    }
    if (isDarkMode) {
      view.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color_dark));
    } else {
      view.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color));
    }
  }
  /**
   * Logs an error and returns true for a null view, so each view setter stops early instead of
   * throwing.
   */
  private static boolean checkViewIsNull(View view) {
    if (view == null) {
      DebugLogUtil.e(TAG, "View == null!");
      return true;
    }
    return false;
  }


  /** Title colour of an already-read card in the older list holders. */
  public static void setHolderTitleColor(Context context,
      com.smart.system.infostream.newscard.item.CardsItemBaseViewHolder holder, boolean isNightMode) {
    // A null holder returns silently, without the error log the view setters emit; the resolved
    // colour int is passed to the holder's setTitleColor.
    if (holder == null) {
      return;
    }
    if (isNightMode) {
      holder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
    } else {
      holder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
    }
  }
}
