/*
 * Reads a detail page's launch parameters once from its Intent. Extras come first, and the data
 * URI's pos_id and url parameters act as fallbacks for an empty slot ID or URL. Values sit in
 * private fields behind getters; only baseNews is open to subclasses, which add their own keys on
 * top.
 */
package ticl.sdk.core.lib.base.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.FullscreenVideo;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;

/**
 * 详情页参数
 */
@Keep
public class DetailActivityIntentParams {
    /**
     * 参数：入口页面, 列表页，收藏页，浏览历史页
     */
    @Retention(RetentionPolicy.SOURCE)
    @Keep
    public @interface StartScene {
        int listPage = 1;
        int favPage = 2;
        int hisPage = 3;
    }

    /**
     * 指定广告位ID
     */
    public static final String INTENT_POS_ID = "intent_pos_id";
    /**
     * 直接详情页WebView打开指定URL
     */
    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";
    /**
     * 频道ID
     */
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";
    /**
     * 跨进程过来的 custom参数
     */
    public static final String INTENT_ACCESS_CP = "intent_access_cp";

    /**
     * Intent.Serializable 新闻数据
     */
    public static final String EXTRA_KEY_BASE_NEWS = "baseNews";
    /**
     * Intent.int, 入口页面
     */
    public static final String EXTRA_KEY_START_SCENE = "start_scene";
    /**
     * Intent.bool 是否显示相关资讯(关联新闻）
     */
    public static final String EXTRA_KEY_RELATION = "relation";
    /**
     * INTENT.Boolean 页面是否支持"收藏"按钮
     */
    public static final String EXTRA_KEY_SUPPORT_FAV_BTN = "supportFavBtn";
    /**
     * Intent:FullscreenVideo 打开全屏视频
     */
    public static final String EXTRA_KEY_FULL_SCREEN_VIDEO = "fullscreen_video";

    /**
     * QUERY扩展参数
     */
    private static final String QUERY_KEY_URL = "url";
    /**
     * Query keys read only when the matching extra is null or empty.
     */
    private static final String QUERY_KEY_POS_ID = "pos_id";

    /**
     * Intent.bool 慢播模式
     */
    public static final String EXTRA_KEY_SLOW_PLAY = "slow_play";

    @NonNull
    private Intent intent;//该Intent产生的Activity的Intent
    @Nullable
    protected InfoStreamNewsBean baseNews;
    private String posId;//广告位ID
    @Nullable
    private String url;//直接打开指定URL
    @NonNull
    private String channelId;//频道ID
    private int cp;//跨进程
    private boolean relation;//是否显示相关资讯
    private int startScene;//启动场景，@see DetailActivityIntentParams.StartScene
    private boolean supportFav;//页面是否支持"收藏"按钮
    private FullscreenVideo fullV;
    private Boolean slowPlay = null;//慢播

    public DetailActivityIntentParams(@NonNull Intent intent) {
        this.intent = intent;
        this.posId = intent.getStringExtra(INTENT_POS_ID);
        this.url = intent.getStringExtra(INTENT_ADWEBVIEW_URL);
        this.channelId = intent.getStringExtra(INTENT_CHANNEL_ID);
        // -1 marks a missing cross-process value, as -1 does for a missing start scene.
        this.cp = intent.getIntExtra(INTENT_ACCESS_CP, -1);
        this.relation = intent.getBooleanExtra(EXTRA_KEY_RELATION, false);
        this.startScene = intent.getIntExtra(EXTRA_KEY_START_SCENE, -1);
        // The casts throw ClassCastException if the extra holds another Serializable type; a
        // missing extra gives null.
        this.baseNews = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        this.supportFav = intent.getBooleanExtra(EXTRA_KEY_SUPPORT_FAV_BTN, false);
        this.fullV = (FullscreenVideo) intent.getSerializableExtra(EXTRA_KEY_FULL_SCREEN_VIDEO);
        // Checked with hasExtra so slowPlay stays null when absent, keeping "not set" apart from
        // an explicit false.
        if (intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
            this.slowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }

        Uri data = intent.getData();
        if (data != null) {
            if (TextUtils.isEmpty(this.posId)) {
                this.posId = data.getQueryParameter(QUERY_KEY_POS_ID);
            }

            // The url parameter is decoded only when non-empty; otherwise url keeps what the extra
            // gave.
            if (TextUtils.isEmpty(this.url)) {
                String mUrl = data.getQueryParameter(QUERY_KEY_URL);
                if (!TextUtils.isEmpty(mUrl)) {
                    this.url = CommonUtils.decodeUrl(mUrl);
                }
            }
        }
    }

    @Nullable
    public InfoStreamNewsBean getBaseNews() {
        return baseNews;
    }

    @NonNull
    public String getChannelId() {
        return channelId;
    }

    public int getCp() {
        return cp;
    }

    @Nullable
    public FullscreenVideo getFullV() {
        return fullV;
    }

    @NonNull
    public String getPosId() {
        return posId;
    }

    @Nullable
    public Boolean getSlowPlay() {
        return slowPlay;
    }

    public int getStartScene() {
        return startScene;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public boolean isRelation() {
        return relation;
    }

    public boolean isSupportFav() {
        return supportFav;
    }
}
