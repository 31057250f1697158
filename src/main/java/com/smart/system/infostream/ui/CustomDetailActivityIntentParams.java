/*
 * Extends the base detail-page parameters with video metadata and ad-slot settings. The
 * constructor first lets the base class read its own keys. It then reads video metadata from
 * Intent extras. When the Intent carries a data Uri, it reads the video id, ad slot ids and list
 * settings from query parameters, and fills in video metadata from the Uri only where the extras
 * left a value empty or zero. All fields are public and are set only in the constructor; toString
 * gives a one-line summary for logging.
 */
package com.smart.system.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.smart.system.infostream.common.util.CommonUtils;

import java.util.List;

public class CustomDetailActivityIntentParams extends DetailActivityIntentParams {

    /**
     * 详情页进行相关链接配置.
     */
    public static final String QUERY_KEY_FLOAT_AD_ID = "float_ad_id";
    /**
     * Query parameter names are read from the Intent's data Uri, while the EXTRA_KEY_ names below
     * are read from Intent extras.
     */
    public static final String QUERY_KEY_FLOAT_AD_TYPE = "float_ad_type";
    public static final String QUERY_KEY_LIST_AD_ID = "list_ad_id";
    public static final String QUERY_KEY_VIDEO_ID = "video_id";
    public static final String QUERY_KEY_SIZE = "size";
    public static final String QUERY_KEY_FLOAT_BANNER_AD_ID = "float_banner_ad_id";
    public static final String QUERY_KEY_V_MIDDLE_AD_ID = "v_middle_ad_id";
    public static final String QUERY_KEY_V_BOTTOM_AD_ID = "v_bottom_ad_id";
    public static final String QUERY_KEY_FLOAT_AD_DELAY = "float_ad_delay";
    public static final String QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW = "ad_auto_hide_show";
    public static final String QUERY_KEY_LIST_AD_POS = "list_ad_pos";
    public static final String QUERY_KEY_V_THUMB = "v_thumb";
    public static final String QUERY_KEY_V_TITLE = "v_title";
    public static final String QUERY_KEY_V_PLAY_URL = "v_play_url";
    public static final String QUERY_KEY_V_DUR = "v_dur";
    public static final String QUERY_KEY_V_PLAY_COUNTS = "v_play_counts";


    public static final String EXTRA_KEY_V_PLAY_URL = "vPlayUrl";
    public static final String EXTRA_KEY_V_THUMB = "vThumb";
    public static final String EXTRA_KEY_V_Duration = "vDur";
    public static final String EXTRA_KEY_V_PLAY_COUNTS = "vPlayCounts";
    public static final String EXTRA_KEY_V_TITLE = "vTitle";
    public static final String EXTRA_KEY_REPORT_URLS_V_END = "reportUrlsVEnd";

    /**
     * floatAdAutoHideAndShow becomes true only when the query value is exactly this string; any
     * other value, or no parameter, gives false.
     */
    private static final String FLOAT_AD_AUTO_HIDE_AND_SHOW = "1";

    /**
     * videoId comes only from the Uri, so it stays null when the Intent has no data.
     */
    public String videoId;
    public String videoPlayUrl;
    public String videoThumbUrl;
    public int videoDuration;
    public String videoTitle;
    public int videoPlayCounts;
    //前贴广告类型
    public String floatAdType;
    //下边banner广告id
    public String vBottomAdId;
    //相关的列表广告id
    public String listAdId;
    //视频前贴广告id
    public String floatAdId;
    //底部悬浮广告位id
    public String floatBannerAdId;
    //视频中插的广告id
    public String vMiddleAdId;
    //相关视频请求个数，默认20
    public int size;

    //中插广告位的位置数组
    public List<Integer> listAdPos;
    //插入广告没几个视频后再出现
    public int floatAdDelay;
    //小窗与全屏切换时，悬浮banner广告位是否一直显示
    public boolean floatAdAutoHideAndShow = false;
    //播放完毕曝光
    public List<String> reportUrlsVEnd;

    /**
     * super(intent) runs first, so inherited fields such as from and baseNews are already set when
     * the video fields are read.
     */
    public CustomDetailActivityIntentParams(@NonNull Intent intent) {
        super(intent);
        videoPlayUrl = intent.getStringExtra(EXTRA_KEY_V_PLAY_URL);
        videoTitle = intent.getStringExtra(EXTRA_KEY_V_TITLE);
        videoThumbUrl = intent.getStringExtra(EXTRA_KEY_V_THUMB);
        // A missing int extra yields 0, and 0 is also the signal for the Uri fallback below. An
        // extra explicitly set to 0 therefore behaves the same as no extra.
        videoDuration = intent.getIntExtra(EXTRA_KEY_V_Duration, 0);
        videoPlayCounts = intent.getIntExtra(EXTRA_KEY_V_PLAY_COUNTS, 0);
        // reportUrlsVEnd has no Uri fallback and is null when the extra is absent.
        reportUrlsVEnd = intent.getStringArrayListExtra(EXTRA_KEY_REPORT_URLS_V_END);

        Uri uri = intent.getData();
        if (uri != null) {
            videoId = uri.getQueryParameter(QUERY_KEY_VIDEO_ID);
            // A missing or unparseable size is passed to parseInt with 20 as the fallback value.
            size = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_SIZE), 20);
            listAdId = uri.getQueryParameter(QUERY_KEY_LIST_AD_ID);
            floatAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_ID);
            floatBannerAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_BANNER_AD_ID);
            // floatAdDelay is parsed with 0 as the fallback value.
            floatAdDelay = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_DELAY), 0);
            floatAdAutoHideAndShow = FLOAT_AD_AUTO_HIDE_AND_SHOW.equals(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW));
            floatAdType = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_TYPE);
            vMiddleAdId = uri.getQueryParameter(QUERY_KEY_V_MIDDLE_AD_ID);
            vBottomAdId = uri.getQueryParameter(QUERY_KEY_V_BOTTOM_AD_ID);
            // getQueryParameter has already percent-decoded the value once, and decodeUrl is
            // applied on top before parseJSONArray turns it into the position list. The parameter
            // is therefore expected to carry a JSON array such as [3,8] in encoded form.
            listAdPos = CommonUtils.parseJSONArray(CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_LIST_AD_POS)));
            // Extras take precedence: the Uri title is used only when the extra was null or empty,
            // and it is also passed through decodeUrl.
            if(TextUtils.isEmpty(videoTitle)){
                videoTitle = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_TITLE));
            }
            if(TextUtils.isEmpty(videoThumbUrl)){
                videoThumbUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_THUMB));
            }
            if(TextUtils.isEmpty(videoPlayUrl)){
                videoPlayUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_PLAY_URL));
            }
            // For example, with no vDur extra and v_dur=120 in the Uri, videoDuration becomes 120.
            // With vDur=90 in the extras, the Uri value is ignored.
            if(videoDuration == 0){
                videoDuration = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_DUR), 0);
            }
            if(videoPlayCounts == 0){
                videoPlayCounts = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_PLAY_COUNTS), 0);
            }
        }
    }

    /**
     * baseNews is printed only as whether it is present, not its contents.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CustomDetailActivityIntentParams{");
        sb.append("videoId='").append(videoId).append('\'');
        sb.append(", videoPlayUrl='").append(videoPlayUrl).append('\'');
        sb.append(", videoThumbUrl='").append(videoThumbUrl).append('\'');
        sb.append(", videoDuration=").append(videoDuration);
        sb.append(", videoTitle='").append(videoTitle).append('\'');
        sb.append(", videoPlayCounts=").append(videoPlayCounts);
        sb.append(", vBottomAdId='").append(vBottomAdId).append('\'');
        sb.append(", listAdId='").append(listAdId).append('\'');
        sb.append(", floatAdId='").append(floatAdId).append('\'');
        sb.append(", floatAdType='").append(floatAdType).append('\'');
        sb.append(", floatBannerAdId='").append(floatBannerAdId).append('\'');
        sb.append(", vMiddleAdId='").append(vMiddleAdId).append('\'');
        sb.append(", listAdPos=").append(listAdPos);
        sb.append(", size=").append(size);
        sb.append(", floatAdDelay=").append(floatAdDelay);
        sb.append(", floatAdAutoHideAndShow=").append(floatAdAutoHideAndShow);
        sb.append(", reportUrlsVEnd=").append(reportUrlsVEnd);
        sb.append(", baseNews=").append(baseNews!=null);
        sb.append(", from='").append(from).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
