/*
 * Maps a boolean dark-mode flag to paired color resources for the news card UI, either returning a
 * resolved color int or applying the color to a view's text or background. Every method picks the
 * resource ending in _dark when darkMode is true and its counterpart otherwise. Each view setter
 * first passes the view to checkViewIsNull, which logs the null and makes the setter return
 * without effect. Text colors are resolved through Resources.getColor, which takes no theme, while
 * background colors go through ContextCompat.getColor with the given context. So only the
 * background setters can resolve theme-dependent color values. No state is kept between calls.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemBaseViewHolder;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.ComBoxView;
import gg.gg.gg.lflw.gg.infostream.R;

/**
 * 处理夜间模式的工具
 */
public class DarkModeHelper {
    /**
     * Log tag used by checkViewIsNull when it reports a null view.
     */
    private static final String TAG = "DarkModeHelper";

    //获取渐变色的开始颜色
    public static int getStartColor(Context context, boolean darkMode){
        // Reads the same resource pair as getSelectedColor, so editing either of those color
        // resources changes the result of both methods.
        if(darkMode){
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        }else{
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }

    /**
     * 设置卡片未读时的文字颜色
     * @param context
     * @param textView
     * @param darkMode
     */
    public static void setNoReadTextColor(Context context,TextView textView,boolean darkMode){
        // A null TextView only produces an error log; since the method returns void, the caller
        // gets no signal that the color was not applied.
        if (checkViewIsNull(textView)) return;
        if(darkMode){
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text_dark));
        }else{
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_no_read_text));
        }

    }


    /**
     * 检查设置控件不能为空
     */
    private static boolean checkViewIsNull(View textView) {
        // Returning true for null lets every setter bail out with one early return; the log entry
        // is the only trace that a color was skipped.
        if(textView == null){
            DebugLogUtil.e(TAG, "View == null!");
            return true;
        }
        return false;
    }


    /**
     * 设置卡片点击过后的文字
     * @param context
     * @param textView
     * @param darkMode
     */
    public static void setAlreadlyReadTextColor(Context context,TextView textView,boolean darkMode){
        if (checkViewIsNull(textView)) return;
        if(darkMode){
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        }else{
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * 设置卡片的文字标题颜色
     * @param context
     * @param textView
     * @param darkMode
     */
    public static void setTitleTextColor(Context context,TextView textView,boolean darkMode){
        if (checkViewIsNull(textView)) return;
        if(darkMode){
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color_dark));
        }else{
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_news_card_title_text_color));
        }
    }



    /**
     * Colors the bottom loading text, with the same null guard and dark or light resource choice
     * as the other text setters.
     */
    public static void setLoadingTextColor(Context context, TextView textView, boolean darkMode){
        if (checkViewIsNull(textView)) return;
        if(darkMode){
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color_dark));
        }else{
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_bottom_loading_text_color));
        }
    }


    /**
     * 设置卡片底部标签的颜色
     * @param context
     * @param textView
     * @param darkMode
     */
    public static void setLabelTextColor(Context context, TextView textView,boolean darkMode){
        if (checkViewIsNull(textView)) return;
        if(darkMode){
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color_dark));
        }else {
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_label_color));
        }
    }


    /**
     * 设置卡片底部来源文字的颜色
     * @param context
     * @param mCardsItemBottomTxtSource
     * @param darkMode
     */
    public static void setSourceTextColor(Context context,TextView mCardsItemBottomTxtSource, boolean darkMode) {
        if (checkViewIsNull(mCardsItemBottomTxtSource)) return;
        if(darkMode){
            mCardsItemBottomTxtSource.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color_dark));
        }else{
            mCardsItemBottomTxtSource.setTextColor(context.getResources().getColor(R.color.smart_info_card_item_bottom_source_color));
        }
    }

    /**
     * 设置卡片的页面文字背景
     * @param context
     * @param cardsItemBottomLayout
     * @param darkMode
     */
    public static void setBackgroundColor(Context context, ComBoxView cardsItemBottomLayout, boolean darkMode) {
        // The parameter is typed ComBoxView, so only that view type is accepted, though the body
        // uses nothing beyond View.setBackgroundColor.
        if (checkViewIsNull(cardsItemBottomLayout)) return;
        if(darkMode){
            cardsItemBottomLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color_dark));
        }else{
            cardsItemBottomLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_item_background_color));
        }
    }

    /**
     * 设置卡片的背景颜色
     * @param context
     * @param listContainer
     * @param darkMode
     */
    public static void setListContainerBackgroundColor(Context context, View listContainer, boolean darkMode) {
        // Uses the smart_info_card_background_color pair, a separate resource from the
        // smart_info_card_background pair used by setCardContainerBackgroundColor, so the two can
        // differ.
        if (checkViewIsNull(listContainer)) return;
        if(darkMode){
            listContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color_dark));
        }else{
            listContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_color));
        }
    }

    /**
     * 设置刷新成功栏的颜色
     * @param context
     * @param hintview
     * @param darkMode
     */
    public static void setHintBackgroundColor(Context context, View hintview, boolean darkMode) {
        if (checkViewIsNull(hintview)) return;
        if(darkMode){
            hintview.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color_dark));
        }else{
            hintview.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_header_hint_view_color));
        }
    }

    /**
     * 设置加载失败的颜色
     * @param textView
     * @param darkMode
     */
    public static void setLoadingFailTextColor(Context context,TextView textView, boolean darkMode) {
        // Same pattern as the other text setters, using the loading-fail resource pair.
        if (checkViewIsNull(textView)) return;
        if(darkMode){
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color_dark));
        }else{
            textView.setTextColor(context.getResources().getColor(R.color.smart_info_loading_fail_text_color));
        }
    }

    /**
     * 设置holder中的几个文字颜色
     * @param holder
     * @param darkMode
     */
    public static void setHolderTitleColor(Context context,CardsItemBaseViewHolder holder, boolean darkMode) {
        // Unlike the view setters, this checks the holder directly and logs nothing on null. It
        // hands the holder the already-read text colors, the same resources
        // setAlreadlyReadTextColor applies.
        if(holder == null) return;
        if(darkMode){
            holder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text_dark));
        }else{
            holder.setTitleColor(context.getResources().getColor(R.color.smart_info_card_item_already_read_text));
        }
    }

    /**
     * 获取分割线的颜色
     * @param context
     * @param darkMode
     * @return
     */
    public static int getDivisionColor(Context context, boolean darkMode) {
        // Returns the color int instead of applying it, so the caller decides which view or
        // drawable receives the divider color.
        if(darkMode){
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color_dark);
        }else{
            return context.getResources().getColor(R.color.smart_info_card_pager_title_divider_color);
        }
    }

    /**
     * 获取选中的颜色
     * @param context
     * @param darkMode
     * @return
     */
    public static int getSelectedColor(Context context, boolean darkMode) {
        if(darkMode){
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color_dark);
        }else{
            return context.getResources().getColor(R.color.smart_info_card_pager_selected_title_color);
        }
    }



    /**
     * 设置顶部导航栏背景颜色
     * @param context
     * @param indicator
     * @param darkMode
     */
    public static void setIndicatorBackgroundColor(Context context, View indicator, boolean darkMode) {
        if (checkViewIsNull(indicator)) return;
        if(darkMode){
            indicator.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color_dark));
        }else{
            indicator.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_pager_indicator_color));
        }
    }

    /**
     * Same null guard and dark or light choice as setListContainerBackgroundColor, but with the
     * smart_info_card_background resource pair.
     */
    public static void setCardContainerBackgroundColor(Context context,
                                                       View mCardPagerLayout, boolean isDarkMode) {
        if (checkViewIsNull(mCardPagerLayout)) return;
        if(isDarkMode){
            mCardPagerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background_dark));
        }else{
            mCardPagerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.smart_info_card_background));
        }
    }
}
