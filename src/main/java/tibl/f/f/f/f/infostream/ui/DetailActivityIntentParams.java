/*
 * Collects a detail page's inputs from an Intent in the constructor and exposes them through
 * getters. Most values are plain extras with fixed defaults. Only posId and url fall back to query
 * parameters of the Intent's data Uri when their extra is empty. slowPlay has three states, so
 * callers can tell an absent setting from an explicit false. Subclasses run after this constructor
 * and can read the protected baseNews.
 */
package tibl.f.f.f.f.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.FullscreenVideo;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;

/**
 * 详情页的 intent 参数类
 */
@Keep
public class DetailActivityIntentParams {
    /**直接传递详情页的url*/
    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";
    /**查询参数：详情页url，url编码*/
    private static final String QUERY_KEY_URL = "url";
    /**
     * Query key consulted only when the INTENT_POS_ID extra is null or empty.
     */
    private static final String QUERY_KEY_POS_ID = "pos_id";
    /**频道id*/
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";
    /**posId*/
    public static final String INTENT_POS_ID = "intent_pos_id";
    /**接入方cp*/
    public static final String INTENT_ACCESS_CP = "intent_access_cp";
    /**来源相关*/
    @Keep
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartScene {
        /**来自信息流列表页*/
        int listPage = 1;
        /**来自收藏页*/
        int favPage = 2;
        /**来自历史浏览页*/
        int hisPage = 3;
    }
    /**
     * Holds one of the StartScene values; startScene becomes -1 when this extra is absent.
     */
    public static final String EXTRA_KEY_START_SCENE = "start_scene";

    /**
     * 新闻详情页跳转传递关联的资讯参数
     */
    public static final String EXTRA_KEY_RELATION = "relation";
    /**
     * 传递基础资讯数据{@link InfoStreamNewsBean}
     */
    public static final String EXTRA_KEY_BASE_NEWS = "baseNews";
    /**直接控制是否开启收藏功能*/
    public static final String EXTRA_KEY_SUPPORT_FAV_BTN = "supportFavBtn";
    /**全屏播放的视频数据*/
    public static final String EXTRA_KEY_FULL_SCREEN_VIDEO = "fullscreen_video";
    /**
     * 是否启用慢放功能（可选）
     */
    public static final String EXTRA_KEY_SLOW_PLAY = "slow_play";
    /** 广告位posId */
    private String posId;
    /**频道id*/
    private @NonNull String channelId;
    /**
     * -1 when the INTENT_ACCESS_CP extra is absent.
     */
    private int cp;
    /**
     * 是否展示关联的资讯
     */
    private boolean relation;
    /**详情页数据来源区分*/
    private @StartScene int startScene;
    /**
     * Deserialized from a Serializable extra and cast directly, so a different Serializable type
     * under this key throws ClassCastException in the constructor.
     */
    @Nullable
    protected InfoStreamNewsBean baseNews;
    /**
     * Null when the fullscreen video extra is absent; cast the same way as baseNews.
     */
    private FullscreenVideo fullV;
    private boolean supportFav;

    /**
     * null表示未设置，true表示启用，false表示禁用
     * <p>
     * @see #EXTRA_KEY_SLOW_PLAY
     */
    private Boolean slowPlay = null;

    @NonNull
    private Intent intent;
    /**
     * 详情页url，优先取 extra，否则取 data 中的查询参数 url
     */
    @Nullable
    private String url;

    /**
     * 是否启用慢放
     * @return 为 null 则表示未设置。true/false 则表示分别 启用/禁用
     */
    @Nullable
    public Boolean getSlowPlay() {
        return slowPlay;
    }

    /**
     * Extras are read first; the data Uri is consulted afterwards and only fills posId and url
     * when their extras are empty.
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
        // The hasExtra guard keeps slowPlay null when the key is missing, since getBooleanExtra
        // alone would turn absence into false.
        if (intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
            slowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }

        Uri u = intent.getData();
        if (u != null) {
            // Example: posId extra "" with a pos_id=abc query gives posId "abc"; a non-empty extra
            // wins.
            if (TextUtils.isEmpty(posId)) {
                posId = u.getQueryParameter(QUERY_KEY_POS_ID);
            }
            if (TextUtils.isEmpty(url)) {
                String paramUrl = u.getQueryParameter(QUERY_KEY_URL);
                // A missing or empty url query parameter leaves url null instead of decoding it.
                if (!TextUtils.isEmpty(paramUrl)) {
                    url = CommonUtils.decodeUrl(paramUrl);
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

    /**
     * 是否启用收藏功能
     */
    public boolean isSupportFav() {
        return supportFav;
    }

    public boolean isRelation() {
        return relation;
    }

    /**
     * -1 when the Intent carried no start scene.
     */
    public int getStartScene() {
        return startScene;
    }

    /**
     * Returns the INTENT_POS_ID extra or, if that was empty, the pos_id query value.
     */
    @NonNull
    public String getPosId() {
        return posId;
    }

    /**
     * Extra INTENT_ADWEBVIEW_URL if non-empty, else the decoded url query parameter, else null.
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * 拿到传递过来的全屏视频相关参数
     * @return 未传递时为 null
     */
    @Nullable
    public FullscreenVideo getFullV() {
        return fullV;
    }
}
