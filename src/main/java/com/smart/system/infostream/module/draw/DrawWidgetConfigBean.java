/*
 * Holds the ad slot ids, traffic source, channel and display switches for the draw video widget,
 * next to a fixed rules bean that supplies ad placement numbers. Callers build it with chained
 * setters, each returning this. They may then call resetActivityIntentParams to lay values from
 * the activity's intent parameters over the current ones. The ad position and interval are not
 * stored here; they are read from the rules bean on every call.
 */
package com.smart.system.infostream.module.draw;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.data.config.DrawVideoRulesConfigBean;

public class DrawWidgetConfigBean {
    //竖屏弹幕
    private String portBarrageAdId = null;
    //底部广告区
    private String bottomAdId;
    //横屏弹幕
    private String landBarrageAdId = null;
    //广告
    private String drawAdId = null;
    /**
     * Position id for the draw ad; if it is still null at reset time, it is built from the
     * intent's cp source and from value.
     */
    private String drawAdPosId = null;
    //滚动
    private String rollAdId = null;
    /**
     * Set once in the constructor and never replaced; the draw ad position and interval getters
     * read from it.
     */
    private final DrawVideoRulesConfigBean drawVideoRulesConfigBean;
    //流量来源
    private String from;

    private String channelId;
    //相关新闻
    private String relatedTitleAdId;
    private String relatedListAdId;
    /**
     * resetActivityIntentParams replaces this whole map with the intent's query parameters, so any
     * earlier map is dropped.
     */
    private ArrayMap<String, String> mAdIds;
    private Integer cpId;
    //CP渠道id
    private String cpChannelId;
    @Nullable
    private String reqVideoDoScene;

    /**
     * Defaults: related news is off and the back button is shown until a setter changes them.
     */
    private boolean mSupportRelatedNews = false;
    private boolean mShowBackButton = true;

    public DrawWidgetConfigBean(@NonNull DrawVideoRulesConfigBean drawVideoRulesConfigBean) {
        this.drawVideoRulesConfigBean = drawVideoRulesConfigBean;
    }

    public ArrayMap<String, String> getAdIds() {
        return mAdIds;
    }

    public String getBottomAdId() {
        return bottomAdId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCpChannelId() {
        return cpChannelId;
    }

    public Integer getCpId() {
        return cpId;
    }

    /**
     * Read from the rules bean on each call rather than cached in this object.
     */
    public int getDrawAdFirstPosition() {
        return drawVideoRulesConfigBean.getDrawAdFirstPosition();
    }

    public String getDrawAdId() {
        return drawAdId;
    }

    public int getDrawAdInterval() {
        return drawVideoRulesConfigBean.getDrawAdInterval();
    }

    public String getDrawAdPosId() {
        return drawAdPosId;
    }

    public DrawVideoRulesConfigBean getDrawVideoRulesConfigBean() {
        return drawVideoRulesConfigBean;
    }

    public String getFrom() {
        return from;
    }

    public String getLandBarrageAdId() {
        return landBarrageAdId;
    }

    public String getPortBarrageAdId() {
        return portBarrageAdId;
    }

    public String getRelatedListAdId() {
        return relatedListAdId;
    }

    public String getRelatedTitleAdId() {
        return relatedTitleAdId;
    }

    @Nullable
    public String getReqVideoDoScene() {
        return reqVideoDoScene;
    }

    public String getRollAdId() {
        return rollAdId;
    }

    public boolean isShowBackButton() {
        return mShowBackButton;
    }

    public boolean isSupportRelatedNews() {
        return mSupportRelatedNews;
    }

    /**
     * Lays intent values over this config. Ad ids are copied only when TextUtils.isEmpty is false,
     * so a null or empty intent value keeps the current id. One barrage id fills both the portrait
     * and the landscape slots. The position id and the source are filled only when still null, so
     * values set earlier win. Example: with cpSrc 5 and from "feed", a null drawAdPosId becomes
     * "drawAd_5_feed"; a null part is formatted as the text "null".
     */
    public void resetActivityIntentParams(DrawVideoActivityIntentParams activityIntentParams) {
        if (!TextUtils.isEmpty(activityIntentParams.getDrawAdId())) {
            setDrawAdId(activityIntentParams.getDrawAdId());
        }
        if (!TextUtils.isEmpty(activityIntentParams.getBarrageAdId())) {
            setPortBarrageAdId(activityIntentParams.getBarrageAdId());
            setLandBarrageAdId(activityIntentParams.getBarrageAdId());
        }
        if (!TextUtils.isEmpty(activityIntentParams.getBottomAdId())) {
            setBottomAdId(activityIntentParams.getBottomAdId());
        }
        if (!TextUtils.isEmpty(activityIntentParams.getRollAdId())) {
            setRollAdId(activityIntentParams.getRollAdId());
        }
        // This is only a null check, so an empty string set earlier is kept and not rebuilt.
        if (this.getDrawAdPosId() == null) {
            setDrawAdPosId(String.format("drawAd_%s_%s",
                    activityIntentParams.getCpSrc(),
                    activityIntentParams.getFrom()));
        }
        if (getFrom() == null) {
            setFrom(activityIntentParams.getFrom());
        }
        // Runs on every call, so a null query map clears any ad ids set before.
        setAdIds(activityIntentParams.getQueryParameters());
    }

    /**
     * Stores the given map reference, so later changes to that map show through getAdIds.
     */
    public DrawWidgetConfigBean setAdIds(ArrayMap<String, String> adIds) {
        mAdIds = adIds;
        return this;
    }

    public DrawWidgetConfigBean setBottomAdId(String bottomAdId) {
        this.bottomAdId = bottomAdId;
        return this;
    }

    public DrawWidgetConfigBean setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public DrawWidgetConfigBean setCpChannelId(String cpChannelId) {
        this.cpChannelId = cpChannelId;
        return this;
    }

    public DrawWidgetConfigBean setCpId(Integer cpId) {
        this.cpId = cpId;
        return this;
    }

    public DrawWidgetConfigBean setDrawAdId(String drawAdId) {
        this.drawAdId = drawAdId;
        return this;
    }

    public DrawWidgetConfigBean setDrawAdPosId(String drawAdPosId) {
        this.drawAdPosId = drawAdPosId;
        return this;
    }

    public DrawWidgetConfigBean setFrom(String from) {
        this.from = from;
        return this;
    }

    public DrawWidgetConfigBean setLandBarrageAdId(String landBarrageAdId) {
        this.landBarrageAdId = landBarrageAdId;
        return this;
    }

    public DrawWidgetConfigBean setPortBarrageAdId(String portBarrageAdId) {
        this.portBarrageAdId = portBarrageAdId;
        return this;
    }

    public DrawWidgetConfigBean setRelatedListAdId(String relatedListAdId) {
        this.relatedListAdId = relatedListAdId;
        return this;
    }

    public DrawWidgetConfigBean setRelatedTitleAdId(String relatedTitleAdId) {
        this.relatedTitleAdId = relatedTitleAdId;
        return this;
    }

    /**
     * Null is allowed and means no scene value; the getter returns it as is.
     */
    public DrawWidgetConfigBean setReqVideoDoScene(@Nullable String reqVideoDoScene) {
        this.reqVideoDoScene = reqVideoDoScene;
        return this;
    }

    public DrawWidgetConfigBean setRollAdId(String rollAdId) {
        this.rollAdId = rollAdId;
        return this;
    }

    public DrawWidgetConfigBean setShowBackButton(boolean showBackButton) {
        mShowBackButton = showBackButton;
        return this;
    }

    public DrawWidgetConfigBean setSupportRelatedNews(boolean supportRelatedNews) {
        mSupportRelatedNews = supportRelatedNews;
        return this;
    }

    /**
     * Prints every field, including the rules bean through its own toString, for logging.
     */
    @Override
    public String toString() {
        return "DrawWidgetConfigBean{" +
                "portBarrageAdId='" + portBarrageAdId + '\'' +
                ", bottomAdId='" + bottomAdId + '\'' +
                ", landBarrageAdId='" + landBarrageAdId + '\'' +
                ", drawAdId='" + drawAdId + '\'' +
                ", drawAdPosId='" + drawAdPosId + '\'' +
                ", rollAdId='" + rollAdId + '\'' +
                ", from='" + from + '\'' +
                ", channelId='" + channelId + '\'' +
                ", relatedTitleAdId='" + relatedTitleAdId + '\'' +
                ", relatedListAdId='" + relatedListAdId + '\'' +
                ", mAdIds=" + mAdIds +
                ", cpId=" + cpId +
                ", cpChannelId='" + cpChannelId + '\'' +
                ", reqVideoDoScene='" + reqVideoDoScene + '\'' +
                ", mSupportRelatedNews=" + mSupportRelatedNews +
                ", mShowBackButton=" + mShowBackButton +
                ", drawVideoRulesConfigBean=" + drawVideoRulesConfigBean +
                '}';
    }
}
