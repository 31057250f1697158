/*
 * Each static method picks between a dark and a light color resource according to the isDarkMode
 * flag, then either returns the resolved color int or applies it to the view it was given. The
 * class holds no state beyond a log tag, so callers must pass the current mode every time and call
 * the setters again whenever it changes. Null views are logged through checkViewIsNull and
 * skipped. Colors are resolved either through Resources.getColor or through
 * ContextCompat.getColor, depending on the method.
 */
package ticl.shaded.sdk.lib.core.app.infostream.newscard;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.lib.smart.info.sdk.core.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.h.h.h.h.a.infostream.newscard.view.ComBoxView;
import ticl.h.h.h.h.infostream.R;

public class DarkModeHelper
{
	
	/**
	 * Log tag used only by checkViewIsNull when a caller passes a null view.
	 */
	private static final String TAG = "DarkModeHelper";
	
	/**
	 * Returns true after logging an error when the view is null, so each setter can return early
	 * instead of dereferencing it; non-null views pass through with no side effect.
	 */
	private static boolean checkViewIsNull(View view) {
		if (view == null) {
			DebugLogUtil.e(TAG, "View == null!");
			return true;
		}
		return false;
	}
	
	/**
	 * Returns a resolved color int rather than a resource id, so the caller can hand it straight
	 * to a paint or view setter.
	 */
	public static int getDivisionColor(Context context, boolean isDarkMode) {
		if (isDarkMode) {
			return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark);
		} else {
			return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
		}
		
	}
	
	/**
	 * Returns the color for the selected pager title; the caller applies it, since no view is
	 * passed in.
	 */
	public static int getSelectedColor(Context context, boolean isDarkMode) {
		if (isDarkMode) {
			return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
		} else {
			return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
		}
	}
	
	
	/**
	 * Resolves exactly the same pair of resources as getSelectedColor, so both methods always
	 * return the same color for the same mode.
	 */
	public static int getStartColor(Context context, boolean isDarkMode) {
		if (isDarkMode) {
			return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
		} else {
			return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
		}
	}
	
	/**
	 * Colors the text of an item already marked as read; setNoReadTextColor is the counterpart for
	 * unread items, and the caller decides which one applies.
	 */
	public static void setAlreadlyReadTextColor(Context context, TextView textView, boolean isDarkMode) {
		if (checkViewIsNull(textView)) {
			return;
		}
		if (isDarkMode) {
			textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
		} else {
			textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
		}
	}
	
	/**
	 * Sets the item background of a ComBoxView; a null box is logged and ignored.
	 */
	public static void setBackgroundColor(Context context,ComBoxView comBoxView, boolean isDarkMode) {
		if (checkViewIsNull(comBoxView)) {
			return;
		}
		if (isDarkMode) {
			comBoxView.setBackgroundColor(ContextCompat.getColor(context,R.color.smart_info_card_item_background_color_dark));
		} else {
			comBoxView.setBackgroundColor(ContextCompat.getColor(context,R.color.smart_info_card_item_background_color));
		}
	}
	
	/**
	 * Uses the smart_info_card_background pair, which differs from the
	 * smart_info_card_background_color pair that setListContainerBackgroundColor uses.
	 */
	public static void  setCardContainerBackgroundColor(Context context,View cardContainer, boolean isDarkMode) {
		if (checkViewIsNull(cardContainer)) {
			return;
		}
		if (isDarkMode) {
			cardContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_dark));
		} else {
			cardContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background));
		}
	}
	
	/**
	 * Paints the background of the header hint layout; any View type is accepted.
	 */
	public static void setHintBackgroundColor(Context context, View hintLayout, boolean isDarkMode) {
		if (checkViewIsNull(hintLayout)) {
			return;
		}
		if (isDarkMode) {
			hintLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color_dark));
		} else {
			hintLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color));
		}
	}
	
	
	/**
	 * Unlike the view setters, a null holder returns without logging. The title color is taken
	 * from the already-read text resources and passed through the holder's own setTitleColor.
	 */
	public static void setHolderTitleColor(Context context, CardsItemBaseViewHolder holder, boolean isDarkMode) {
		if (holder == null) {
			return;
		}
		if (isDarkMode) {
			holder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
		} else {
			holder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
		}
	}
	
	/**
	 * Colors the pager indicator by setting its background, not a tint, so any drawable background
	 * already on the view is replaced.
	 */
	public static void setIndicatorBackgroundColor(Context context, View indicator, boolean isDarkMode) {
		if (checkViewIsNull(indicator)) {
			return;
		}
		if (isDarkMode) {
			indicator.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color_dark));
		} else {
			indicator.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color));
		}
	}
	
	/**
	 * Colors the bottom label text of a card item.
	 */
	public static void setLabelTextColor(Context context, TextView textView, boolean isDarkMode) {
		if (checkViewIsNull(textView)) {
			return;
		}
		if (isDarkMode) {
			textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color_dark));
		} else {
			textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color));
		}
	}
	
	/**
	 * The parameter is typed as a plain View, so any container can be passed despite its name; its
	 * background is replaced with the list background color.
	 */
	public static void setListContainerBackgroundColor(Context context,View recyclerView,boolean isDarkMode){
		if(checkViewIsNull(recyclerView)){
			return;
		}
		if(isDarkMode){
			recyclerView.setBackgroundColor(ContextCompat.getColor(context,R.color.smart_info_card_background_color_dark));
		}else {
			recyclerView.setBackgroundColor(ContextCompat.getColor(context,R.color.smart_info_card_background_color));
		}
	}
	
	/**
	 * Colors the message shown when loading fails; setLoadingTextColor covers the bottom loading
	 * text.
	 */
	public static void setLoadingFailTextColor(Context context, TextView textView, boolean isDarkMode) {
		if (checkViewIsNull(textView)) {
			return;
		}
		if (isDarkMode) {
			textView.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color_dark));
		} else {
			textView.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color));
		}
	}
	
	public static void setLoadingTextColor(Context context, TextView textView, boolean isDarkMode) {
		if (checkViewIsNull(textView)) {
			return;
		}
		if (isDarkMode) {
			textView.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color_dark));
		} else {
			textView.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color));
		}
	}
	
	/**
	 * Colors an item's text in its unread state, from resources separate from the already-read
	 * pair.
	 */
	public static void setNoReadTextColor(Context context, TextView textView, boolean isDarkMode) {
		if (checkViewIsNull(textView)) {
			return;
		}
		if (isDarkMode) {
			textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text_dark));
		} else {
			textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text));
		}
	}
	
	
	/**
	 * Colors the bottom source text of a card item.
	 */
	public static void setSourceTextColor(Context context, TextView textView, boolean isDarkMode) {
		if (checkViewIsNull(textView)) {
			return;
		}
		if (isDarkMode) {
			textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color_dark));
		} else {
			textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color));
		}
	}
	
	/**
	 * Colors a news card title, from resources separate from the item read and unread text pairs.
	 */
	public static void setTitleTextColor(Context context, TextView textView, boolean isDarkMode) {
		if (checkViewIsNull(textView)) {
			return;
		}
		if (isDarkMode) {
			textView.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color_dark));
		} else {
			textView.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color));
		}
	}
	
}
