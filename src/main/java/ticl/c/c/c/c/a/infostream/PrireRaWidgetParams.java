/*
 * Holds the settings a caller picks before the info-stream widget is built: content type, dark
 * style, ad padding, position id, full-screen video style, event callback, text sizes, tab style,
 * divider style, image corner radius and video card style. The constructor is private, so obtain()
 * is the only way to get an instance. Each setter returns the same object, so calls chain, as in
 * obtain().setPosId(id).setDarkStyle(true). The two TextSize objects are created with the
 * instance, and their setters write into them instead of replacing them.
 */
package ticl.c.c.c.c.a.infostream;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.TypedValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ticl.c.c.c.c.a.infostream.entity.TextSize;

/**
 * 信息流组件实例化参数
 */
@Keep
public class PrireRaWidgetParams {

	/**
	 * 正常样式
	 */
	public static final int TAB_STYLE_DEFAULT = 0;

	/**
	 * 小说样式
	 */
	public static final int TAB_STYLE_NOVEL = 1;

	/**
	 * 头条、视频、小说全部内容
	 */
	public static final int CONTENT_TYPE_ALL = 1;

	/**
	 * 头条和小说
	 */
	public static final int CONTENT_TYPE_SMALL_VIDEO = 2;

	/**
	 * 小说专栏
	 */
	public static final int CONTENT_TYPE_NOVEL = 3;

	/**
	 * 不矫正样式
	 */
	public static final int V_FULL_SCREEN_STYLE_NONE = 0;

	/**
	 * 默认
	 */
	public static final int V_FULL_SCREEN_STYLE_DEF = 1;

    /**
     * 详情页样式
     */
    public static final int V_FULL_SCREEN_DETAIL = 2;

	/**
	 * 分割线样式（信息流卡片），默认值，细
	 */
	public static final int DIVIDER_STYLE_DEFAULT = 0;

	/**
	 * 分割线样式（信息流卡片），粗
	 */
	public static final int DIVIDER_STYLE_BOLD = 1;

	/**
	 * 视频卡片的样式  默认
	 */
	public static final int V_ITEM_STYLE_DEF = 0;

	/**
	 * 视频卡片的样式1
	 */
	public static final int V_ITEM_STYLE_1 = 1;

	/**
	 * Defaults until a setter runs: light style, ad padding on, no position id, no callback, no
	 * tab style.
	 */
	private boolean darkStyle = false;
	private boolean supportAdPadding = true;
	private String  posId;
	private int vFullScreenStyle = V_FULL_SCREEN_STYLE_NONE;
	private PrireRaEventCallback prireRaEventCallback;

	/**
	 * Title size starts in SP units and label size in DIP units, each with a null size. Neither
	 * reference is reassigned anywhere in this class, which is what lets the two getters be marked
	 * non-null.
	 */
	private TextSize textSizeTitle = new TextSize(TypedValue.COMPLEX_UNIT_SP, null);
	private TextSize textSizeLabel = new TextSize(TypedValue.COMPLEX_UNIT_DIP, null);
	private PrireRaTabStyle tabStyle;
	private int dividerStyle = DIVIDER_STYLE_DEFAULT; // 分割线样式
    private int imageCornerRadius = 0; // 图片圆角（信息流卡片）
    private int vItemStyle = V_ITEM_STYLE_DEF; // 视频卡片样式
    private int contentType = CONTENT_TYPE_ALL; // 组件内容类型

	/**
	 * Private, so instances come only through obtain().
	 */
	private PrireRaWidgetParams() {}


	public static PrireRaWidgetParams obtain() {
		return new PrireRaWidgetParams();
	}

	/**
	 * Starts at CONTENT_TYPE_ALL (1). setContentType stores whatever int it is given.
	 */
	public int getContentType() {
		return contentType;
	}

	public int getDividerStyle() {
		return dividerStyle;
	}

	public int getImageCornerRadius() {
		return imageCornerRadius;
	}

	/**
	 * Null until setPosId is called.
	 */
	public String getPosId() {
		return posId;
	}

	/**
	 * Null until setPrireRaEventCallback is called, so callers must check before use.
	 */
	@Nullable
	public PrireRaEventCallback getPrireRaEventCallback() {
		return prireRaEventCallback;
	}

	/**
	 * Null unless setTabStyle was called.
	 */
	public PrireRaTabStyle getTabStyle() {
		return tabStyle;
	}

	@NonNull
	public TextSize getTextSizeLabel() {
		return textSizeLabel;
	}

	@NonNull
	public TextSize getTextSizeTitle() {
		return textSizeTitle;
	}

	public int getVFullScreenStyle() {
		return vFullScreenStyle;
	}

	public int getVItemStyle() {
		return vItemStyle;
	}

	public boolean isDarkStyle() {
		return darkStyle;
	}

	/**
	 * 设置组件内容类型
	 * 		1.包含 头条、视频、小说全部内容
	 * 		2.支持 头条 + 小说
	 * 		3.仅 小说
	 * @param contentType 组件内容类型
	 * @return
	 */
	public PrireRaWidgetParams setContentType(int contentType) {
		// Stored as given, with no check against the CONTENT_TYPE constants.
		this.contentType = contentType;
		return this;
	}

	/**
	 * 夜间模式开关<br>
	 *
	 * @param darkStyle true 打开
	 * @return
	 */
	public PrireRaWidgetParams setDarkStyle(boolean darkStyle) {
		this.darkStyle = darkStyle;
		return this;
	}

	/**
	 * 设置分割线样式
	 * @param dividerStyle <br/>
	 * 	{DIVIDER_STYLE_DEFAULT 默认  DIVIDER_STYLE_BOLD 粗 }
	 * @return
	 */
	public PrireRaWidgetParams setDividerStyle(int dividerStyle) {
		this.dividerStyle = dividerStyle;
		return this;
	}

    public PrireRaWidgetParams setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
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

	/**
	 * 是否支持广告间距<br>
	 */
	public PrireRaWidgetParams setSupportAdPadding(boolean supportAdPadding) {
		this.supportAdPadding = supportAdPadding;
		return this;
	}

	public PrireRaWidgetParams setTabStyle(PrireRaTabStyle tabStyle) {
		this.tabStyle = tabStyle;
		return this;
	}


	/** 标签文字大小设置*/
	public PrireRaWidgetParams setTextSizeLabel(int unit, Float size) {
		// Updates the existing label TextSize in place, so a reference obtained earlier from
		// getTextSizeLabel sees the new unit and size.
		this.textSizeLabel.set(unit, size);
		return this;
	}

	/** 标签文字大小设置*/
	public PrireRaWidgetParams setTextSizeLabel(TextSize textSize) {
		// A null argument leaves the current label size unchanged. Otherwise only the unit and
		// size are copied, and the passed object itself is not kept.
		if (textSize != null) {
			this.textSizeLabel.set(textSize.unit, textSize.size);
		}
		return this;
	}

	/**
	 * 信息流 标题文字大小设置
	 */
	public PrireRaWidgetParams setTextSizeTitle(int unit, Float size) {
		this.textSizeTitle.set(unit, size);
		return this;
	}

	public PrireRaWidgetParams setTextSizeTitle(TextSize textSize) {
		// Same rule as the label overload: null is ignored, and the values are copied into the
		// existing title TextSize.
		if (textSize != null) {
			this.textSizeTitle.set(textSize.unit, textSize.size);
		}
		return this;
	}



	/**
	 * 设置全屏视频样式<br>
	 *
	 * @param vFullScreenStyle 全屏视频样式
	 */
	public PrireRaWidgetParams setVFullScreenStyle(@VFullscreenStyle int vFullScreenStyle) {
		// The VFullscreenStyle annotation lists no allowed values, so any int is stored. The
		// default is V_FULL_SCREEN_STYLE_NONE (0).
		this.vFullScreenStyle = vFullScreenStyle;
		return this;
	}

	/** 设置视频卡片样式 */
	public PrireRaWidgetParams setVItemStyle(int vItemStyle) {
		this.vItemStyle = vItemStyle;
		return this;
	}

	/**
	 * Starts true and changes only through setSupportAdPadding.
	 */
	public boolean supportAdPadding() {
		return supportAdPadding;
	}


	/**
	 * Source retention means this marker is dropped at compile time and does not restrict values
	 * at run time.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface VFullscreenStyle {}

	@Override
	public String toString() {
		// Only posId, darkStyle and supportAdPadding are printed. The other settings do not appear
		// in log output.
		return "PrireRaWidgetParams{" +
				"posId='" + posId + '\'' +
				", darkStyle=" + darkStyle +
				", supportAdPadding=" + supportAdPadding +
				'}';
	}
}
