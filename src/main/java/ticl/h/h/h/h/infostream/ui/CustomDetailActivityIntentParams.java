/*
 * Builds the parameter set for a video detail screen from an Intent, on top of the base fields
 * read by the superclass constructor. Video title, thumbnail, play URL, duration, play count and
 * end-of-play report URLs come from extras first. When the intent carries a data URI, its query
 * string supplies the video id, page size, ad ids and positions, and float-ad settings. It also
 * fills in any video field the extras left empty or zero. All work happens in the constructor, and
 * callers then read the public fields directly.
 */
package ticl.h.h.h.h.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import ticl.h.h.h.h.infostream.common.util.CommonUtils;

public class CustomDetailActivityIntentParams extends DetailActivityIntentParams {
    public static final String EXTRA_KEY_V_TITLE = "vTitle"; //视频标题
    public static final String EXTRA_KEY_V_THUMB = "vThumb"; //视频缩略图
    public static final String EXTRA_KEY_V_PLAY_URL = "vPlayUrl"; //视频URL
    public static final String EXTRA_KEY_V_Duration = "vDur"; //视频时长
    public static final String EXTRA_KEY_V_PLAY_COUNTS = "vPlayCounts"; //视频播放量
    /**
     * End-of-play report URLs are read only from the extras, with no query fallback, so the field
     * stays null when the intent lacks this key.
     */
    public static final String EXTRA_KEY_REPORT_URLS_V_END = "reportUrlsVEnd";

    public static final String QUERY_KEY_VIDEO_ID = "video_id";
    public static final String QUERY_KEY_SIZE = "size";
    public static final String QUERY_KEY_LIST_AD_ID = "list_ad_id";
    public static final String QUERY_KEY_FLOAT_AD_ID = "float_ad_id";
    public static final String QUERY_KEY_FLOAT_BANNER_AD_ID = "float_banner_ad_id";
    public static final String QUERY_KEY_FLOAT_AD_DELAY = "float_ad_delay";
    public static final String QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW = "ad_auto_hide_show";
    private static final String FLOAT_AD_AUTO_HIDE_AND_SHOW = "1";
    public static final String QUERY_KEY_FLOAT_AD_TYPE = "float_ad_type";
    public static final String QUERY_KEY_V_MIDDLE_AD_ID = "v_middle_ad_id";
    public static final String QUERY_KEY_V_BOTTOM_AD_ID = "v_bottom_ad_id";
    public static final String QUERY_KEY_LIST_AD_POS = "list_ad_pos";
    public static final String QUERY_KEY_V_TITLE = "v_title";
    public static final String QUERY_KEY_V_THUMB = "v_thumb";
    public static final String QUERY_KEY_V_PLAY_URL = "v_play_url";
    public static final String QUERY_KEY_V_DUR = "v_dur";
    public static final String QUERY_KEY_V_PLAY_COUNTS = "v_play_counts";

    public String videoId; //视频ID
    public String videoTitle; //视频标题
    public String videoThumbUrl; //视频缩略图
    public String videoPlayUrl; //视频URL
    public int videoDuration; //视频时长
    public int videoPlayCounts; //视频播放量
    public List<String> reportUrlsVEnd; //视频播完上报链接
    /**
     * Stays 0 when the intent has no data URI; with a URI, 20 is handed to parseInt as the
     * fallback for the size query value.
     */
    public int size; //分页item个数
    public String listAdId; //列表广告ID
    public String floatAdId; // 全屏浮层广告ID
    public String floatBannerAdId; // 沉底Banner广告ID
    public int floatAdDelay; // 浮层广告展示延时
    // 参数值为 "1" 时，已关闭的浮层广告自动隐藏和弹出
    public boolean floatAdAutoHideAndShow = false;
    public String floatAdType; // 浮层广告类型
    public String vMiddleAdId;
    public String vBottomAdId;
    /**
     * Null without a data URI; otherwise whatever parseJSONArray returns for the decoded
     * list_ad_pos value.
     */
    public List<Integer> listAdPos; //预留的广告位

    public CustomDetailActivityIntentParams(@NonNull Intent intent) {
        super(intent);
        videoPlayUrl = intent.getStringExtra(EXTRA_KEY_V_PLAY_URL);
        videoTitle = intent.getStringExtra(EXTRA_KEY_V_TITLE);
        videoThumbUrl = intent.getStringExtra(EXTRA_KEY_V_THUMB);
        // Extras are read before the query string, so they win over the query values below. The 0
        // defaults also serve as the "absent" marker that the fallbacks check.
        videoDuration = intent.getIntExtra(EXTRA_KEY_V_Duration, 0);
        videoPlayCounts = intent.getIntExtra(EXTRA_KEY_V_PLAY_COUNTS, 0);
        reportUrlsVEnd = intent.getStringArrayListExtra(EXTRA_KEY_REPORT_URLS_V_END);
        Uri data = intent.getData();
        // The video id, size, ad ids, delay, ad type and auto-hide flag are set only inside this
        // branch; without a data URI they keep their Java defaults of null, 0 or false.
        if (data != null) {
            videoId = data.getQueryParameter(QUERY_KEY_VIDEO_ID);
            size = CommonUtils.parseInt(data.getQueryParameter(QUERY_KEY_SIZE), 20);
            listAdId = data.getQueryParameter(QUERY_KEY_LIST_AD_ID);
            // 自定义广告位ID 浮层 自定义
            floatAdId = data.getQueryParameter(QUERY_KEY_FLOAT_AD_ID);
            // 自定义广告位ID 沉底 自定义
            floatBannerAdId = data.getQueryParameter(QUERY_KEY_FLOAT_BANNER_AD_ID);
            floatAdDelay = CommonUtils.parseInt(data.getQueryParameter(QUERY_KEY_FLOAT_AD_DELAY), 0);
            String adAutoHideShowState = data.getQueryParameter(QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW);
            // Calling equals on the constant handles a missing parameter, since null gives false;
            // only the exact text "1" gives true, while "true" or "01" give false.
            floatAdAutoHideAndShow = FLOAT_AD_AUTO_HIDE_AND_SHOW.equals(adAutoHideShowState);
            floatAdType = data.getQueryParameter(QUERY_KEY_FLOAT_AD_TYPE);
            // 自定义广告位ID 播放中间 自定义
            vMiddleAdId = data.getQueryParameter(QUERY_KEY_V_MIDDLE_AD_ID);
            // 自定义广告位ID 底部 自定义
            vBottomAdId = data.getQueryParameter(QUERY_KEY_V_BOTTOM_AD_ID);
            String listAdPosStr = data.getQueryParameter(QUERY_KEY_LIST_AD_POS);
            listAdPos = CommonUtils.parseJSONArray(CommonUtils.decodeUrl(listAdPosStr));
            // Each query fallback applies only when the extra was null or empty. For example, with
            // no vTitle extra and a v_title parameter present, the decoded query value becomes the
            // title.
            if (TextUtils.isEmpty(videoTitle)) {
                videoTitle = CommonUtils.decodeUrl(data.getQueryParameter(QUERY_KEY_V_TITLE));
            }
            if (TextUtils.isEmpty(videoThumbUrl)) {
                videoThumbUrl = CommonUtils.decodeUrl(data.getQueryParameter(QUERY_KEY_V_THUMB));
            }
            if (TextUtils.isEmpty(videoPlayUrl)) {
                videoPlayUrl = CommonUtils.decodeUrl(data.getQueryParameter(QUERY_KEY_V_PLAY_URL));
            }
            // An explicit 0 extra cannot be told apart from a missing one, so it is replaced too.
            // With vDur absent, getIntExtra gives 0, and v_dur=120 then sets the duration to 120.
            if (videoDuration == 0) {
                videoDuration = CommonUtils.parseInt(data.getQueryParameter(QUERY_KEY_V_DUR), 0);
            }
            if (videoPlayCounts == 0) {
                videoPlayCounts = CommonUtils.parseInt(data.getQueryParameter(QUERY_KEY_V_PLAY_COUNTS), 0);
            }
        }
    }
}
