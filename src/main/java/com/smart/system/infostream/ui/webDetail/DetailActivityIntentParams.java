/*
 * Builds the detail page's parameters from its launching Intent by merging an optional serialized
 * news bean with query parameters and extras. The constructor uses the passed bean if one is
 * present. Otherwise it creates an empty bean and flags the launch as a deeplink. It then writes
 * query values into that bean, but only when they are non-empty or parse to something other than
 * -1. Most getters read the news id, type, cp fields and URL back from the bean. Pos id, first cp
 * source, page depth, channel and widget values live in their own fields. putExtra is the sending
 * side that attaches the bean.
 */
package com.smart.system.infostream.ui.webDetail;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.activity.BaseActivityIntentParams;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

@Keep
public class DetailActivityIntentParams extends BaseActivityIntentParams {
    // 从哪个小组件进入详情页
    public static final String KEY_WIDGET_ID = "widgetId";
    public static final String KEY_WIDGET_NAME = "widgetName";
    // 从小组件进入详情页的新闻ID
    public static final String KEY_WIDGET_NEWS_ID = "widgetNewsId";
    // 从小组件进入详情页的新闻Index
    public static final String KEY_WIDGET_NEWS_INDEX = "widgetNewsIndex";
    // 小组件的请求行为路径
    public static final String KEY_USER_ACTION_PATH = "userActionPath";
    // 广告posid
    public static final String INTENT_POS_ID = "intent_pos_id";
    // 栏目ID
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";
    public static final String INTENT_ADWEBVIEW_URL = "intent_adwebview_url";
    private static final String QUERY_KEY_POS_ID = "pos_id";
    public static final String QUERY_KEY_URL = "url";
    public static final String EXTRA_KEY_CP_CHANNEL_ID = "cpChId";
    public static final String EXTRA_KEY_NEWS_ID = "newsId";
    public static final String EXTRA_KEY_NEWS_TYPE = "newsType";
    public static final String EXTRA_KEY_CP = "cp";
    public static final String EXTRA_KEY_CP_KEY = "cpKey";
    public static final String EXTRA_KEY_CP_SRC = "cpSrc";
    public static final String EXTRA_KEY_FIRST_CP_SRC = "firstCpSrc";
    public static final String EXTRA_KEY_PAGE_DEPTH = "pageDepth";
    /**
     * Private key for the serialized bean; senders attach it through putExtra instead of writing
     * the key themselves.
     */
    private static final String EXTRA_KEY_BASE_NEWS = "baseNews";
    // 广告posid
    protected final String mPosId;
    protected final String mFirstCpSrc;
    // 下钻层级
    protected int mPageDepth;
    @Nullable
    protected String mChannelId;
    /**
     * True only when no serialized bean came with the Intent, so the bean holds just what query
     * parameters and extras supplied.
     */
    private final boolean mIsFromDeeplink;
    // 新闻数据
    @NonNull
    protected final InfoStreamNewsBean mNewsBean;
    /**
     * Stays -1 when the widget id query parameter is absent or does not parse.
     */
    private int mAppWidgetId = -1;
    private String mAppWidgetName;
    // 从小组件进入详情页的新闻Index
    private int mAppWidgetNewsIndex = -1;
    // 小组件的请求行为路径
    private final String mUserActionPath;

    /**
     * Step order matters: the bean is settled first because every later step writes into it, and
     * the first cp source fallback reads cpSrc after the query parameter may have replaced it.
     */
    public DetailActivityIntentParams(@NonNull Intent intent) {
        super(intent);
        // A missing extra gives null here, which selects the deeplink branch below.
        final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_BASE_NEWS);
        if (newsBean != null) {
            mNewsBean = newsBean;
            mIsFromDeeplink = false;
        } else {
            mNewsBean = new InfoStreamNewsBean();
            mIsFromDeeplink = true;
        }
        // The id is filled only when the bean has none, so an id on a passed bean wins; newsId is
        // tried before widgetNewsId, e.g. no newsId but widgetNewsId=7 gives the decoded "7".
        if (TextUtils.isEmpty(mNewsBean.getId())) {
            String newsId = CommonUtils.decodeUrl(getQueryParameter(EXTRA_KEY_NEWS_ID));
            if (TextUtils.isEmpty(newsId)) {
                newsId = CommonUtils.decodeUrl(getQueryParameter(KEY_WIDGET_NEWS_ID));
            }
            if (!TextUtils.isEmpty(newsId)) {
                mNewsBean.setId(newsId);
            }
        }

        // Unlike the id, cpChId, cpKey and cpSrc overwrite the bean's existing values whenever the
        // query value is non-empty.
        String cpChannelId = getQueryParameter(EXTRA_KEY_CP_CHANNEL_ID);
        if (!TextUtils.isEmpty(cpChannelId)) {
            mNewsBean.setCpChannelId(cpChannelId);
        }

        // -1 is the parse fallback, so a missing or unparsable value leaves the bean untouched,
        // and so does a literal -1 in the query.
        int newsType = CommonUtils.parseInt(getQueryParameter(EXTRA_KEY_NEWS_TYPE), -1);
        if (newsType != -1) {
            mNewsBean.setNewsType(newsType);
        }

        int cp = CommonUtils.parseInt(getQueryParameter(EXTRA_KEY_CP), -1);
        if (cp != -1) {
            mNewsBean.setCpId(cp);
        }

        String cpKey = getQueryParameter(EXTRA_KEY_CP_KEY);
        if (!TextUtils.isEmpty(cpKey)) {
            mNewsBean.setCpKey(cpKey);
        }

        String cpSrc = getQueryParameter(EXTRA_KEY_CP_SRC);
        if (!TextUtils.isEmpty(cpSrc)) {
            mNewsBean.setCpSrc(cpSrc);
        }

        // The decoded url query parameter is preferred; the ad web view extra is only a fallback
        // and is not decoded.
        String url = CommonUtils.decodeUrl(getQueryParameter(QUERY_KEY_URL));
        if (TextUtils.isEmpty(url)) {
            url = intent.getStringExtra(INTENT_ADWEBVIEW_URL);
        }
        if (!TextUtils.isEmpty(url)) {
            mNewsBean.setClickUrl(url);
        }

        // Precedence is reversed here: the extra beats the query parameter, and mPosId stays null
        // if neither is present.
        String posId = intent.getStringExtra(INTENT_POS_ID);
        if (!TextUtils.isEmpty(posId)) {
            mPosId = posId;
        } else {
            mPosId = getQueryParameter(QUERY_KEY_POS_ID);
        }

        // Example: bean cpSrc "a", query cpSrc "b", no firstCpSrc extra gives mFirstCpSrc "b".
        String firstCpSrc = intent.getStringExtra(EXTRA_KEY_FIRST_CP_SRC);
        if (TextUtils.isEmpty(firstCpSrc)) {
            firstCpSrc = mNewsBean.getCpSrc();
        }
        mFirstCpSrc = firstCpSrc;
        // A missing page depth extra counts as depth 1.
        mPageDepth = intent.getIntExtra(EXTRA_KEY_PAGE_DEPTH, 1);
        mChannelId = intent.getStringExtra(INTENT_CHANNEL_ID);
        // The widget id and name come from query parameters, while the widget news index comes
        // from an Intent extra.
        mAppWidgetId = CommonUtils.parseInt(getQueryParameter(KEY_WIDGET_ID), -1);
        mAppWidgetName = getQueryParameter(KEY_WIDGET_NAME);
        mAppWidgetNewsIndex = intent.getIntExtra(KEY_WIDGET_NEWS_INDEX, -1);
        // 小组件的请求行为路径
        mUserActionPath = intent.getStringExtra(KEY_USER_ACTION_PATH);
    }

    /**
     * A null bean adds nothing, so the receiving page takes the deeplink branch and builds its
     * bean from query values.
     */
    public static void putExtra(Intent intent, InfoStreamNewsBean newsBean) {
        if (newsBean != null) {
            intent.putExtra(EXTRA_KEY_BASE_NEWS, newsBean);
        }
    }

    public int getAppWidgetId() {
        return mAppWidgetId;
    }

    public String getAppWidgetName() {
        return mAppWidgetName;
    }

    public int getAppWidgetNewsIndex() {
        return mAppWidgetNewsIndex;
    }

    @NonNull
    public InfoStreamNewsBean getBaseNews() {
        return mNewsBean;
    }

    @NonNull
    public String getChannelId() {
        // A missing channel becomes an empty string, so callers need no null check.
        return mChannelId != null ? mChannelId : "";
    }

    public int getCp() {
        return mNewsBean.getCpId();
    }

    @Nullable
    public String getCpChannelId() {
        return mNewsBean.getCpChannelId();
    }

    @Nullable
    public String getCpKey() {
        return mNewsBean.getCpKey();
    }

    @Nullable
    public String getCpSrc() {
        return mNewsBean.getCpSrc();
    }

    public String getFirstCpSrc() {
        return mFirstCpSrc;
    }

    @Override
    @Nullable
    public String getFrom() {
        return mFrom;
    }

    @NonNull
    public Intent getIntent() {
        return mIntent;
    }

    public String getNewsId() {
        return mNewsBean.getId();
    }

    public int getNewsType() {
        return mNewsBean.getNewsType();
    }

    public int getPageDepth() {
        return mPageDepth;
    }

    @NonNull
    public String getPosId() {
        return mPosId;
    }

    @Nullable
    public String getUrl() {
        return mNewsBean.getClickUrl();
    }

    public String getUserActionPath() {
        return mUserActionPath;
    }

    public final boolean isFromDeeplink() {
        return mIsFromDeeplink;
    }

    /**
     * Page depth is the only field here that has a setter.
     */
    public void setPageDepth(int pageDepth) {
        mPageDepth = pageDepth;
    }

    @Override
    public String toString() {
        return "DetailActivityIntentParams{" +
                "mPosId='" + mPosId + '\'' +
                ", mChannelId='" + mChannelId + '\'' +
                ", mNewsBean=" + mNewsBean +
                ", mFrom='" + mFrom + '\'' +
                ", mAppWidgetNewsIndex='" + mAppWidgetNewsIndex + '\'' +
                ", mAppWidgetId='" + mAppWidgetId + '\'' +
                ", mAppWidgetName='" + mAppWidgetName + '\'' +
                ", mPageDepth=" + mPageDepth +
                ", mFirstCpSrc='" + mFirstCpSrc + '\'' +
                '}';
    }

    /**
     * Always returns null in this class; the detail activity passes the value into its entry
     * statistics.
     */
    public String getDeeplinkErrorMessage() {
        return null;
    }
}
