/*
 * Extends the base detail-page parameters with video fields and ad slot settings read from the
 * launching Intent. Video URL, title, thumbnail, duration and play count come first from Intent
 * extras. The data URI's query parameters fill only those that are empty or zero. The video id,
 * page size, ad ids, float ad settings and list ad positions come from the URI alone, so without a
 * data URI they keep Java defaults.
 */
package tibl.sdk.lib.core.base.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;

/**
 * 自定义参数
 */
public class CustomDetailActivityIntentParams extends DetailActivityIntentParams {

    // <editor-fold defaultstate="collapsed" desc="自定义key变量">

    /** 视频URL */
    public static final String EXTRA_KEY_V_PLAY_URL = "vPlayUrl";
    /** 视频标题 */
    public static final String EXTRA_KEY_V_TITLE = "vTitle";
    /** 视频缩略图 */
    public static final String EXTRA_KEY_V_THUMB = "vThumb";
    /** 视频时长 */
    public static final String EXTRA_KEY_V_Duration = "vDur";
    /** 视频播放次数 */
    public static final String EXTRA_KEY_V_PLAY_COUNTS = "vPlayCounts";
    /** 视频上报地址 */
    public static final String EXTRA_KEY_REPORT_URLS_V_END = "reportUrlsVEnd";


    /** 视频ID */
    public String videoId;
    /** 视频标题 */
    public String videoTitle;
    /** 视频缩略图 */
    public String videoThumbUrl;
    /** 视频时长 */
    public int videoDuration;
    /** 视频播放地址 */
    public String videoPlayUrl;
    /** 视频播放次数 */
    public int videoPlayCounts;
    /** 每页最大新闻个数 */
    public int size;
    /** 列表广告ID */
    public String listAdId;
    /** 浮层广告廷迟 */
    public int floatAdDelay;
    /** 浮层广告是否自动显示和隐藏 */
    public boolean floatAdAutoHideAndShow = false;
    /** 点播详情页浮层广告ID */
    public String floatAdId;

    /** 点播详情页浮层广告ID - BANNER规格广告ID */
    public String floatBannerAdId;
    /**
     * 浮层广告形式
     */
    public String floatAdType;

    /** v点播中插广告ID */
    public String vMiddleAdId;

    /** v点播后插广告ID */
    public String vBottomAdId;

    /** 列表广告位置 */
    public List<Integer> listAdPos;

    /** 视频上报地址 */
    public List<String> reportUrlsVEnd;

    /** 查询参数 */
    public static final String QUERY_KEY_VIDEO_ID = "video_id";
    /**
     * Query parameter names of the data URI, separate from the extra keys above. Title, thumbnail,
     * play URL and list ad positions are URL-decoded when read.
     */
    public static final String QUERY_KEY_V_TITLE = "v_title";
    public static final String QUERY_KEY_V_THUMB = "v_thumb";
    public static final String QUERY_KEY_V_DUR = "v_dur";
    public static final String QUERY_KEY_V_PLAY_URL = "v_play_url";
    public static final String QUERY_KEY_V_PLAY_COUNTS = "v_play_counts";
    public static final String QUERY_KEY_SIZE = "size";
    public static final String QUERY_KEY_LIST_AD_ID = "list_ad_id";
    public static final String QUERY_KEY_LIST_AD_POS = "list_ad_pos";
    public static final String QUERY_KEY_FLOAT_AD_DELAY = "float_ad_delay";
    public static final String QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW = "ad_auto_hide_show";
    /**
     * Auto hide and show is on only when the query value equals this string exactly. Any other
     * value, or a missing one, leaves it false.
     */
    private static final String FLOAT_AD_AUTO_HIDE_AND_SHOW = "1";
    /** 浮层广告ID */
    public static final String QUERY_KEY_FLOAT_AD_ID = "float_ad_id";

    /** 点播详情页浮层广告ID - BANNER规格广告ID */
    public static final String QUERY_KEY_FLOAT_BANNER_AD_ID = "float_banner_ad_id";
    /** 浮层广告形式 参数*/
    public static final String QUERY_KEY_FLOAT_AD_TYPE = "float_ad_type";

    public static final String QUERY_KEY_V_MIDDLE_AD_ID = "v_middle_ad_id";

    public static final String QUERY_KEY_V_BOTTOM_AD_ID = "v_bottom_ad_id";
    // </editor-fold>

    public CustomDetailActivityIntentParams(@NonNull Intent intent) {
        // The base class reads its shared parameters first, so baseNews and the position id are
        // already set here.
        super(intent);

        videoPlayUrl = intent.getStringExtra(EXTRA_KEY_V_PLAY_URL);
        videoTitle = intent.getStringExtra(EXTRA_KEY_V_TITLE);
        videoThumbUrl = intent.getStringExtra(EXTRA_KEY_V_THUMB);
        videoDuration = intent.getIntExtra(EXTRA_KEY_V_Duration, 0);
        videoPlayCounts = intent.getIntExtra(EXTRA_KEY_V_PLAY_COUNTS, 0);
        // Null when the extra is absent. Nothing else fills this field.
        reportUrlsVEnd = intent.getStringArrayListExtra(EXTRA_KEY_REPORT_URLS_V_END);

        Uri uri = intent.getData();
        if (uri != null) {
            videoId = uri.getQueryParameter(QUERY_KEY_VIDEO_ID);
            // 20 is the fallback value handed to parseInt for the page size.
            size = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_SIZE), 20);
            listAdId = uri.getQueryParameter(QUERY_KEY_LIST_AD_ID);
            floatAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_ID);
            floatBannerAdId = uri.getQueryParameter(QUERY_KEY_FLOAT_BANNER_AD_ID);
            floatAdDelay = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_DELAY), 0);
            floatAdAutoHideAndShow = FLOAT_AD_AUTO_HIDE_AND_SHOW.equals(uri.getQueryParameter(QUERY_KEY_FLOAT_AD_AUTO_HIDE_SHOW));
            floatAdType = uri.getQueryParameter(QUERY_KEY_FLOAT_AD_TYPE);

            vMiddleAdId = uri.getQueryParameter(QUERY_KEY_V_MIDDLE_AD_ID);
            vBottomAdId = uri.getQueryParameter(QUERY_KEY_V_BOTTOM_AD_ID);
            String posJSON = uri.getQueryParameter(QUERY_KEY_LIST_AD_POS);
            // The positions arrive as a URL-encoded JSON array in the query, so the value is
            // decoded before it is parsed into the list.
            listAdPos = CommonUtils.parseJSONArray(CommonUtils.decodeUrl(posJSON));

            // Extras take priority. The query value is used only when the extra is missing or
            // empty.
            if (TextUtils.isEmpty(videoTitle)) {
                videoTitle = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_TITLE));
            }
            if (TextUtils.isEmpty(videoThumbUrl)) {
                videoThumbUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_THUMB));
            }
            if (TextUtils.isEmpty(videoPlayUrl)) {
                videoPlayUrl = CommonUtils.decodeUrl(uri.getQueryParameter(QUERY_KEY_V_PLAY_URL));
            }
            // Zero counts as unset, so a duration of 0 from the extras is replaced by the query
            // value.
            if (videoDuration == 0) {
                videoDuration = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_DUR), 0);
            }
            if (videoPlayCounts == 0) {
                videoPlayCounts = CommonUtils.parseInt(uri.getQueryParameter(QUERY_KEY_V_PLAY_COUNTS), 0);
            }
        }
    }
}
