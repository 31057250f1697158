/*
 * Holds the shared launch parameters of a detail page, read once in the constructor from Intent
 * extras. The data URI serves as a fallback for the position id and target URL. Getters return the
 * values read; subclasses add their own fields and can read baseNews directly.
 */
package tibl.sdk.lib.core.base.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.FullscreenVideo;
import tibl.e.e.e.e.infostream.entity.InfoStreamNewsBean;

/**
 * 详情页基础参数
 * @see InfoStreamNewsBean 新闻实体
 */
@Keep
public class DetailActivityIntentParams {

    /**
     * Int constants used as a source-only annotation on startScene. Nothing checks the values at
     * runtime.
     */
    @Keep
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartScene {
        /** 来自列表页 */
        int listPage = 1;
        /** 来自收藏页 */
        int favPage = 2;
        /** 来自历史页 */
        int hisPage = 3;
    }

    public static final String INTENT_POS_ID = "intent_pos_id";
    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";
    public static final String INTENT_ACCESS_CP = "intent_access_cp";
    public static final String EXTRA_KEY_FULL_SCREEN_VIDEO = "fullscreen_video";

    /**
     * Query keys used only when the matching extra is empty.
     */
    private static final String QUERY_KEY_POS_ID = "pos_id";
    private static final String QUERY_KEY_URL = "url";

    /** 是否优先开启慢动作播放 */
    public static final String EXTRA_KEY_SLOW_PLAY = "slow_play";

    /** 收藏按钮 */
    public static final String EXTRA_KEY_SUPPORT_FAV_BTN = "supportFavBtn";
    public static final String EXTRA_KEY_START_SCENE = "start_scene";
    public static final String EXTRA_KEY_RELATION = "relation";
    public static final String EXTRA_KEY_BASE_NEWS = "baseNews";

    @NonNull
    private Intent intent;
    private String posId;
    @Nullable
    private String url;
    @NonNull
    private String channelId;
    private int cp;
    private boolean relation;
    @StartScene
    private int startScene;
    private FullscreenVideo fullV;

    /** 内容资讯实体 */
    @Nullable
    protected InfoStreamNewsBean baseNews;

    private boolean supportFav;
    /**
     * Boxed so that null means the extra was absent, as distinct from an explicit false.
     */
    private Boolean slowPlay = null;

    public DetailActivityIntentParams(@NonNull Intent intent) {
        this.intent = intent;

        posId = intent.getStringExtra(INTENT_POS_ID);
        url = intent.getStringExtra(INTENT_ADWEBVIEW_URL);
        channelId = intent.getStringExtra(INTENT_CHANNEL_ID);
        // -1 marks a missing cp. startScene below uses the same marker.
        cp = intent.getIntExtra(INTENT_ACCESS_CP, -1);
        relation = intent.getBooleanExtra(EXTRA_KEY_RELATION, false);
        startScene = intent.getIntExtra(EXTRA_KEY_START_SCENE, -1);
        // Null when the extra is absent. The cast expects the extra to hold an InfoStreamNewsBean.
        baseNews = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        supportFav = intent.getBooleanExtra(EXTRA_KEY_SUPPORT_FAV_BTN, false);
        fullV = (FullscreenVideo) intent.getSerializableExtra(EXTRA_KEY_FULL_SCREEN_VIDEO);
        // The hasExtra check keeps slowPlay null unless the caller actually sent it.
        if (intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
            slowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }

        Uri uri = intent.getData();
        if (uri != null) {
            if (TextUtils.isEmpty(posId)) {
                posId = uri.getQueryParameter(QUERY_KEY_POS_ID);
            }
            // Only a non-empty query value is decoded and used; otherwise url keeps what the extra
            // gave.
            if (TextUtils.isEmpty(url)) {
                String urlTmp = uri.getQueryParameter(QUERY_KEY_URL);
                if (!TextUtils.isEmpty(urlTmp)) {
                    url = CommonUtils.decodeUrl(urlTmp);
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
