/*
 * Reads the launch parameters of a short-video detail page from an Intent. The superclass
 * constructor runs first, then video fields come from typed extras, and then ad slot ids and list
 * settings come from the query parameters of the Intent's data URI. For title, thumbnail, play
 * URL, duration and play count, a typed extra wins, and the URI value is used only when the extra
 * is empty or zero. All fields are filled once in the constructor and stay public and mutable
 * afterwards.
 */
package gg.gg.gg.lflw.gg.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;

import java.util.List;

// 自定义参数
public class CustomDetailActivityIntentParams extends DetailActivityIntentParams {

    public static final String EXTRA_KEY_V_PLAY_URL = "vPlayUrl";
    public static final String EXTRA_KEY_V_TITLE = "vTitle";
    public static final String EXTRA_KEY_V_THUMB = "vThumb";
    public static final String EXTRA_KEY_V_Duration = "vDur";
    public static final String EXTRA_KEY_V_PLAY_COUNTS = "vPlayCounts";
    public static final String EXTRA_KEY_REPORT_URLS_V_END = "reportUrlsVEnd";

    public static final String QUERY_KEY_VIDEO_ID = "video_id";
    public static final String QUERY_KEY_SIZE = "size";
    public static final String QUERY_KEY_LIST_AD_ID = "list_ad_id";
    public static final String QUERY_KEY_FLOAT_AD_ID = "float_ad_id";
    public static final String QUERY_KEY_FLOAT_BANNER_AD_ID = "float_banner_ad_id";
    public static final String QUERY_KEY_FLOAT_AD_TYPE = "float_ad_type";
    public static final String QUERY_KEY_V_MIDDLE_AD_ID = "v_middle_ad_id";
    public static final String QUERY_KEY_V_BOTTOM_AD_ID = "v_bottom_ad_id";
    public static final String QUERY_KEY_V_TITLE = "v_title";
    public static final String QUERY_KEY_V_PLAY_COUNTS = "v_play_counts";
    public static final String QUERY_KEY_V_PLAY_URL = "v_play_url";
    public static final String QUERY_KEY_V_THUMB = "v_thumb";
    public static final String QUERY_KEY_V_DUR = "v_dur";
    public static final String QUERY_KEY_LIST_AD_POS = "list_ad_pos";
    public static final String QUERY_KEY_FLOAT_AD_DELAY = "float_ad_delay";
    public static final String QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW = "ad_auto_hide_show";
    private static final String FLOAT_AD_AUTO_HIDE_AND_SHOW = "1"; // 悬浮广告自动隐藏和弹出

    /** ↓↓↓ 从参数传入的变量 ↓↓↓ */
    public String videoId; // 小视频id
    /**
     * Set only when the Intent has a data URI, where a missing "size" falls back to the default
     * 20; with no URI at all it stays 0.
     */
    public int size; // 返回小视频的个数，默认值为20
    public String listAdId;// 列表底部广告位
    public String floatAdId;// 悬浮原生广告位
    public String floatBannerAdId;// 悬浮banner原生广告位
    public int floatAdDelay; // 悬浮广告延迟展示的时间
    /**
     * True only when the URI's ad_auto_hide_show parameter is exactly "1"; any other value, a
     * missing parameter or a missing URI leaves it false.
     */
    public boolean floatAdAutoHideAndShow = false;
    public String floatAdType;// 悬浮广告类型
    public String vMiddleAdId;// 小视频插页广告位
    public String vBottomAdId; // 底部广告
    public List<Integer> listAdPos; // 列表广告位置

    public String videoTitle;// 视频标题
    public String videoThumbUrl;// 视频封面图的url
    public String videoPlayUrl;// 视频播放的url
    public int videoDuration;// 视频播放时长
    public int videoPlayCounts;// 视频的播放次数
    public List<String> reportUrlsVEnd;// 视频播放完汇报地址

    public CustomDetailActivityIntentParams(@NonNull Intent intent) {
        super(intent);
        videoPlayUrl = intent.getStringExtra(EXTRA_KEY_V_PLAY_URL);
        videoTitle = intent.getStringExtra(EXTRA_KEY_V_TITLE);
        videoThumbUrl = intent.getStringExtra(EXTRA_KEY_V_THUMB);
        // A missing extra reads as 0, and 0 also means "not given" below, so an explicit extra of
        // 0 is still replaced by the URI's v_dur when present.
        videoDuration = intent.getIntExtra(EXTRA_KEY_V_Duration, 0);
        videoPlayCounts = intent.getIntExtra(EXTRA_KEY_V_PLAY_COUNTS, 0);
        // Comes only from extras and is null when the extra is absent; the URI has no counterpart
        // for it.
        reportUrlsVEnd = intent.getStringArrayListExtra(EXTRA_KEY_REPORT_URLS_V_END);

        Uri uri = intent.getData();
        // 解析uri
        if (uri != null) {
            videoId = uri.getQueryParameter(QUERY_KEY_VIDEO_ID);
            size = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_SIZE), 20);
            listAdId = uri.getQueryParameter(QUERY_KEY_LIST_AD_ID);
            floatAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_ID);
            floatBannerAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_BANNER_AD_ID);
            floatAdDelay = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_DELAY), 0);
            // The constant is the receiver, so a missing parameter (null) compares as false
            // instead of throwing.
            floatAdAutoHideAndShow = FLOAT_AD_AUTO_HIDE_AND_SHOW.equals(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW));
            floatAdType = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_TYPE);
            vMiddleAdId = uri.getQueryParameter(QUERY_KEY_V_MIDDLE_AD_ID);
            vBottomAdId = uri.getQueryParameter(QUERY_KEY_V_BOTTOM_AD_ID);
            // The list_ad_pos value is URL-decoded first and then parsed as a JSON array into ad
            // positions.
            listAdPos = CommonUtils.parseJSONArray(CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_LIST_AD_POS)));
            // Fallbacks for text fields are URL-decoded, e.g. an empty vTitle extra with v_title
            // in the URI takes the decoded v_title.
            if (TextUtils.isEmpty(videoTitle)) {
                videoTitle = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_TITLE));
            }
            if (TextUtils.isEmpty(videoThumbUrl)) {
                videoThumbUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_THUMB));
            }
            if (TextUtils.isEmpty(videoPlayUrl)) {
                videoPlayUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_PLAY_URL));
            }
            if (videoDuration == 0) {
                videoDuration = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_DUR), 0);
            }
            if (videoPlayCounts == 0) {
                videoPlayCounts = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_PLAY_COUNTS), 0);
            }
        }
    }
}
