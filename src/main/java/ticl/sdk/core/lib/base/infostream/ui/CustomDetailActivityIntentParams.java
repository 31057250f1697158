/*
 * Extends the base detail parameters with video and ad settings for a custom detail page. Video
 * fields come first from Intent extras, and the data URI's query then fills any that are empty or
 * zero. The URI alone supplies the ad fields, video ID and page size, which keep their defaults
 * when the Intent has no data URI.
 */
package ticl.sdk.core.lib.base.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;

/**
 * 自定义信息流详情页参数
 */
public class CustomDetailActivityIntentParams extends DetailActivityIntentParams {
    /**
     * EXTRA扩展参数
     */
    // 视频播放链接；
    public static final String EXTRA_KEY_V_PLAY_URL = "vPlayUrl";
    // 视频标题；
    public static final String EXTRA_KEY_V_TITLE = "vTitle";
    // 视频封面图；
    public static final String EXTRA_KEY_V_THUMB = "vThumb";
    // 视频时长；
    public static final String EXTRA_KEY_V_Duration = "vDur";
    // 视频播放完成的上报URL列表
    public static final String EXTRA_KEY_REPORT_URLS_V_END = "reportUrlsVEnd";
    // 视频播放次数
    public static final String EXTRA_KEY_V_PLAY_COUNTS = "vPlayCounts";

    /**
     * QUERY扩展参数
     */
    // 视频播放链接
    public static final String QUERY_KEY_V_PLAY_URL = "v_play_url";
    // 视频标题；
    public static final String QUERY_KEY_V_TITLE = "v_title";
    // 视频封面图；
    public static final String QUERY_KEY_V_THUMB = "v_thumb";
    // 视频时长；
    public static final String QUERY_KEY_V_DUR = "v_dur";
    // 视频播放次数
    public static final String QUERY_KEY_V_PLAY_COUNTS = "v_play_counts";
    // 视频详情页单列大小
    public static final String QUERY_KEY_SIZE = "size";
    // 视频详情页浮动横幅广告
    public static final String QUERY_KEY_FLOAT_BANNER_AD_ID = "float_banner_ad_id";
    // 视频详情页浮动广告延时
    public static final String QUERY_KEY_FLOAT_AD_DELAY = "float_ad_delay";
    // 视频详情页视频ID
    public static final String QUERY_KEY_VIDEO_ID = "video_id";
    // 视频详情页浮动广告
    public static final String QUERY_KEY_FLOAT_AD_ID = "float_ad_id";
    // 视频详情页浮动广告类型
    public static final String QUERY_KEY_FLOAT_AD_TYPE = "float_ad_type";
    // 视频详情页相关资讯流广告ID
    public static final String QUERY_KEY_LIST_AD_ID = "list_ad_id";
    // 视频详情页相关资讯流，指定广告位置
    public static final String QUERY_KEY_LIST_AD_POS = "list_ad_pos";
    // 视频详情页视频播放过程中广告
    public static final String QUERY_KEY_V_MIDDLE_AD_ID = "v_middle_ad_id";
    // 视频详情页底部广告
    public static final String QUERY_KEY_V_BOTTOM_AD_ID = "v_bottom_ad_id";

    /**
     * The only ad_auto_hide_show value that turns floatAdAutoHideAndShow on.
     */
    private static final String FLOAT_AD_AUTO_HIDE_AND_SHOW = "1";
    public static final String QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW = "ad_auto_hide_show";

    public String videoPlayUrl;
    public String videoTitle;
    public String videoThumbUrl;
    public int videoDuration;
    public List<String> reportUrlsVEnd;
    // 播放次数
    public int videoPlayCounts;

    public String videoId;//视频详情页视频ID
    public int size;//视频详情页单列大小
    public String floatBannerAdId;//视频详情页浮动横幅广告
    public int floatAdDelay;//视频详情页浮动广告显示延时
    public String floatAdId;//视频详情页浮动广告
    public String floatAdType;//视频详情页浮动广告类型
    public List<Integer> listAdPos;//视频详情页视频流中广告位置
    public String listAdId;//相关资讯流广告ID
    /**
     * Stays false unless the data URI carries ad_auto_hide_show exactly equal to "1".
     */
    public boolean floatAdAutoHideAndShow = false;
    public String vMiddleAdId;//视频详情页中间视频插播广告
    public String vBottomAdId;//视频详情页底部广告

    public CustomDetailActivityIntentParams(@NonNull Intent intent) {
        // The base constructor reads the shared extras and its own URI keys before the video
        // fields here.
        super(intent);
        videoPlayUrl = intent.getStringExtra(EXTRA_KEY_V_PLAY_URL);
        videoTitle = intent.getStringExtra(EXTRA_KEY_V_TITLE);
        videoThumbUrl = intent.getStringExtra(EXTRA_KEY_V_THUMB);
        // A missing extra gives 0, which later lets the URI value take over.
        videoDuration = intent.getIntExtra(EXTRA_KEY_V_Duration, 0);
        videoPlayCounts = intent.getIntExtra(EXTRA_KEY_V_PLAY_COUNTS, 0);
        reportUrlsVEnd = intent.getStringArrayListExtra(EXTRA_KEY_REPORT_URLS_V_END);

        //从DataUri解析数据
        Uri data = intent.getData();
        if (data != null) {
            // 视频详情页视频ID
            videoId = data.getQueryParameter(QUERY_KEY_VIDEO_ID);
            // 视频详情页单列大小
            size = CommonUtils.parseInt(data.getQueryParameter(QUERY_KEY_SIZE), 20);
            // 相关资讯流广告
            listAdId = data.getQueryParameter(QUERY_KEY_LIST_AD_ID);
            // 视频详情页浮动广告
            floatAdId = data.getQueryParameter(QUERY_KEY_FLOAT_AD_ID);
            // 视频详情页浮动横幅广告
            floatBannerAdId = data.getQueryParameter(QUERY_KEY_FLOAT_BANNER_AD_ID);
            // 视频详情页浮动广告延时
            floatAdDelay = CommonUtils.parseInt(data.getQueryParameter(QUERY_KEY_FLOAT_AD_DELAY), 0);
            // 视频详情页浮动广告自动显示隐藏
            String hideAndShow = data.getQueryParameter(QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW);
            floatAdAutoHideAndShow = FLOAT_AD_AUTO_HIDE_AND_SHOW.equals(hideAndShow);
            // 视频详情页广告类型
            floatAdType = data.getQueryParameter(QUERY_KEY_FLOAT_AD_TYPE);
            //视详情页中间视频插播广告
            vMiddleAdId = data.getQueryParameter(QUERY_KEY_V_MIDDLE_AD_ID);
            //视频详情页底部广告
            vBottomAdId = data.getQueryParameter(QUERY_KEY_V_BOTTOM_AD_ID);

            // list_ad_pos is URL-decoded first, then parsed as a JSON array of positions.
            listAdPos = CommonUtils.parseJSONArray(CommonUtils.decodeUrl
                    (data.getQueryParameter(QUERY_KEY_LIST_AD_POS)));

            // Extras win: the URI value is decoded and used only when the extra is null or empty.
            // Example: no vTitle extra but a v_title parameter gives the decoded parameter.
            if (TextUtils.isEmpty(videoTitle)) {
                videoTitle = CommonUtils.decodeUrl(data.getQueryParameter(QUERY_KEY_V_TITLE));
            }

            if (TextUtils.isEmpty(videoThumbUrl)) {
                videoThumbUrl = CommonUtils.decodeUrl(data.getQueryParameter
                        (QUERY_KEY_V_THUMB));
            }

            if (TextUtils.isEmpty(videoPlayUrl)) {
                videoPlayUrl = CommonUtils.decodeUrl(data.getQueryParameter(QUERY_KEY_V_PLAY_URL));
            }

            // A duration of 0 counts as missing, so even an explicit 0 extra falls back to v_dur.
            // Example: vDur 0 and v_dur=120 give 120.
            if (videoDuration == 0) {
                videoDuration = CommonUtils.parseInt(data.getQueryParameter(QUERY_KEY_V_DUR), 0);
            }

            // Same rule as duration: a 0 extra lets v_play_counts fill the field.
            if (videoPlayCounts == 0) {

                videoPlayCounts = CommonUtils.parseInt(data.getQueryParameter
                        (QUERY_KEY_V_PLAY_COUNTS), 0);
            }
        }
    }
}
