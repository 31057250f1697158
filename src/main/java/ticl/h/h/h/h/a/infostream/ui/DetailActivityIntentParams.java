/*
 * Unpacks the extras and data URI of an Intent that opens a news detail page into fields exposed
 * through getters. Every value is read once in the constructor. Extras are the primary source, and
 * the URI query is consulted only to fill posId and the landing-page url when their extras are
 * empty. CustomDetailActivityIntentParams extends this constructor to read more keys from the same
 * Intent. StartScene lists the integer codes stored under EXTRA_KEY_START_SCENE.
 */
package ticl.h.h.h.h.a.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.FullscreenVideo;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;

/**
 * 新闻详情页的intent的参数封装
 */
@Keep
public class DetailActivityIntentParams {

    /**
     * 页面的posId
     */
    public static final String INTENT_POS_ID = "intent_pos_id";
    /**
     * 广告落地页URL
     */
    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";
    /**
     * 频道ID
     */
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";
    /**
     * Access CP
     */
    public static final String INTENT_ACCESS_CP = "intent_access_cp";

    /**
     * 可能存在的InfoStreamNewsBean对象
     */
    public static final String EXTRA_KEY_BASE_NEWS = "baseNews";
    /**
     * 是否支持点击收藏
     */
    public static final String EXTRA_KEY_SUPPORT_FAV_BTN = "supportFavBtn";
    /**
     * 是否是关联新闻点击打开
     */
    public static final String EXTRA_KEY_RELATION = "relation";
    /**
     * 全屏播放的视频信息
     */
    public static final String EXTRA_KEY_FULL_SCREEN_VIDEO = "fullscreen_video";

    /**
     * 启动的时候的场景，是新闻列表进来呢，还是我的收藏，历史记录进来
     */
    public static final String EXTRA_KEY_START_SCENE = "start_scene";

    /**
     * 是否为慢速播放视频
     */
    public static final String EXTRA_KEY_SLOW_PLAY = "slow_play";

    /**
     * URL中posId的字段名称
     */
    private static final String QUERY_KEY_POS_ID = "pos_id";

    /**
     * URL中落地页地址的字段名称
     */
    private static final String QUERY_KEY_URL = "url";

    /**
     * 是否慢速播放视频
     */
    private Boolean slowPlay = null;

    /**
     * 启动时候的场景
     *
     * @see StartScene
     */
    private int startScene;
    /**
     * 可能存在的InfoStreamNewsBean对象
     *
     * @see DetailActivityIntentParams#EXTRA_KEY_BASE_NEWS
     */
    @Nullable
    protected InfoStreamNewsBean baseNews;

    /**
     * 广告落地页URL, 可选
     */
    @Nullable
    private String url;

    /**
     * 页面的posId
     */
    private String posId;
    /**
     * 频道ID
     */
    @NonNull
    private String channelId;

    /**
     * Access CP
     */
    private int cp;

    /**
     * 是否是关联新闻点击打开
     */
    private boolean relation;

    /**
     * 是否支持点击收藏
     */
    private boolean supportFav;

    /**
     * intent本体
     */
    @NonNull
    private Intent intent;

    /**
     * 全屏播放的视频信息
     */
    private FullscreenVideo fullV;

    /**
     * Missing extras get defaults: cp and startScene become -1, relation and supportFav false, and
     * baseNews and fullV null. The casts throw ClassCastException if another Serializable type was
     * stored under those keys.
     */
    public DetailActivityIntentParams(@NonNull Intent intent) {
        this.intent = intent;
        posId = intent.getStringExtra(INTENT_POS_ID);
        url = intent.getStringExtra(INTENT_ADWEBVIEW_URL);
        channelId = intent.getStringExtra(INTENT_CHANNEL_ID);
        cp = intent.getIntExtra(INTENT_ACCESS_CP, -1);
        relation = intent.getBooleanExtra(EXTRA_KEY_RELATION, false);
        startScene = intent.getIntExtra(EXTRA_KEY_START_SCENE, -1);
        baseNews = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        supportFav = intent.getBooleanExtra(EXTRA_KEY_SUPPORT_FAV_BTN, false);
        fullV = (FullscreenVideo) intent.getSerializableExtra(EXTRA_KEY_FULL_SCREEN_VIDEO);
        // hasExtra is checked so that slowPlay can stay null, which tells "not passed" apart from
        // an explicit false.
        if (intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
            slowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }
        Uri uri = intent.getData();
        if (uri != null) {
            // Extras take priority; the URI fills posId only when the extra is null or empty.
            if (TextUtils.isEmpty(posId)) {
                posId = uri.getQueryParameter(QUERY_KEY_POS_ID);
            }
            // The url query value is decoded and used only when it is non-empty, so an empty
            // parameter leaves url as the extra gave it, null or empty.
            if (TextUtils.isEmpty(url)) {
                String paramUrl = uri.getQueryParameter(QUERY_KEY_URL);
                if (!TextUtils.isEmpty(paramUrl)) {
                    url = CommonUtils.decodeUrl(paramUrl);
                }
            }
        }
    }

    /**
     * 获取可能存在的InfoStreamNewsBean对象
     */
    @Nullable
    public InfoStreamNewsBean getBaseNews() {
        // Null when the Intent carried no baseNews extra.
        return baseNews;
    }

    /**
     * 获取页面的posId
     */
    @NonNull
    public String getPosId() {
        // Holds the extra value or, failing that, the pos_id query parameter.
        return posId;
    }

    /**
     * 获取频道ID
     *
     * @return 归属频道
     */
    @NonNull
    public String getChannelId() {
        return channelId;
    }

    /**
     * 获取Access CP
     *
     * @return 标示
     */
    public int getCp() {
        // -1 when the Intent had no access CP extra.
        return cp;
    }

    /**
     * 是否支持点击收藏
     *
     * @return true / false
     */
    public boolean isSupportFav() {
        return supportFav;
    }

    /**
     * 是否是关联新闻点击打开
     */
    public boolean isRelation() {
        return relation;
    }

    /**
     * 获取启动时候的场景，列表，收藏，历史记录
     */
    public int getStartScene() {
        // One of the StartScene codes, or -1 when the extra was absent.
        return startScene;
    }

    /**
     * 是否慢速播放视频，未传时为null
     */
    @Nullable
    public Boolean getSlowPlay() {
        // Tri-state: null means the slow_play extra was never put on the Intent.
        return slowPlay;
    }

    /**
     * 获取全屏播放的视频信息
     *
     * @return null则为不存在，反之存在
     */
    @Nullable
    public FullscreenVideo getFullV() {
        return fullV;
    }

    /**
     * 获取url，可能为空
     */
    @Nullable
    public String getUrl() {
        // Either the extra's value or the decoded url query parameter.
        return url;
    }

    /**
     * 启动的时候的场景
     */
    @Retention(RetentionPolicy.SOURCE)
    @Keep
    public @interface StartScene {
        /**
         * 从新闻列表详情进来的
         */
        int listPage = 1;
        /**
         * 是从收藏列表中打开的详情
         */
        int favPage = 2;
        /**
         * 从历史记录列表进来的
         */
        int hisPage = 3;
    }
}
