/*
 * Parses the common launch parameters of a detail page from an Intent once, in the constructor,
 * and exposes them through getters. Intent extras are read first. When the intent has a data URI,
 * its pos_id and url query parameters fill posId and url only if the extras left them empty, and
 * url is URL-decoded. @Keep keeps the class from being removed or renamed by code shrinking, and
 * subclasses can read the protected baseNews.
 */
package com.smart.system.infostream.ui2;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.FullscreenVideo;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

/**
 * 获取Intent参数格式化
 */
@Keep
public class DetailActivityIntentParams {
    /**
     * Keys for intent extras; the two private constants below are query keys of the data URI.
     */
    public static final String INTENT_POS_ID = "intent_pos_id";
    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";
    public static final String INTENT_ACCESS_CP = "intent_access_cp";
    public static final String EXTRA_KEY_BASE_NEWS = "baseNews";
    public static final String EXTRA_KEY_RELATION = "relation";
    public static final String EXTRA_KEY_START_SCENE = "start_scene";
    public static final String EXTRA_KEY_SUPPORT_FAV_BTN = "supportFavBtn";
    public static final String EXTRA_KEY_SLOW_PLAY = "slow_play";
    public static final String EXTRA_KEY_FULL_SCREEN_VIDEO = "fullscreen_video";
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
     * -1 when the intent has no cp extra.
     */
    private int cp;
    /**
     * Tri-state: null means the slow play extra was absent; otherwise it holds the passed boolean.
     */
    private Boolean slowPlay = null;
    // 扩展参数
    private boolean relation;//是否为相关推荐进入的
    /**
     * -1 when absent, which matches none of the StartScene values.
     */
    private int startScene = -1;
    private boolean supportFav;
    @Nullable
    protected InfoStreamNewsBean baseNews;
    private FullscreenVideo fullV;

    public DetailActivityIntentParams(@NonNull Intent intent) {
        this.intent = intent;
        this.posId = intent.getStringExtra(INTENT_POS_ID);
        this.url = intent.getStringExtra(INTENT_ADWEBVIEW_URL);
        this.channelId = intent.getStringExtra(INTENT_CHANNEL_ID);
        this.cp = intent.getIntExtra(INTENT_ACCESS_CP, -1);
        this.relation = intent.getBooleanExtra(EXTRA_KEY_RELATION, false);
        this.startScene = intent.getIntExtra(EXTRA_KEY_START_SCENE, -1);
        // The extra is cast, so a value of another type stored under this key throws
        // ClassCastException.
        baseNews = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        this.supportFav = intent.getBooleanExtra(EXTRA_KEY_SUPPORT_FAV_BTN, false);
        fullV = (FullscreenVideo) intent.getSerializableExtra(EXTRA_KEY_FULL_SCREEN_VIDEO);
        // hasExtra is checked so that an absent key keeps slowPlay null instead of false.
        if(intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
            slowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }

        //在未获取posId或url的情况下, 从uri中获取一次
        Uri uri = intent.getData();
        if (uri != null) {
            if (TextUtils.isEmpty(posId)) {
                this.posId = uri.getQueryParameter(QUERY_KEY_POS_ID);
            }
            if (TextUtils.isEmpty(url)) {
                String raw_url = uri.getQueryParameter(QUERY_KEY_URL);
                // An empty or missing url parameter leaves url as it was read from the extras,
                // without decoding.
                if (!TextUtils.isEmpty(raw_url)) {
                    url = CommonUtils.decodeUrl(raw_url);
                }
            }
        }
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

    public boolean isSupportFav() {
        return supportFav;
    }

    @Nullable
    public Boolean getSlowPlay() {
        return slowPlay;
    }

    @NonNull
    public String getPosId() {
        return posId;
    }

    @Nullable
    public FullscreenVideo getFullV() {
        return fullV;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @NonNull
    public String getChannelId() {
        return channelId;
    }

    public int getCp() {
        return cp;
    }

    @Keep
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartScene {
        int listPage = 1;
        int favPage = 2;
        int hisPage = 3;
    }
}
