/*
 * Reads the common detail-screen parameters from an Intent once, in the constructor, and exposes
 * them through getters. Extras are the main source. A data URI, when present, fills in the
 * position id and the popup URL only if their extras were null or empty. Subclasses extend this by
 * reading more fields after calling super.
 */
package ticl.h.h.h.h.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.FullscreenVideo;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;

/**
 * DetailActivity 跳转参数
 */
@Keep
public class DetailActivityIntentParams {
    public static final String INTENT_POS_ID = "intent_pos_id";
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";
    public static final String INTENT_ACCESS_CP = "intent_access_cp";
    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";
    public static final String EXTRA_KEY_BASE_NEWS = "baseNews";
    public static final String EXTRA_KEY_RELATION = "relation"; // 是否显示相关阅读栏目
    public static final String EXTRA_KEY_START_SCENE = "start_scene"; // 启动自那个页面
    public static final String EXTRA_KEY_SLOW_PLAY = "slow_play";
    public static final String EXTRA_KEY_SUPPORT_FAV_BTN = "supportFavBtn";
    public static final String EXTRA_KEY_FULL_SCREEN_VIDEO = "fullscreen_video";
    private static final String QUERY_KEY_POS_ID = "pos_id";
    private static final String QUERY_KEY_URL = "url";

    @NonNull
    private Intent intent;
    @NonNull
    private String channelId;
    private String posId; //文章的posId
    @Nullable
    private String url; //弹窗广告
    private int cp;
    @Nullable
    protected InfoStreamNewsBean baseNews; //包含要展示的新闻,获取不到新闻时可用
    private boolean supportFav; //是否支持收藏
    private boolean relation; //用来判断是否显示“相关阅读”栏目
    private int startScene; //页面入口
    /**
     * Boxed on purpose: it stays null unless the slow_play key exists, so callers can tell "not
     * specified" apart from false.
     */
    private Boolean slowPlay = null; //是否慢速播放
    private FullscreenVideo fullV;

    public DetailActivityIntentParams(@NonNull Intent intent) {
        this.intent = intent;
        posId = intent.getStringExtra(INTENT_POS_ID);
        url = intent.getStringExtra(INTENT_ADWEBVIEW_URL);
        channelId = intent.getStringExtra(INTENT_CHANNEL_ID);
        // The -1 defaults for cp and startScene mark missing extras; the StartScene values begin
        // at 1.
        cp = intent.getIntExtra(INTENT_ACCESS_CP, -1);
        relation = intent.getBooleanExtra(EXTRA_KEY_RELATION, false);
        startScene = intent.getIntExtra(EXTRA_KEY_START_SCENE, -1);
        // The cast result is null when the extra is absent; getBaseNews is marked nullable to
        // match.
        baseNews = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        // 默认不支持“收藏”按钮
        supportFav = intent.getBooleanExtra(EXTRA_KEY_SUPPORT_FAV_BTN, false);
        fullV = (FullscreenVideo) intent.getSerializableExtra(EXTRA_KEY_FULL_SCREEN_VIDEO);
        // The hasExtra check is needed because getBooleanExtra alone returns the same false for an
        // absent key and for an explicit false.
        if (intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
            slowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }

        Uri data = intent.getData();
        if (data != null) {
            // Extras take precedence; the pos_id query value is used only when the extra was null
            // or empty.
            if (TextUtils.isEmpty(posId)) {
                posId = data.getQueryParameter(QUERY_KEY_POS_ID);
            }

            if (TextUtils.isEmpty(url)) {
                // The local variable shadows the field, so this.url is required to store the
                // result. An empty or missing query value leaves the field as it came from the
                // extras.
                String url = data.getQueryParameter(QUERY_KEY_URL);
                if (!TextUtils.isEmpty(url)) {
                    this.url = CommonUtils.decodeUrl(url);
                }
            }
        }
    }

    public boolean isSupportFav() {
        return supportFav;
    }

    @NonNull
    public String getPosId() {
        return posId;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public int getCp() {
        return cp;
    }

    public boolean isRelation() {
        return relation;
    }

    public int getStartScene() {
        return startScene;
    }

    @Nullable
    public InfoStreamNewsBean getBaseNews() {
        return baseNews;
    }

    @NonNull
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public Boolean getSlowPlay() {
        return slowPlay;
    }

    @Nullable
    public FullscreenVideo getFullV() {
        return fullV;
    }

    /**
     * Source-only constants for the startScene value: 1 means launched from the list page, 2 from
     * favorites, 3 from history.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Keep
    public @interface StartScene {
        /**
         * 从列表页启动
         */
        int listPage = 1;
        /**
         * 从收藏页启动
         */
        int favPage = 2;
        /**
         * 从历史记录页启动
         */
        int hisPage = 3;
    }

}
