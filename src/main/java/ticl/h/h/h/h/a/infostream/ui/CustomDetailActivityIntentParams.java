/*
 * Builds the video detail page's parameters from a launching Intent, on top of the news-detail
 * parsing done by the superclass. Video metadata (play URL, title, thumbnail, duration, play count
 * and end-of-play report URLs) is read from Intent extras first. The data URI's query string then
 * supplies the video id, the list size and every ad slot setting. It also backfills any metadata
 * that the extras left empty or zero. All values are read once in the constructor into public
 * fields, which callers read directly.
 */
package ticl.h.h.h.h.a.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;

/**
 * 视频详情页的intent的参数封装
 */
public class CustomDetailActivityIntentParams extends DetailActivityIntentParams {

    /**
     * 视频id
     */
    public String videoId;

    /**
     * 列表 size
     */
    public int size;

    /**
     * 信息流广告位 id
     */
    public String listAdId;

    /**
     * 浮层广告id
     */
    public String floatAdId;

    /**
     * 是否自动隐藏和显示
     */
    public boolean floatAdAutoHideAndShow = false;

    /**
     * Auto hide and show turns on only when the query value equals this string exactly; a missing
     * or different value leaves it false.
     */
    private static final String FLOAT_AD_AUTO_HIDE_AND_SHOW = "1";

    /**
     * 角标广告id
     */
    public String floatBannerAdId;

    public String vMiddleAdId;

    public String vBottomAdId;

    /**
     * 开始显示浮层时间点
     */
    public int floatAdDelay;

    /**
     * 浮层广告类型
     */
    public String floatAdType;

    public String videoPlayUrl;

    public String videoTitle;

    public String videoThumbUrl;

    public int videoDuration;

    public int videoPlayCounts;

    /**
     * Filled only from the Intent extra, with no query fallback, so it stays null when the extra
     * is absent.
     */
    public List<String> reportUrlsVEnd;

    // 信息流广告位置
    public List<Integer> listAdPos;

    /**
     * URL中视频id的字段名称
     */
    public static final String QUERY_KEY_VIDEO_ID = "video_id";

    public static final String QUERY_KEY_SIZE = "size";

    public static final String QUERY_KEY_LIST_AD_ID = "list_ad_id";

    public static final String QUERY_KEY_FLOAT_AD_ID = "float_ad_id";

    public static final String QUERY_KEY_FLOAT_BANNER_AD_ID = "float_banner_ad_id";

    public static final String QUERY_KEY_FLOAT_AD_TYPE = "float_ad_type";

    public static final String QUERY_KEY_FLOAT_AD_DELAY = "float_ad_delay";

    public static final String QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW = "ad_auto_hide_show";

    public static final String QUERY_KEY_V_MIDDLE_AD_ID = "v_middle_ad_id";

    public static final String QUERY_KEY_V_BOTTOM_AD_ID = "v_bottom_ad_id";

    public static final String QUERY_KEY_LIST_AD_POS = "list_ad_pos";

    /**
     * 视频播放地址
     */
    public static final String EXTRA_KEY_V_PLAY_URL = "vPlayUrl";
    /**
     * Each video metadata value has an extra key and a query key; the extra wins, and the query
     * key is read only when the extra is empty (or zero for the numeric ones).
     */
    public static final String QUERY_KEY_V_PLAY_URL = "v_play_url";

    /**
     * 视频标题
     */
    public static final String EXTRA_KEY_V_TITLE = "vTitle";
    public static final String QUERY_KEY_V_TITLE = "v_title";

    /**
     * 视频缩略图的地址
     */
    public static final String EXTRA_KEY_V_THUMB = "vThumb";
    public static final String QUERY_KEY_V_THUMB = "v_thumb";

    /**
     * 视频的时长
     */
    public static final String EXTRA_KEY_V_Duration = "vDur";
    public static final String QUERY_KEY_V_DUR = "v_dur";

    /**
     * 播放次数
     */
    public static final String EXTRA_KEY_V_PLAY_COUNTS = "vPlayCounts";

    public static final String QUERY_KEY_V_PLAY_COUNTS = "v_play_counts";

    /**
     * 播放完成上报链接
     */
    public static final String EXTRA_KEY_REPORT_URLS_V_END = "reportUrlsVEnd";

    /**
     * The superclass constructor runs first and fills the shared news-detail fields. Without a
     * data URI, videoId and all ad ids stay null, size and floatAdDelay stay 0, and the metadata
     * comes from extras alone.
     */
    public CustomDetailActivityIntentParams(@NonNull Intent intent) {
        super(intent);
        videoPlayUrl = intent.getStringExtra(EXTRA_KEY_V_PLAY_URL);
        videoTitle = intent.getStringExtra(EXTRA_KEY_V_TITLE);
        videoThumbUrl = intent.getStringExtra(EXTRA_KEY_V_THUMB);
        videoDuration = intent.getIntExtra(EXTRA_KEY_V_Duration, 0);
        videoPlayCounts = intent.getIntExtra(EXTRA_KEY_V_PLAY_COUNTS, 0);
        reportUrlsVEnd = intent.getStringArrayListExtra(EXTRA_KEY_REPORT_URLS_V_END);
        Uri uri = intent.getData();
        if (uri != null) {
            videoId = uri.getQueryParameter(QUERY_KEY_VIDEO_ID);
            // 20 is passed as the fallback for size, but it applies only when a data URI exists;
            // otherwise size keeps Java's default 0.
            size = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_SIZE), 20);
            listAdId = uri.getQueryParameter(QUERY_KEY_LIST_AD_ID);
            floatAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_ID);
            floatBannerAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_BANNER_AD_ID);
            floatAdDelay = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_DELAY), 0);
            floatAdAutoHideAndShow = FLOAT_AD_AUTO_HIDE_AND_SHOW.equals(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW));
            floatAdType = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_TYPE);
            vMiddleAdId = uri.getQueryParameter(QUERY_KEY_V_MIDDLE_AD_ID);
            vBottomAdId = uri.getQueryParameter(QUERY_KEY_V_BOTTOM_AD_ID);
            // The query value is URL-decoded before it is parsed as a JSON array of list ad
            // positions.
            listAdPos = CommonUtils.parseJSONArray(CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_LIST_AD_POS)));

            // The text fallbacks taken from the URI are URL-decoded, unlike the plain ad id
            // parameters above.
            if (TextUtils.isEmpty(videoTitle)) {
                videoTitle = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_TITLE));
            }
            if (TextUtils.isEmpty(videoThumbUrl)) {
                videoThumbUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_THUMB));
            }
            if (TextUtils.isEmpty(videoPlayUrl)) {
                videoPlayUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_PLAY_URL));
            }
            // Zero counts as unset, so an extra that really carried 0 also falls back to the
            // query; e.g. with no vDur extra and v_dur=95, videoDuration becomes 95.
            if (videoDuration == 0) {
                videoDuration = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_DUR), 0);
            }
            if (videoPlayCounts == 0) {
                videoPlayCounts = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_PLAY_COUNTS), 0);
            }
        }
    }

}
