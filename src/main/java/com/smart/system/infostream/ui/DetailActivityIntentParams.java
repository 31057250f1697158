/*
 * Collects the parameters a detail page is opened with. The constructor reads Intent extras first.
 * When the Intent has a data Uri, it fills posId, url, from and cp from query parameters only
 * where the extra was empty or unset, and always reads cpKey and cpSrc from the Uri. The cp, cpKey
 * and cpSrc getters prefer the values inside baseNews when one was passed. A subclass extends this
 * by calling this constructor and then reading more keys. StartScene lists the values expected for
 * the start_scene extra.
 */
package com.smart.system.infostream.ui;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.FullscreenVideo;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 详情页传入参数相关Key，以及参数相关的解析
 */
@Keep
public class DetailActivityIntentParams {
    /**
     * {@link InfoStreamNewsBean}
     */
    public static final String EXTRA_KEY_BASE_NEWS = "baseNews";

    /**
     * Names of Intent extras, as opposed to the query parameter names below.
     */
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";
    public static final String INTENT_POS_ID = "intent_pos_id";
    public static final String INTENT_ACCESS_CP = "intent_access_cp";
    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";

    /**
     * 以下key只有此类可以使用，子类不可使用
     **/
    private static final String QUERY_KEY_POS_ID = "pos_id";
    /**
     * The url query value is run through decodeUrl before it is stored.
     */
    private static final String QUERY_KEY_URL = "url";

    public static final String QUERY_KEY_FROM = "from";


    /**
     * 相关开关Key
     */
    public static final String EXTRA_KEY_RELATION = "relation";
    public static final String EXTRA_KEY_START_SCENE = "start_scene";
    public static final String EXTRA_KEY_SLOW_PLAY = "slow_play";
    public static final String EXTRA_KEY_SUPPORT_FAV_BTN = "supportFavBtn";
    public static final String EXTRA_KEY_FULL_SCREEN_VIDEO ="fullscreen_video";

    @NonNull
    private Intent intent;
    private String posId;
    @Nullable
    private String url;
    @Nullable
    protected String from;
    @Nullable
    protected InfoStreamNewsBean baseNews;
    @NonNull
    private String channelId;
    /**
     * -1 marks cp as unset and is what triggers the Uri fallback in the constructor.
     */
    private int cp = -1;

    private boolean relation;
    /**
     * -1 when the extra is missing; otherwise it is expected to be one of the StartScene values 1
     * to 3.
     */
    private int startScene;
    private boolean supportFav;
    /**
     * A nullable Boolean keeps three states: null when the extra was never supplied, otherwise its
     * true or false value.
     */
    private Boolean slowPlay = null;
    private FullscreenVideo fullV;

    /**
     * cpKey and cpSrc have no extras source and stay null without a data Uri.
     */
    private String cpKey;
    private String cpSrc;

    public DetailActivityIntentParams(@NonNull Intent intent) {
        this.intent = intent;
        from = intent.getStringExtra(QUERY_KEY_FROM);
        posId = intent.getStringExtra(INTENT_POS_ID);
        url = intent.getStringExtra(INTENT_ADWEBVIEW_URL);
        channelId = intent.getStringExtra(INTENT_CHANNEL_ID);
        // A missing cp extra leaves the -1 unset marker.
        cp = intent.getIntExtra(INTENT_ACCESS_CP, -1);

        relation = intent.getBooleanExtra(EXTRA_KEY_RELATION, false);
        startScene = intent.getIntExtra(EXTRA_KEY_START_SCENE, -1);
        // getSerializableExtra returns null for a missing key, and casting null is allowed. An
        // extra of another type would make this cast throw ClassCastException.
        baseNews = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        supportFav = intent.getBooleanExtra(EXTRA_KEY_SUPPORT_FAV_BTN, false);
        fullV = (FullscreenVideo) intent.getSerializableExtra(EXTRA_KEY_FULL_SCREEN_VIDEO);

        // getBooleanExtra alone cannot tell an absent extra from false, so hasExtra decides
        // whether slowPlay leaves null.
        if (intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
            slowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }
        Uri uri = intent.getData();
        if (uri != null) {
            // The Uri value is used only when the extra was null or empty.
            if (TextUtils.isEmpty(posId)) {
                posId = uri.getQueryParameter(QUERY_KEY_POS_ID);
            }
            if (TextUtils.isEmpty(url)) {
                String encodedUrl = uri.getQueryParameter(QUERY_KEY_URL);
                // decodeUrl is called only on a non-empty value, so an absent url parameter leaves
                // url null.
                if (!TextUtils.isEmpty(encodedUrl)) {
                    url = CommonUtils.decodeUrl(encodedUrl);
                }
            }
            if (TextUtils.isEmpty(from)) {
                from = uri.getQueryParameter(QUERY_KEY_FROM);
            }

            // This parses with the commonlib CommonUtils, not the infostream one, defaulting to
            // -1. For example, cp=3 in the Uri gives 3, and a missing parameter keeps the unset
            // marker.
            if (cp == -1)
                cp = com.smart.system.commonlib.CommonUtils.parseIntOrDefault(uri.getQueryParameter("cp"), -1);
            // These are read without any extras check and overwrite nothing else.
            cpKey = uri.getQueryParameter("cpKey");
            cpSrc = uri.getQueryParameter("cpSrc");
        }
    }

    /**
     * Gets base news.
     *
     * @return the base news
     */
    @Nullable
    public InfoStreamNewsBean getBaseNews() {
        return baseNews;
    }

    /**
     * Gets channel id.
     *
     * @return the channel id
     */
    @NonNull
    public String getChannelId() {
        return channelId;
    }

    /**
     * Gets cp.
     *
     * @return the cp
     */
    public int getCp() {
        // 如果设置了InfoStreamNewsBean，则优先取其中的值
        if (baseNews != null) {
            return baseNews.getAccessCp();
        }
        return cp;
    }

    /**
     * Gets cp key.
     *
     * @return the cp key
     */
    @Nullable
    public String getCpKey() {
        // Same precedence as getCp: baseNews first, then the Uri value.
        if (baseNews != null) {
            return baseNews.getCpKey();
        }
        return cpKey;
    }

    /**
     * Gets cp src.
     *
     * @return the cp src
     */
    @Nullable
    public String getCpSrc() {
        if (baseNews != null) {
            return baseNews.getCpSrc();
        }
        return cpSrc;
    }

    /**
     * Gets from.
     *
     * @return the from
     */
    @Nullable
    public String getFrom() {
        return from;
    }


    @Nullable
    public FullscreenVideo getFullV() {
        return fullV;
    }


    /**
     * Gets intent.
     *
     * @return the intent
     */
    @NonNull
    public Intent getIntent() {
        return intent;
    }

    /**
     * Gets pos id.
     *
     * @return the pos id
     */
    @NonNull
    public String getPosId() {
        return posId;
    }

    /**
     * Get slow play
     *
     *
     * @return the slow play
     */
    @Nullable
    public Boolean getSlowPlay() {
        return slowPlay;
    }

    /**
     * Gets start scene
     *
     *
     * @return the start scene
     */
    public int getStartScene() {
        return startScene;
    }

    /**
     * Gets url.
     *
     * @return the url
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * Is relation boolean.
     *
     * @return the boolean
     */
    public boolean isRelation() {
        return relation;
    }

    /**
     * Is support fav boolean.
     *
     * @return the boolean
     */
    public boolean isSupportFav() {
        return supportFav;
    }

    /**
     * Prints the raw cp field rather than getCp, shows baseNews only as present or absent, and
     * omits cpKey and cpSrc.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DetailActivityIntentParams{");
        sb.append("intent=").append(intent);
        sb.append(", posId='").append(posId).append('\'');
        sb.append(", url='").append(url).append('\'');
        sb.append(", channelId='").append(channelId).append('\'');
        sb.append(", cp=").append(cp);
        sb.append(", relation=").append(relation);
        sb.append(", startScene=").append(startScene);
        sb.append(", baseNews=").append(baseNews != null);
        sb.append(", slowPlay=").append(slowPlay);
        sb.append(", supportFav=").append(supportFav);
        sb.append(", fullV=").append(fullV);
        sb.append(", from='").append(from).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * The interface Start scene.
     */
    @Keep
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartScene {
        /**
         * The constant listPage.
         */
        int listPage  = 1;
        /**
         * The constant favPage.
         */
        int favPage   = 2;
        /**
         * The constant hisPage.
         */
        int hisPage   = 3;
    }
}
