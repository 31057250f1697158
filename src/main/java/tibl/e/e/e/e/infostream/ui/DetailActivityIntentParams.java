/*
 * Reads the detail page's common launch parameters from an Intent once, at construction, and
 * exposes them through read-only getters. Extras are the main source; the data Uri's query string
 * is consulted only to fill an empty position id or web URL. Subclasses reuse the same constructor
 * and can reach baseNews directly.
 */
package tibl.e.e.e.e.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.FullscreenVideo;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;

/**
 * Description : 详情页传递的数据参数
 */
@Keep
public class DetailActivityIntentParams {
    /**
     * These keys are shared with the code that builds the Intent; a value put with a different
     * type than the getter used below reads back as that getter's default.
     */
    public static final String INTENT_POS_ID = "intent_pos_id";             //向详情页传递：PosId
    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";     //向详情页传递：网页URL
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";      //向详情页传递：频道ID
    public static final String INTENT_ACCESS_CP = "intent_access_cp";        //向详情页传递：cp
    public static final String EXTRA_KEY_BASE_NEWS = "baseNews";                 //向详情页传递：baseNews
    public static final String EXTRA_KEY_SUPPORT_FAV_BTN = "supportFavBtn";      //向详情页传递：supportFavBtn
    public static final String EXTRA_KEY_RELATION = "relation";                  //向详情页传递：relation
    public static final String EXTRA_KEY_START_SCENE = "start_scene";            //向详情页传递：启动场景
    public static final String EXTRA_KEY_FULL_SCREEN_VIDEO = "fullscreen_video"; //向详情页传递：全屏视频参数
    public static final String EXTRA_KEY_SLOW_PLAY = "slow_play"; //向详情页传递：是否慢动作播放
    private static final String QUERY_KEY_POS_ID = "pos_id";
    private static final String QUERY_KEY_URL = "url";
    @NonNull
    private Intent intent;
    private String posId;
    @Nullable
    private String url;
    @NonNull
    private String channelId;
    /**
     * -1 when the extra is missing.
     */
    private int cp;
    private boolean relation;
    /**
     * -1 when the extra is missing, which matches none of the StartScene values 1 to 3.
     */
    private int startScene;
    @Nullable
    protected InfoStreamNewsBean baseNews;
    private boolean supportFav;
    private FullscreenVideo fullV;
    /**
     * Three states: null when the extra is absent, otherwise the boolean that was put.
     */
    private Boolean slowPlay = null; //慢动作播放，默认值，需要区分是否用户有手动设置

    public DetailActivityIntentParams(@NonNull Intent intent) {
        this.intent = intent;
        this.posId = intent.getStringExtra(INTENT_POS_ID);
        this.url = intent.getStringExtra(INTENT_ADWEBVIEW_URL);
        this.channelId = intent.getStringExtra(INTENT_CHANNEL_ID);
        this.cp = intent.getIntExtra(INTENT_ACCESS_CP, -1);
        this.relation = intent.getBooleanExtra(EXTRA_KEY_RELATION, false);
        this.startScene = intent.getIntExtra(EXTRA_KEY_START_SCENE, -1);
        // The cast throws ClassCastException if a Serializable of another type was put under this
        // key; a missing extra gives null.
        this.baseNews = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        this.supportFav = intent.getBooleanExtra(EXTRA_KEY_SUPPORT_FAV_BTN, false);
        this.fullV = (FullscreenVideo) intent.getSerializableExtra(EXTRA_KEY_FULL_SCREEN_VIDEO);
        //针对慢动作参数，需要区分“用户没有设置”，默认值为NULL;“用户设置了false/true”
        if (intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
            // The false here is only the getter's default, since hasExtra has already shown that a
            // value exists.
            this.slowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }

        Uri uri = intent.getData();
        if (uri != null) {
            // isEmpty treats null and "" alike, so an explicitly empty pos id extra is also
            // replaced by the query value.
            if (TextUtils.isEmpty(this.posId)) {
                this.posId = uri.getQueryParameter(QUERY_KEY_POS_ID);
            }
            if (TextUtils.isEmpty(this.url)) {
                // An empty or missing url query leaves url null instead of passing it to
                // decodeUrl.
                String urlStr = uri.getQueryParameter(QUERY_KEY_URL);
                if (!TextUtils.isEmpty(urlStr)) {
                    this.url = CommonUtils.decodeUrl(urlStr);
                }
            }
        }
    }

    public boolean isSupportFav() {
        return supportFav;
    }

    @Nullable
    public InfoStreamNewsBean getBaseNews() {
        return baseNews;
    }

    public boolean isRelation() {
        return relation;
    }

    public int getStartScene() {
        return startScene;
    }

    public int getCp() {
        return cp;
    }

    @NonNull
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @NonNull
    public String getPosId() {
        return posId;
    }

    @Nullable
    public FullscreenVideo getFullV() {
        return fullV;
    }

    /**
     * 是否慢动作播放
     * @return null:没有设置；用户设置了，则取用户设置的
     */
    @Nullable
    public Boolean getSlowPlay() {
        return slowPlay;
    }

    /**
     * Description 启动场景
     */
    @Retention(RetentionPolicy.SOURCE)
    @Keep
    public @interface StartScene {
        /**
         * Valid startScene values; with SOURCE retention the annotation serves only compile-time
         * checks and is absent at runtime.
         */
        int listPage = 1;   // 新闻列表页
        int favPage = 2;    // 收藏页面
        int hisPage = 3;    // 历史页面
    }
}
