/*
 * Adds video-detail fields and ad-slot settings on top of the base detail intent parsing. Video
 * title, thumbnail, play URL, duration and play count come first from intent extras, and the data
 * URI's query fills them only when the extra is empty or 0. Ad ids, page size, float-ad settings
 * and list ad positions come only from the URI query, so they keep their defaults when the intent
 * has no data URI.
 */
package tibl.sdk.lib.feed.module.core.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;

public class CustomDetailActivityIntentParams extends DetailActivityIntentParams
{
    // 视频标题
    public static final String EXTRA_KEY_V_TITLE = "vTitle";
    // 视频缩略图
    public static final String EXTRA_KEY_V_THUMB = "vThumb";
    // 视频播放地址
    public static final String EXTRA_KEY_V_PLAY_URL = "vPlayUrl";
    // 视频时长
    public static final String EXTRA_KEY_V_Duration = "vDur";
    // 视频播放次数
    public static final String EXTRA_KEY_V_PLAY_COUNTS = "vPlayCounts";

    /**
     * Read with getStringArrayListExtra; it stays null when the extra is absent.
     */
    public static final String EXTRA_KEY_REPORT_URLS_V_END = "reportUrlsVEnd";


    // 视频ID
    public static final String QUERY_KEY_VIDEO_ID = "video_id";
    // 每页视频数
    public static final String QUERY_KEY_SIZE = "size";
    // 视频列表广告ID
    public static final String QUERY_KEY_LIST_AD_ID = "list_ad_id";
    // 浮层广告ID
    public static final String QUERY_KEY_FLOAT_AD_ID = "float_ad_id";
    // 浮层Banner广告ID
    public static final String QUERY_KEY_FLOAT_BANNER_AD_ID = "float_banner_ad_id";
    // 浮层广告出现时间
    public static final String QUERY_KEY_FLOAT_AD_DELAY = "float_ad_delay";
    // 浮层广告自动隐藏和显示
    public static final String QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW = "ad_auto_hide_show";
    // 浮层广告样式
    public static final String QUERY_KEY_FLOAT_AD_TYPE = "float_ad_type";
    // 中部广告ID
    public static final String QUERY_KEY_V_MIDDLE_AD_ID = "v_middle_ad_id";
    // 底部广告ID
    public static final String QUERY_KEY_V_BOTTOM_AD_ID = "v_bottom_ad_id";
    // 视频列表广告位置
    public static final String QUERY_KEY_LIST_AD_POS = "list_ad_pos";

    // 视频标题
    public static final String QUERY_KEY_V_TITLE = "v_title";
    // 视频缩略图
    public static final String QUERY_KEY_V_THUMB = "v_thumb";
    // 视频播放地址
    public static final String QUERY_KEY_V_PLAY_URL = "v_play_url";
    // 视频时长
    public static final String QUERY_KEY_V_DUR = "v_dur";
    // 视频播放次数
    public static final String QUERY_KEY_V_PLAY_COUNTS = "v_play_counts";

    /**
     * Only the exact value "1" turns on auto hide and show; any other value or a missing parameter
     * leaves it off.
     */
    private static final String FLOAT_AD_AUTO_HIDE_AND_SHOW = "1";

    public String videoId;
    public int size;
    public String listAdId;
    public String floatAdId;
    public String floatBannerAdId;
    public int floatAdDelay;
    public boolean floatAdAutoHideAndShow = false;
    public String floatAdType;
    public String vMiddleAdId;
    public String vBottomAdId;
    public List<Integer> listAdPos;

    public String videoTitle;
    public String videoThumbUrl;
    public String videoPlayUrl;
    public int videoDuration;
    public int videoPlayCounts;

    public List<String> reportUrlsVEnd;

    public CustomDetailActivityIntentParams(@NonNull Intent intent)
    {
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
            // 20 is the fallback given to CommonUtils.parseInt for a missing or non-numeric size.
            size = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_SIZE), 20);
            listAdId = uri.getQueryParameter(QUERY_KEY_LIST_AD_ID);
            floatAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_ID);
            floatBannerAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_BANNER_AD_ID);
            floatAdDelay = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_DELAY), 0);
            floatAdAutoHideAndShow = FLOAT_AD_AUTO_HIDE_AND_SHOW.equals(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW));
            floatAdType = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_TYPE);
            vMiddleAdId = uri.getQueryParameter(QUERY_KEY_V_MIDDLE_AD_ID);
            vBottomAdId = uri.getQueryParameter(QUERY_KEY_V_BOTTOM_AD_ID);
            // The value is URL-decoded once more after getQueryParameter's own decoding, then
            // parsed as a JSON array into integer list positions.
            String listAdPostJsonStr = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_LIST_AD_POS));
            listAdPos = CommonUtils.parseJSONArray(listAdPostJsonStr);

            // Extras take priority; the query value is used only when the extra was null or empty.
            if (TextUtils.isEmpty(videoTitle)) {
                videoTitle = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_TITLE));
            }
            if (TextUtils.isEmpty(videoThumbUrl)) {
                videoThumbUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_THUMB));
            }
            if (TextUtils.isEmpty(videoPlayUrl)) {
                videoPlayUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_PLAY_URL));
            }
            // A 0 from the extras counts as absent, so an explicit 0 still falls through to the
            // query value.
            if (videoDuration == 0) {
                videoDuration = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_DUR), 0);
            }
            if (videoPlayCounts == 0) {
                videoPlayCounts = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_PLAY_COUNTS), 0);
            }
        }
    }
}
