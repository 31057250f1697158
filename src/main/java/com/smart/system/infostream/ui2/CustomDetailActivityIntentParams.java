/*
 * Extends the base intent parsing with video and ad parameters for a custom detail page. Video
 * fields are read first from intent extras. When the intent carries a data URI, its query string
 * supplies the list size, ad ids, float ad settings, ad positions and video id, and fills in any
 * video field that the extras left empty or zero. Without a data URI only the extras are read, so
 * the ad fields stay null, false or 0 and size stays 0.
 */
package com.smart.system.infostream.ui2;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

import com.smart.system.infostream.common.util.CommonUtils;

public class CustomDetailActivityIntentParams extends DetailActivityIntentParams {
    /**
     * Keys for intent extras read in the constructor.
     */
    public static final String EXTRA_KEY_V_PLAY_URL = "vPlayUrl";
    public static final String EXTRA_KEY_V_TITLE = "vTitle";
    public static final String EXTRA_KEY_V_THUMB = "vThumb";
    public static final String EXTRA_KEY_V_Duration = "vDur";
    public static final String EXTRA_KEY_V_PLAY_COUNTS = "vPlayCounts";
    public static final String EXTRA_KEY_REPORT_URLS_V_END = "reportUrlsVEnd";

    /**
     * Keys for query parameters of the intent's data URI.
     */
    public static final String QUERY_KEY_SIZE = "size";
    public static final String QUERY_KEY_VIDEO_ID = "video_id";
    public static final String QUERY_KEY_LIST_AD_ID = "list_ad_id";
    public static final String QUERY_KEY_FLOAT_AD_ID = "float_ad_id";
    public static final String QUERY_KEY_FLOAT_BANNER_AD_ID = "float_banner_ad_id";
    public static final String QUERY_KEY_FLOAT_AD_DELAY = "float_ad_delay";
    public static final String QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW = "ad_auto_hide_show";
    public static final String QUERY_KEY_FLOAT_AD_TYPE = "float_ad_type";
    public static final String QUERY_KEY_V_MIDDLE_AD_ID = "v_middle_ad_id";
    public static final String QUERY_KEY_V_BOTTOM_AD_ID = "v_bottom_ad_id";

    public static final String QUERY_KEY_LIST_AD_POS = "list_ad_pos";
    public static final String QUERY_KEY_V_TITLE = "v_title";
    public static final String QUERY_KEY_V_THUMB = "v_thumb";
    public static final String QUERY_KEY_V_PLAY_URL = "v_play_url";
    public static final String QUERY_KEY_V_DUR = "v_dur";
    public static final String QUERY_KEY_V_PLAY_COUNTS = "v_play_counts";

    /**
     * Given 20 as the parseInt fallback when a data URI is present; stays 0 when there is none.
     */
    public int size;
    public String listAdId;
    public String floatAdId;
    public String floatBannerAdId;
    public int floatAdDelay;
    /**
     * The auto hide/show query value counts as enabled only when it equals this string exactly.
     * Any other value, or no value, gives false.
     */
    private static final String FLOAT_AD_AUTO_HIDE_AND_SHOW = "1";
    public boolean floatAdAutoHideAndShow = false;
    public String floatAdType;
    public String vMiddleAdId;
    public String vBottomAdId;
    public String videoId;
    public String videoTitle;
    public String videoThumbUrl;
    public String videoPlayUrl;
    public int videoDuration;
    public int videoPlayCounts;
    /**
     * Null when the intent has no such extra.
     */
    public List<String> reportUrlsVEnd;

    public List<Integer> listAdPos;

    public CustomDetailActivityIntentParams(@NonNull Intent intent) {
        super(intent);
        // Extras are read first, so they take precedence over the URI values below.
        this.videoPlayUrl = intent.getStringExtra(EXTRA_KEY_V_PLAY_URL);
        this.videoTitle = intent.getStringExtra(EXTRA_KEY_V_TITLE);
        this.videoThumbUrl = intent.getStringExtra(EXTRA_KEY_V_THUMB);
        this.videoDuration = intent.getIntExtra(EXTRA_KEY_V_Duration, 0);
        this.videoPlayCounts = intent.getIntExtra(EXTRA_KEY_V_PLAY_COUNTS, 0);
        this.reportUrlsVEnd = intent.getStringArrayListExtra(EXTRA_KEY_REPORT_URLS_V_END);

        Uri uri = intent.getData();
        if (uri != null) {
            // videoId has no extra counterpart and comes only from the URI.
            videoId = uri.getQueryParameter(QUERY_KEY_VIDEO_ID);
            this.size = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_SIZE), 20);
            this.listAdId = uri.getQueryParameter(QUERY_KEY_LIST_AD_ID);
            this.floatAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_ID);
            this.floatBannerAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_BANNER_AD_ID);
            this.floatAdDelay = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_DELAY), 0);
            this.floatAdAutoHideAndShow = FLOAT_AD_AUTO_HIDE_AND_SHOW.equals(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW));
            this.floatAdType = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_TYPE);
            this.vMiddleAdId = uri.getQueryParameter(QUERY_KEY_V_MIDDLE_AD_ID);
            this.vBottomAdId = uri.getQueryParameter(QUERY_KEY_V_BOTTOM_AD_ID);
            // The position list is URL-decoded before it is parsed as a JSON array.
            listAdPos = CommonUtils.parseJSONArray(CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_LIST_AD_POS)));

            //在未获取videoXXX情况下，从uri中获取一次
            if (TextUtils.isEmpty(videoTitle)) {
                videoTitle = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_TITLE));
            }
            if (TextUtils.isEmpty(videoThumbUrl)) {
                videoThumbUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_THUMB));
            }
            if (TextUtils.isEmpty(videoPlayUrl)) {
                videoPlayUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_PLAY_URL));
            }
            // A duration or play count of 0 from the extras is treated as missing, so the URI
            // value is used instead.
            if (videoDuration == 0) {
                videoDuration = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_DUR), 0);
            }

            if (videoPlayCounts == 0) {
                videoPlayCounts = CommonUtils.parseInt(uri.getQueryParameter((QUERY_KEY_V_PLAY_COUNTS)), 0);
            }
        }
    }
}
