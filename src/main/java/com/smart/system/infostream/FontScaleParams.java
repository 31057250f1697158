/*
 * Holds the font-size settings for article detail pages, built with chained setters on an instance
 * from obtain(). The scale values and the labels correspond by index, and defaultFontScaleLevel
 * indexes into both (1 selects 1.0f and "标准"). readFontScaleLevel and writeFontScaleLevel store
 * the user's chosen level through a supplied Callback or, when none is set, through PrireRaPrefs
 * under the key "font_scale_level".
 */
package com.smart.system.infostream;

import android.content.Context;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.infostream.data.PrireRaPrefs;

/**
 * 默认文章字号大小参数
 */
public class FontScaleParams {

    // 文章字体缩放等级（默认缩放级别，0表示小字，1表示标准，以此类推。 若默认不是标准字号，需要同步更换 fontScaleValues 和 fontScaleDesc 的值）
    private int defaultFontScaleLevel = 1;

    // 文章字体缩放尺寸（需要和 字号描述长度相同）
    private float[] fontScaleValues = new float[]{0.8f, 1.0f, 1.2f, 1.4f};
    // 文章字体大小描述（需要和 字号大小长度相同）
    private String[] fontScaleDesc = new String[]{"小", "标准", "大", "超大"};
    // 记住用户的字体大小，也可通过外部传入通过此步骤自行保存
    private Callback callback;

    /*---------------------------- 新闻字号调节公共参数 ----------------------------*/
    private boolean supportFontScaleSetting = true;// 是否支持新闻字号调节功能，默认true


    /*---------------------------- HTML详情页 字号调节参数 ----------------------------*/

    private int webViewBaseTextZoom = 100;// 网页详情页的基础文字缩放

    /*---------------------------- 自定义类型详情页 字号调节参数 ----------------------------*/
    private CpuLpFontSize webDetailBaiduFontScale = CpuLpFontSize.REGULAR;// 百度自定义类型详情页字号大小


    /**
     * The constructor is private, so instances come only from obtain(), which returns a new object
     * with the defaults above on every call.
     */
    private FontScaleParams() {
    }

    public static FontScaleParams obtain() {

        return new FontScaleParams();
    }

    public int getDefaultFontScaleLevel() {
        return defaultFontScaleLevel;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its entries changes this object's
     * labels. getFontScaleValues behaves the same way.
     */
    public String[] getFontScaleDesc() {
        return fontScaleDesc;
    }

    public float[] getFontScaleValues() {
        return fontScaleValues;
    }

    public CpuLpFontSize getWebDetailBaiduFontScale() {
        return webDetailBaiduFontScale;
    }

    public int getWebViewBaseTextZoom() {
        return webViewBaseTextZoom;
    }

    public boolean isSupportFontScaleSetting() {
        return supportFontScaleSetting;
    }

    /**
     * A set callback takes over reading entirely. Without one, the level is read through
     * PrireRaPrefs under "font_scale_level", with defaultFontScaleLevel passed in.
     */
    int readFontScaleLevel(Context context) {
        if (callback != null) {
            return callback.readFontScaleLevel(context);
        }
        // Reads the same key that writeFontScaleLevel writes, so a level saved without a callback
        // comes back here. One call never mixes the callback and the prefs.
        return PrireRaPrefs.get().getInt(context, "font_scale_level", defaultFontScaleLevel);
    }

    public FontScaleParams setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The level is stored as given, with no check against the lengths of fontScaleValues or
     * fontScaleDesc; callers must keep it a valid index into both.
     */
    public FontScaleParams setDefaultFontScaleLevel(int defaultFontScaleLevel) {
        this.defaultFontScaleLevel = defaultFontScaleLevel;
        return this;
    }

    public FontScaleParams setFontScaleDesc(String[] fontScaleDesc) {
        this.fontScaleDesc = fontScaleDesc;
        return this;
    }

    public FontScaleParams setFontScaleValues(float[] fontScaleValues) {
        this.fontScaleValues = fontScaleValues;
        return this;
    }

    public FontScaleParams setSupportFontScaleSetting(boolean supportFontScaleSetting) {
        this.supportFontScaleSetting = supportFontScaleSetting;
        return this;
    }

    public FontScaleParams setWebDetailBaiduFontScale(CpuLpFontSize webDetailBaiduFontScale) {
        // A null argument is ignored and the current value (REGULAR by default) is kept. The other
        // setters store whatever they receive.
        if (webDetailBaiduFontScale != null) {
            this.webDetailBaiduFontScale = webDetailBaiduFontScale;
        }
        return this;
    }

    /**
     * Ignores its argument and changes no field; it still returns this, so call chains keep
     * working.
     */
    @Deprecated
    public FontScaleParams setWebDetailHtmlFontScale(float webDetailHtmlFontScale) {
        return this;
    }

    public FontScaleParams setWebViewBaseTextZoom(int webViewBaseTextZoom) {
        this.webViewBaseTextZoom = webViewBaseTextZoom;
        return this;
    }

    void writeFontScaleLevel(Context context, int fontScaleLevel) {
        if (callback != null) {
            callback.writeFontScaleLevel(context, fontScaleLevel);
        } else {
            // With a callback set, nothing is written to PrireRaPrefs. Setting or clearing a
            // callback later can therefore make reads and writes use different stores.
            PrireRaPrefs.get().edit(context).putInt("font_scale_level", fontScaleLevel).commit();
        }

    }

    public interface Callback {

        int readFontScaleLevel(Context context);

        void writeFontScaleLevel(Context context, int fontScaleLevel);
    }
}
