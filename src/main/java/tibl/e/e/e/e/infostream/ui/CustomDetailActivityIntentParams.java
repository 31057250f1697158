/*
 * Builds the video detail page's media and ad settings from a launching Intent, on top of the base
 * fields that the superclass constructor reads. Media values come first from Intent extras. When
 * the Intent carries a data Uri, its query string fills any media value the extras left empty or
 * zero, and it supplies every ad setting, since no extra carries those. Without a data Uri the ad
 * fields keep their Java defaults: null strings, 0 numbers and false.
 */
package tibl.e.e.e.e.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

import tibl.e.e.e.e.infostream.common.util.CommonUtils;

/**
 * Description: 携带自定义一些媒体参数的实体类
 */

public class CustomDetailActivityIntentParams extends DetailActivityIntentParams {

    /**
     * These extras are read with getStringExtra, getIntExtra and getStringArrayListExtra, so a
     * caller must put each value with the matching type; otherwise the getter's default comes
     * back.
     */
    public static final String EXTRA_KEY_V_TITLE = "vTitle";
    public static final String EXTRA_KEY_V_THUMB = "vThumb";
    public static final String EXTRA_KEY_V_Duration = "vDur";
    public static final String EXTRA_KEY_V_PLAY_URL = "vPlayUrl";
    public static final String EXTRA_KEY_V_PLAY_COUNTS = "vPlayCounts";
    public static final String EXTRA_KEY_REPORT_URLS_V_END = "reportUrlsVEnd";
    /**
     * Query keys carry the same media values in snake_case form; string values read through them
     * also pass through CommonUtils.decodeUrl, and numeric ones go through CommonUtils.parseInt.
     */
    public static final String QUERY_KEY_V_TITLE = "v_title";
    public static final String QUERY_KEY_V_THUMB = "v_thumb";
    public static final String QUERY_KEY_V_DUR = "v_dur";
    public static final String QUERY_KEY_V_PLAY_URL = "v_play_url";
    public static final String QUERY_KEY_V_PLAY_COUNTS = "v_play_counts";
    /* 新闻视频ID
     * 参数格式：字符串
     */
    public static final String QUERY_KEY_VIDEO_ID = "video_id";
    /* 相关视频个数(默认20)
     * 参数格式：整型
     */
    public static final String QUERY_KEY_SIZE = "size";
    /* 浮窗广告id
     * 参数格式：字符串
     */
    public static final String QUERY_KEY_FLOAT_AD_ID = "float_ad_id";
    /* 浮窗banner广告id
     * 参数格式：字符串
     */
    public static final String QUERY_KEY_FLOAT_BANNER_AD_ID = "float_banner_ad_id";
    /* 浮窗广告delay时间
     * 参数格式：整型
     */
    public static final String QUERY_KEY_FLOAT_AD_DELAY = "float_ad_delay";
    /* 自动浮窗广告显隐。
     * 1:自动显隐； 其他:不自动显隐
     * 参数格式：字符串
     */
    public static final String QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW = "ad_auto_hide_show";
    /**
     * Only the exact string "1" turns auto hide/show on; "true", "01" or a missing parameter all
     * leave it false.
     */
    private static final String FLOAT_AD_AUTO_HIDE_AND_SHOW = "1";
    /* 浮窗广告类型
     * 参数格式：字符串
     */
    public static final String QUERY_KEY_FLOAT_AD_TYPE = "float_ad_type";
    /* (参数格式：字符串)列表广告ID
     */
    public static final String QUERY_KEY_LIST_AD_ID = "list_ad_id";
    /* (参数格式：JSON数组)列表广告展示位置
     */
    public static final String QUERY_KEY_LIST_AD_POS = "list_ad_pos";
    /*(参数格式：字符串) 视频中插入广告id
     */
    public static final String QUERY_KEY_V_MIDDLE_AD_ID = "v_middle_ad_id";
    /*(参数格式：字符串) 视频底部广告id
     */
    public static final String QUERY_KEY_V_BOTTOM_AD_ID = "v_bottom_ad_id";
    public String videoTitle;
    public String videoThumbUrl;
    /**
     * Duration and play count use 0 both for "not supplied" and for a real zero, so a zero extra
     * is replaced by the query value when one exists.
     */
    public int videoDuration;
    public String videoPlayUrl;   //视频播放URL
    public int videoPlayCounts;  //视频播放次数
    /**
     * Read only from extras; without that extra it stays null, because the query string has no
     * fallback for it.
     */
    public List<String> reportUrlsVEnd; //播放结束回调URL
    public String videoId;
    /**
     * Stays 0 when the Intent has no data Uri; with a Uri, the parse call passes 20 as its
     * default.
     */
    public int size;
    public String floatAdId;
    public String floatBannerAdId;
    public int floatAdDelay;
    public boolean floatAdAutoHideAndShow = false;
    public String floatAdType;
    public String listAdId;
    /**
     * Comes from the list_ad_pos query value, which is URL-decoded and then parsed as a JSON
     * array, for example an encoded [3,8].
     */
    public List<Integer> listAdPos;
    public String vMiddleAdId;
    public String vBottomAdId;

    public CustomDetailActivityIntentParams(@NonNull Intent intent) {
        // The superclass reads the shared extras and its own query fallbacks first, so its getters
        // are already valid before any field here is set.
        super(intent);
        this.videoPlayUrl = intent.getStringExtra(EXTRA_KEY_V_PLAY_URL);
        this.videoTitle   = intent.getStringExtra(EXTRA_KEY_V_TITLE);
        this.videoThumbUrl   = intent.getStringExtra(EXTRA_KEY_V_THUMB);
        this.videoDuration = intent.getIntExtra(EXTRA_KEY_V_Duration, 0);
        this.videoPlayCounts = intent.getIntExtra(EXTRA_KEY_V_PLAY_COUNTS, 0);
        this.reportUrlsVEnd = intent.getStringArrayListExtra(EXTRA_KEY_REPORT_URLS_V_END);

        Uri uri = intent.getData();
        if (uri != null) {
            videoId = uri.getQueryParameter(QUERY_KEY_VIDEO_ID);
            size = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_SIZE), 20);
            listAdId = uri.getQueryParameter(QUERY_KEY_LIST_AD_ID);
            floatAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_ID);
            floatBannerAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_BANNER_AD_ID);
            floatAdDelay = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_DELAY), 0);
            String paramsAutoHideAndShow = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW);
            floatAdAutoHideAndShow = FLOAT_AD_AUTO_HIDE_AND_SHOW.equals(paramsAutoHideAndShow);
            floatAdType = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_TYPE);
            vMiddleAdId = uri.getQueryParameter(QUERY_KEY_V_MIDDLE_AD_ID);
            vBottomAdId = uri.getQueryParameter(QUERY_KEY_V_BOTTOM_AD_ID);
            String listAdPosStr = uri.getQueryParameter(QUERY_KEY_LIST_AD_POS);
            listAdPos = CommonUtils.parseJSONArray(CommonUtils.decodeUrl(listAdPosStr));

            // These fallbacks run after the extras above, so a present, non-empty extra wins over
            // the query value for title, thumbnail and play URL.
            if (TextUtils.isEmpty(this.videoTitle)) {
                this.videoTitle = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_TITLE));
            }
            if (TextUtils.isEmpty(this.videoThumbUrl)) {
                this.videoThumbUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_THUMB));
            }
            if (TextUtils.isEmpty(this.videoPlayUrl)) {
                this.videoPlayUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_PLAY_URL));
            }
            // Example: with no vDur extra, getIntExtra yields 0, so v_dur=95 in the query sets the
            // duration to 95.
            if (this.videoDuration == 0) {
                this.videoDuration = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_DUR), 0);
            }
            if (this.videoPlayCounts == 0) {
                this.videoPlayCounts = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_PLAY_COUNTS), 0);
            }
        }
    }
}
