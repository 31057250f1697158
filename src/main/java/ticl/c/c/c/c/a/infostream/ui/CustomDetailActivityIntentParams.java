package ticl.c.c.c.c.a.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;

/**
 * Reads the extras first, then fills any title, thumb, play URL, duration or play count still
 * empty or zero from the data URI's query parameters, so intent extras win over the URI.
 */
public class CustomDetailActivityIntentParams extends DetailActivityIntentParams {


    public static final String EXTRA_KEY_V_PLAY_URL = "vPlayUrl"; // intent extra key videoPlayUrl
    public static final String EXTRA_KEY_V_TITLE = "vTitle"; // intent extra key videoTitle
    public static final String EXTRA_KEY_V_THUMB = "vThumb"; // intent extra key videoThumbUrl
    public static final String EXTRA_KEY_V_Duration = "vDur"; // intent extra key videoDuration
    public static final String EXTRA_KEY_V_PLAY_COUNTS = "vPlayCounts"; // intent extra key videoPlayCounts
    public static final String EXTRA_KEY_REPORT_URLS_V_END = "reportUrlsVEnd"; // intent extra key reportUrlsVEnd

    private static final String FLOAT_AD_AUTO_HIDE_AND_SHOW = "1";

    public static final String QUERY_KEY_VIDEO_ID = "video_id"; // uri extra video_id

    public static final String QUERY_KEY_SIZE = "size"; // uri extra size
    public static final String QUERY_KEY_LIST_AD_ID = "list_ad_id"; // uri extra list_ad_id
    public static final String QUERY_KEY_FLOAT_AD_ID = "float_ad_id"; // uri extra float_ad_id
    public static final String QUERY_KEY_FLOAT_BANNER_AD_ID = "float_banner_ad_id"; // uri extra float_banner_ad_id
    public static final String QUERY_KEY_FLOAT_AD_DELAY = "float_ad_delay"; // uri extra float_ad_delay
    public static final String QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW = "ad_auto_hide_show"; // uri extra ad_auto_hide_show
    public static final String QUERY_KEY_FLOAT_AD_TYPE = "float_ad_type"; // uri extra float_ad_type
    public static final String QUERY_KEY_V_MIDDLE_AD_ID = "v_middle_ad_id"; // uri extra v_middle_ad_id
    public static final String QUERY_KEY_V_BOTTOM_AD_ID = "v_bottom_ad_id"; // uri extra v_bottom_ad_id

    public static final String QUERY_KEY_LIST_AD_POS = "list_ad_pos"; // uri extra list_ad_pos
    public static final String QUERY_KEY_V_TITLE = "v_title"; // uri extra v_title
    public static final String QUERY_KEY_V_THUMB = "v_thumb"; // uri extra v_thumb
    public static final String QUERY_KEY_V_PLAY_URL = "v_play_url"; // uri extra v_play_url
    public static final String QUERY_KEY_V_DUR = "v_dur"; // uri extra v_dur
    public static final String QUERY_KEY_V_PLAY_COUNTS = "v_play_counts"; // uri extra v_play_counts

    public String videoId; // uri extra video_id
    public int size; // uri extra size
    public String listAdId; // uri extra list_ad_id; 列表广告id
    public String floatAdId; // uri extra float_ad_id
    public String floatBannerAdId; // webview页-悬浮广告
    public int floatAdDelay; // 广告延时
    public boolean floatAdAutoHideAndShow = false; //是否自动隐藏显示
    public String floatAdType; // uri extra float_ad_type
    public List<Integer> listAdPos; // 广告位置，广告在列表中的位置
    public String videoPlayUrl; // intent extra key videoPlayUrl<br>uri extra v_play_url
    public String videoTitle; // intent extra key videoTitle<br>uri extra v_title
    public String videoThumbUrl; // intent extra key videoThumbUrl<br>uri extra v_thumb
    public int videoDuration; // intent extra key videoDuration<br>uri extra v_dur
    public int videoPlayCounts; // intent extra key videoPlayCounts<br>uri extra v_play_counts
    public List<String> reportUrlsVEnd; // intent extra key reportUrlsVEnd
    public String vMiddleAdId; // uri extra; 视频中广告id
    public String vBottomAdId; // uri extra; 视频尾部广告id

    /**
     * Passing the same Intent to the superclass first means posId, url and the other base fields
     * are already resolved before these fields are read.
     */
    public CustomDetailActivityIntentParams(@NonNull Intent intent) {
        super(intent);
        videoPlayUrl = intent.getStringExtra(EXTRA_KEY_V_PLAY_URL);
        videoTitle = intent.getStringExtra(EXTRA_KEY_V_TITLE);
        videoThumbUrl = intent.getStringExtra(EXTRA_KEY_V_THUMB);
        videoDuration = intent.getIntExtra(EXTRA_KEY_V_Duration, 0);
        videoPlayCounts = intent.getIntExtra(EXTRA_KEY_V_PLAY_COUNTS, 0);
        reportUrlsVEnd = intent.getStringArrayListExtra(EXTRA_KEY_REPORT_URLS_V_END);

        final Uri uri = intent.getData();
        // Without a data URI every URI-derived field keeps its Java default, and size stays 0
        // rather than 20.
        if (uri != null) {
            videoId = uri.getQueryParameter(QUERY_KEY_VIDEO_ID);
            // A missing or unparsable size falls back to 20; the other numeric query values fall
            // back to 0.
            size = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_SIZE), 20);
            listAdId = uri.getQueryParameter(QUERY_KEY_LIST_AD_ID);
            floatAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_ID);
            floatBannerAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_BANNER_AD_ID);
            floatAdDelay = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_DELAY), 0);
            // Only the exact string "1" turns auto hide and show on; any other value or a missing
            // parameter leaves it false.
            floatAdAutoHideAndShow = FLOAT_AD_AUTO_HIDE_AND_SHOW.equals(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW));
            floatAdType = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_TYPE);
            vMiddleAdId = uri.getQueryParameter(QUERY_KEY_V_MIDDLE_AD_ID);
            vBottomAdId = uri.getQueryParameter(QUERY_KEY_V_BOTTOM_AD_ID);
            // The position list arrives URL-encoded as a JSON array, so it is decoded before
            // parsing.
            listAdPos = CommonUtils.parseJSONArray(CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_LIST_AD_POS)));

            if (TextUtils.isEmpty(videoTitle)) {
                videoTitle = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_TITLE));
            }

            if (TextUtils.isEmpty(videoThumbUrl)) {
                videoThumbUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_THUMB));
            }

            if (TextUtils.isEmpty(videoPlayUrl)) {
                videoPlayUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_PLAY_URL));
            }

            // Zero doubles as "not supplied", so an extra of 0 cannot stop the URI value from
            // replacing it.
            if (videoDuration == 0) {
                videoDuration = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_DUR), 0);
            }

            if (videoPlayCounts == 0) {
                videoPlayCounts = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_PLAY_COUNTS), 0);
            }

        }
    }
}
