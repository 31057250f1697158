/*
 * Carries the per-widget options for a feed view. They are built by chaining setters on an
 * instance from obtain() and passed to PrireRaStream.inflateView or createInfoWidget, which hand
 * them to NewsCardPagerView. Public int constants name the values for content type, tab style,
 * divider style, video full-screen style and video item style. Getters return stored values,
 * except isListPageVoiceEnabled, which also needs voice enabled in InfoStreamManager. The two
 * TextSize fields are mutable objects that their setters update in place.
 */
package com.smart.system.infostream;

import android.util.TypedValue;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.entity.TextSize;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class PrireRaWidgetParams {

    public static final int CONTENT_TYPE_ALL = 1;                   //全部卡片
    public static final int CONTENT_TYPE_SMALL_VIDEO = 2;           //只有小视频
    public static final int CONTENT_TYPE_NOVEL = 3;                 //小说列表
    /**
     * TabLayout's style
     */
    public static final int TAB_STYLE_DEFAULT = 0;                  //默认样式
    public static final int TAB_STYLE_NOVEL = 1;                    //小说样式
    public static final int DIVIDER_STYLE_DEFAULT = 0;              //默认样式
    public static final int DIVIDER_STYLE_BOLD = 1;                 //加粗样式
    public static final int V_FULL_SCREEN_STYLE_NONE = 0;
    public static final int V_FULL_SCREEN_STYLE_DEF = 1;
    public static final int V_FULL_SCREEN_DETAIL = 2;
    /**
     * Values for setVItemStyle; no annotation checks them.
     */
    public static final int V_ITEM_STYLE_DEF = 0;
    public static final int V_ITEM_STYLE_1 = 1;
    /**
     * PrireRaStream passes this to InfoStreamManager.setIsJumpOtherPage when it builds a widget;
     * null until setPosId is called.
     */
    private String posId;
    private boolean darkStyle = false;
    private boolean supportAdPadding = true;
    /**
     * Null until setTabStyle is called.
     */
    private PrireRaTabStyle tabStyle;
    private int vFullScreenStyle = V_FULL_SCREEN_STYLE_NONE;
    /**
     * 0 until setMaxChannels is called.
     */
    private int maxChannels;      //最多的频道个数
    /**
     * 列表标题字体和标签字体大小
     */
    private TextSize textSizeTitle = new TextSize(TypedValue.COMPLEX_UNIT_SP, null);
    /**
     * The title defaults to SP and the label to DIP, both with a null size. These objects are
     * never replaced, only updated through set(unit, size).
     */
    private TextSize textSizeLabel = new TextSize(TypedValue.COMPLEX_UNIT_DIP, null);
    private int dividerStyle = DIVIDER_STYLE_DEFAULT;
    private int imageCornerRadius = 0;
    private int vItemStyle = V_ITEM_STYLE_DEF;
    private int contentType = CONTENT_TYPE_ALL;
    //是否下滑取消scrollstate恢复settling的能力
    private boolean cancelScrollStateSettlingWhenTouchDown = false;
    //列表界面是否支持语音
    private boolean listPageVoiceEnabled = false;
    /**
     * Boxed so that null means the host made no choice, distinct from true or false.
     */
    private Boolean useBaiduNewsDetailPage = null;
    private String startSource = null;

    private PrireRaEventCallback prireRaEventCallback;

    /**
     * Private, so instances come only from obtain().
     */
    private PrireRaWidgetParams() {
    }

    public static PrireRaWidgetParams obtain() {
        return new PrireRaWidgetParams();
    }

    public int getContentType() {
        return contentType;
    }

    public int getDividerStyle() {
        return dividerStyle;
    }

    public int getImageCornerRadius() {
        return imageCornerRadius;
    }

    public int getMaxChannels() {
        return maxChannels;
    }

    public String getPosId() {
        return posId;
    }

    @Nullable
    public PrireRaEventCallback getPrireRaEventCallback() {
        return prireRaEventCallback;
    }

    public String getStartSource() {
        return startSource;
    }

    public PrireRaTabStyle getTabStyle() {
        return tabStyle;
    }

    @NonNull
    public TextSize getTextSizeLabel() {
        // Returns the live object, so changes made to it also change these params.
        return textSizeLabel;
    }

    @NonNull
    public TextSize getTextSizeTitle() {
        return textSizeTitle;
    }

    @Nullable
    public Boolean getUseBaiduNewsDetailPage() {
        return useBaiduNewsDetailPage;
    }

    @VFullscreenStyle
    public int getVFullScreenStyle() {
        return vFullScreenStyle;
    }

    public int getVItemStyle() {
        return vItemStyle;
    }

    public boolean isCancelScrollStateSettlingWhenTouchDown() {
        return cancelScrollStateSettlingWhenTouchDown;
    }

    public boolean isDarkStyle() {
        return darkStyle;
    }

    public boolean isListPageVoiceEnabled() {
        // Both this widget's flag and InfoStreamManager's voice switch must be on. For example,
        // after setListPageVoiceEnabled(true) this still reads false while voice is off.
        return listPageVoiceEnabled && InfoStreamManager.getInstance().isVoiceEnabled();
    }

    public PrireRaWidgetParams setCancelScrollStateSettlingWhenTouchDown(boolean cancelScrollStateSettlingWhenTouchDown) {
        this.cancelScrollStateSettlingWhenTouchDown = cancelScrollStateSettlingWhenTouchDown;
        return this;
    }

    public PrireRaWidgetParams setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public PrireRaWidgetParams setDarkStyle(boolean isDarkStyle) {
        this.darkStyle = isDarkStyle;
        return this;
    }

    /**
     * 调节分割线样式
     *
     * @param style {@link #DIVIDER_STYLE_DEFAULT} 或者其他
     */
    public PrireRaWidgetParams setDividerStyle(int style) {
        this.dividerStyle = style;
        return this;
    }

    public PrireRaWidgetParams setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
        return this;
    }

    public PrireRaWidgetParams setListPageVoiceEnabled(boolean listPageVoiceEnabled) {
        this.listPageVoiceEnabled = listPageVoiceEnabled;
        return this;
    }

    public PrireRaWidgetParams setMaxChannels(int maxChannels) {
        this.maxChannels = maxChannels;
        return this;
    }

    public PrireRaWidgetParams setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public PrireRaWidgetParams setPrireRaEventCallback(PrireRaEventCallback prireRaEventCallback) {
        this.prireRaEventCallback = prireRaEventCallback;
        return this;
    }

    public PrireRaWidgetParams setStartSource(String startSource) {
        this.startSource = startSource;
        return this;
    }

    public PrireRaWidgetParams setSupportAdPadding(boolean supportAdPadding) {
        this.supportAdPadding = supportAdPadding;
        return this;
    }

    public PrireRaWidgetParams setTabStyle(PrireRaTabStyle style) {
        this.tabStyle = style;
        return this;
    }

    /**
     * 设置标签字体大小
     *
     * @param unit {@link TypedValue#COMPLEX_UNIT_DIP} 或者其他
     */
    public PrireRaWidgetParams setTextSizeLabel(int unit, Float size) {
        // Updates the held TextSize in place; a null size is stored as given.
        this.textSizeLabel.set(unit, size);
        return this;
    }

    /**
     * 设置列表标题字体大小
     *
     * @param unit {@link TypedValue#COMPLEX_UNIT_DIP}
     */
    public PrireRaWidgetParams setTextSizeTitle(int unit, Float size) {
        this.textSizeTitle.set(unit, size);
        return this;
    }

    public PrireRaWidgetParams setUseBaiduNewsDetailPage(Boolean useBaiduNewsDetailPage) {
        this.useBaiduNewsDetailPage = useBaiduNewsDetailPage;
        return this;
    }

    public PrireRaWidgetParams setVFullScreenStyle(@VFullscreenStyle int vFullScreenStyle) {
        this.vFullScreenStyle = vFullScreenStyle;
        return this;
    }

    public PrireRaWidgetParams setVItemStyle(int vItemStyle) {
        this.vItemStyle = vItemStyle;
        return this;
    }

    public boolean supportAdPadding() {
        return supportAdPadding;
    }

    @Override
    public String toString() {
        // Only posId, darkStyle and supportAdPadding appear; the debug logs in PrireRaStream print
        // this string.
        return "PrireRaWidgetParams{" +
                "posId='" + posId + '\'' +
                ", darkStyle=" + darkStyle +
                ", supportAdPadding=" + supportAdPadding +
                '}';
    }

    public PrireRaWidgetParams setTextSizeLabel(TextSize textSizeLabel) {
        // A null argument is ignored and the current size is kept. Otherwise unit and size are
        // copied, so later changes to the argument do not affect these params.
        if (textSizeLabel != null) {
            this.textSizeLabel.set(textSizeLabel.unit, textSizeLabel.size);
        }
        return this;
    }

    public PrireRaWidgetParams setTextSizeTitle(TextSize textSizeTitle) {
        if (textSizeTitle != null) {
            this.textSizeTitle.set(textSizeTitle.unit, textSizeTitle.size);
        }
        return this;
    }

    /**
     * SOURCE retention: the annotation serves only lint checks and is absent at runtime.
     */
    @IntDef(value = {V_FULL_SCREEN_STYLE_DEF, V_FULL_SCREEN_STYLE_NONE, V_FULL_SCREEN_DETAIL}, flag = true)
    @Retention(RetentionPolicy.SOURCE)
    public @interface VFullscreenStyle {
    }

    /** Whether this widget may read news titles aloud; on by default. */
    private boolean supportReadText = true;

    public boolean isSupportReadText() {
        return supportReadText;
    }

    public PrireRaWidgetParams setSupportReadText(boolean supportReadText) {
        this.supportReadText = supportReadText;
        return this;
    }
}
