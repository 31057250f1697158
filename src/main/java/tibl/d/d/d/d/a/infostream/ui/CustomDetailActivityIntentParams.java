/*
 * Builds the detail-screen parameters for the custom video page by extending the base intent
 * parsing with video and ad fields. Video fields come from intent extras first, and the data URI's
 * query parameters only fill those that are still empty or zero. Ad ids, the ad position list,
 * page size and the floating-ad delay and auto-hide flag are read only from the query. With no
 * data URI, every query-only field keeps its Java default.
 */
package tibl.d.d.d.d.a.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;

public class CustomDetailActivityIntentParams extends DetailActivityIntentParams {
    /**
     * Only the exact query value "1" turns floatAdAutoHideAndShow on, so values such as "true" or
     * "01" leave it false.
     */
    private static final String FLOAT_AD_AUTO_HIDE_AND_SHOW = "1";// 自动隐藏/显示浮动广告
    public static final String EXTRA_KEY_V_TITLE = "vTitle";//视频标题
    public static final String EXTRA_KEY_V_THUMB = "vThumb";//视频封面
    public static final String EXTRA_KEY_V_PLAY_URL = "vPlayUrl";//视频播放地址
    public static final String EXTRA_KEY_V_Duration = "vDur";//视频时长
    public static final String EXTRA_KEY_V_PLAY_COUNTS = "vPlayCounts";//视频播放次数
    public static final String EXTRA_KEY_REPORT_URLS_V_END = "reportUrlsVEnd";//视频播放结束事件上报链接

    public static final String QUERY_KEY_VIDEO_ID = "video_id";
    public static final String QUERY_KEY_SIZE = "size";
    public static final String QUERY_KEY_LIST_AD_POS = "list_ad_pos";
    public static final String QUERY_KEY_LIST_AD_ID = "list_ad_id";
    public static final String QUERY_KEY_FLOAT_AD_ID = "float_ad_id";
    public static final String QUERY_KEY_FLOAT_BANNER_AD_ID = "float_banner_ad_id";
    public static final String QUERY_KEY_FLOAT_AD_DELAY = "float_ad_delay";
    public static final String QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW = "ad_auto_hide_show";

    public static final String QUERY_KEY_FLOAT_AD_TYPE = "float_ad_type";
    public static final String QUERY_KEY_V_MIDDLE_AD_ID = "v_middle_ad_id";
    public static final String QUERY_KEY_V_BOTTOM_AD_ID = "v_bottom_ad_id";
    public static final String QUERY_KEY_V_TITLE = "v_title";
    public static final String QUERY_KEY_V_THUMB = "v_thumb";
    public static final String QUERY_KEY_V_PLAY_URL = "v_play_url";//视频播放地址
    public static final String QUERY_KEY_V_DUR = "v_dur";//视频时长
    public static final String QUERY_KEY_V_PLAY_COUNTS = "v_play_counts";//视频播放次数

    public String videoTitle;
    public String videoThumbUrl;
    public String videoId;
    public String listAdId;
    public String floatAdId;
    public String floatBannerAdId;
    /**
     * These keep 0 and false when the intent has no data URI, because only the query branch
     * assigns them.
     */
    public int floatAdDelay = 0;
    public boolean floatAdAutoHideAndShow = false;

    public List<Integer> listAdPos;
    public String videoPlayUrl;//视频播放地址
    public int videoDuration;//视频时长
    public int videoPlayCounts;//视频播放次数
    public List<String> reportUrlsVEnd;//视频播放结束事件上报链接
    /**
     * 20 is passed as the parse fallback, but only inside the query branch, so with no data URI at
     * all size stays 0.
     */
    public int size;
    public String floatAdType;
    public String vMiddleAdId;
    public String vBottomAdId;

    public CustomDetailActivityIntentParams(@NonNull Intent intent) {
        // The superclass constructor runs first, so posId, url and the other shared fields are set
        // before these extras are read.
        super(intent);
        videoPlayUrl = intent.getStringExtra("vPlayUrl");
        videoTitle = intent.getStringExtra("vTitle");
        videoThumbUrl = intent.getStringExtra("vThumb");
        videoDuration = intent.getIntExtra(EXTRA_KEY_V_Duration, 0);
        videoPlayCounts = intent.getIntExtra(EXTRA_KEY_V_PLAY_COUNTS, 0);
        reportUrlsVEnd = intent.getStringArrayListExtra(EXTRA_KEY_REPORT_URLS_V_END);

        // Extras read above take priority, and query parameters fill only what they left empty.
        // Fields that exist only in the query are assigned here and nowhere else.
        Uri data = intent.getData();
        if (data != null){
            videoId = data.getQueryParameter(QUERY_KEY_VIDEO_ID);
            size = CommonUtils.parseInt(data.getQueryParameter(QUERY_KEY_SIZE), 20);
            listAdId = data.getQueryParameter(QUERY_KEY_LIST_AD_ID);
            floatAdId = data.getQueryParameter(QUERY_KEY_FLOAT_AD_ID);
            floatBannerAdId = data.getQueryParameter(QUERY_KEY_FLOAT_BANNER_AD_ID);

            floatAdDelay = CommonUtils.parseInt(data.getQueryParameter(QUERY_KEY_FLOAT_AD_DELAY), 0);
            floatAdAutoHideAndShow = FLOAT_AD_AUTO_HIDE_AND_SHOW.equals(data.getQueryParameter(QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW));

            floatAdType = data.getQueryParameter(QUERY_KEY_FLOAT_AD_TYPE);
            vMiddleAdId = data.getQueryParameter(QUERY_KEY_V_MIDDLE_AD_ID);
            vBottomAdId = data.getQueryParameter(QUERY_KEY_V_BOTTOM_AD_ID);

            // The position list arrives URL-encoded in the query, so it is decoded before being
            // parsed as a JSON array of integers.
            String listAdPosStr = CommonUtils.decodeUrl(data.getQueryParameter(QUERY_KEY_LIST_AD_POS));
            listAdPos = CommonUtils.parseJSONArray(listAdPosStr);

            if(TextUtils.isEmpty(videoTitle)){ // 视频标题
                videoTitle = CommonUtils.decodeUrl(data.getQueryParameter(QUERY_KEY_V_TITLE));
            }

            if(TextUtils.isEmpty(videoThumbUrl)) { // 视频封面
                videoThumbUrl = CommonUtils.decodeUrl(data.getQueryParameter(QUERY_KEY_V_THUMB));
            }

            if(TextUtils.isEmpty(videoPlayUrl)) { // 视频播放地址
                videoPlayUrl = CommonUtils.decodeUrl(data.getQueryParameter(QUERY_KEY_V_PLAY_URL));
            }

            // Zero counts as missing here, so an extra explicitly set to 0 is replaced by the
            // v_dur query value. Play counts below follow the same rule.
            if(videoDuration == 0) {
                videoDuration = CommonUtils.parseInt(data.getQueryParameter(QUERY_KEY_V_DUR), 0);
            }

            if(videoPlayCounts == 0) {
                videoPlayCounts = CommonUtils.parseInt(data.getQueryParameter(QUERY_KEY_V_PLAY_COUNTS), 0);
            }
        }
    }
}
