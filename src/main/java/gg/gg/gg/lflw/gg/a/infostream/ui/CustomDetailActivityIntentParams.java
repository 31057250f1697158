/*
 * Reads the extras and data Uri of a video detail page's launch Intent into public fields, on top
 * of the fields the parent class reads. The constructor first lets the parent read its values,
 * then reads the video extras, and then, only when the intent carries a data Uri, reads the ad
 * slot ids, list settings and float ad timing from query parameters. For title, thumbnail, play
 * url, duration and play count, the extra wins and the query parameter is only a fallback. Nothing
 * is read after construction, so the fields reflect the intent as it was when the object was
 * built.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;

import java.util.List;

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
    /**
     * Only the exact query value "1" turns floatAdAutoHideAndShow on; for example "true", "0" or a
     * missing parameter all leave it false.
     */
    private static final String FLOAT_AD_AUTO_HIDE_AND_SHOW = "1";

    public String videoId;
    /**
     * Passes 20 as the fallback to CommonUtils.parseInt when read from the Uri, but stays 0 when
     * the intent has no data Uri at all.
     */
    public int size;
    public String listAdId;
    /**
     * 视频结束广告ID
     */
    public String floatAdId;
    /**
     * 视频结束广告ID banner
     */
    public String floatBannerAdId;
    public String floatAdType;
    public String vMiddleAdId;
    public String vBottomAdId;
    /**
     * Filled from a string ArrayList extra, so it is null when that extra is absent.
     */
    public List<String> reportUrlsVEnd;

    // 视频播放地址
    public String videoPlayUrl;
    // 视频标题
    public String videoTitle;
    // 视频封面图
    public String videoThumbUrl;
    // 视频时长
    public int videoDuration;
    // 视频播放次数
    public int videoPlayCounts;
    // 列表广告位
    public List<Integer> listAdPos;
    //延时结束广告时间
    public int floatAdDelay;
    /**
     * Stays false unless a data Uri is present and its parameter matches the constant.
     */
    public boolean floatAdAutoHideAndShow = false;

    public CustomDetailActivityIntentParams(@NonNull Intent intent) {
        super(intent);
        videoPlayUrl = intent.getStringExtra(EXTRA_KEY_V_PLAY_URL);
        videoTitle = intent.getStringExtra(EXTRA_KEY_V_TITLE);
        videoThumbUrl = intent.getStringExtra(EXTRA_KEY_V_THUMB);
        // 0 serves as "not supplied" here, so an explicit extra value of 0 is later replaced by
        // the v_dur query parameter when a Uri is present.
        videoDuration = intent.getIntExtra(EXTRA_KEY_V_Duration, 0);
        videoPlayCounts = intent.getIntExtra(EXTRA_KEY_V_PLAY_COUNTS, 0);
        reportUrlsVEnd = intent.getStringArrayListExtra(EXTRA_KEY_REPORT_URLS_V_END);

        // Without a data Uri, videoId, every ad id, floatAdType and listAdPos stay null, size and
        // floatAdDelay stay 0, and the video fields keep only their extra values.
        Uri intentUri = intent.getData();
        if (intentUri != null) {
            videoId = intentUri.getQueryParameter(QUERY_KEY_VIDEO_ID);
            size = CommonUtils.parseInt(intentUri.getQueryParameter(QUERY_KEY_SIZE), 20);
            listAdId = intentUri.getQueryParameter(QUERY_KEY_LIST_AD_ID);
            floatAdId = intentUri.getQueryParameter(QUERY_KEY_FLOAT_AD_ID);
            floatBannerAdId = intentUri.getQueryParameter(QUERY_KEY_FLOAT_BANNER_AD_ID);
            floatAdDelay = CommonUtils.parseInt(intentUri.getQueryParameter(QUERY_KEY_FLOAT_AD_DELAY), 0);

            // Calling equals on the constant keeps a missing parameter (null) from throwing and
            // simply yields false.
            floatAdAutoHideAndShow = FLOAT_AD_AUTO_HIDE_AND_SHOW.equals(intentUri.getQueryParameter(QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW));

            floatAdType = intentUri.getQueryParameter(QUERY_KEY_FLOAT_AD_TYPE);
            vMiddleAdId = intentUri.getQueryParameter(QUERY_KEY_V_MIDDLE_AD_ID);
            vBottomAdId = intentUri.getQueryParameter(QUERY_KEY_V_BOTTOM_AD_ID);
            // getQueryParameter already decodes the value once, and the result then goes through
            // CommonUtils.decodeUrl before CommonUtils.parseJSONArray turns it into the list of ad
            // positions.
            listAdPos = CommonUtils.parseJSONArray(CommonUtils.decodeUrl(intentUri.getQueryParameter(QUERY_KEY_LIST_AD_POS)));
            // TextUtils.isEmpty treats both null and "" as missing, so an empty title extra also
            // falls back to the v_title parameter.
            if (TextUtils.isEmpty(videoTitle)) {
                videoTitle = CommonUtils.decodeUrl(intentUri.getQueryParameter(QUERY_KEY_V_TITLE));
            }
            if (TextUtils.isEmpty(videoThumbUrl)) {
                videoThumbUrl = CommonUtils.decodeUrl(intentUri.getQueryParameter(QUERY_KEY_V_THUMB));
            }
            if (TextUtils.isEmpty(videoPlayUrl)) {
                videoPlayUrl = CommonUtils.decodeUrl(intentUri.getQueryParameter(QUERY_KEY_V_PLAY_URL));
            }
            // A duration extra of 0 and an absent duration extra look the same here, so both fall
            // back to the query value, which itself defaults to 0.
            if (videoDuration == 0) {
                videoDuration = CommonUtils.parseInt(intentUri.getQueryParameter(QUERY_KEY_V_DUR), 0);
            }
            if (videoPlayCounts == 0) {
                videoPlayCounts = CommonUtils.parseInt(intentUri.getQueryParameter(QUERY_KEY_V_PLAY_COUNTS), 0);
            }
        }
    }
}
