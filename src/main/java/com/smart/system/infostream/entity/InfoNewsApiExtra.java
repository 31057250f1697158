/*
 * Holds the extra data for one news item from the cloud-controlled jijia source, read from and
 * written to JSON through Gson's Expose and SerializedName annotations. Most members are plain
 * getters and setters over the decoded fields. The one piece of logic is
 * getCustomUriQueryParameter: it parses mCustomIntent into a Uri on first need, then keeps each
 * looked-up query value in a transient map, so that state is never serialized. The app-download,
 * impression and status-listener hooks from InfoNewsExtra have fixed or empty bodies here.
 */
package com.smart.system.infostream.entity;

import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.infostream.constants.NewsDataSource;

import java.util.List;
import java.util.Map;

/**
 *
 * 云控新闻
 *
 */
public class InfoNewsApiExtra extends InfoNewsExtra {
    /**
     * Keys here mostly spell out the field name; only videoType keeps the short key vt.
     */
    @Expose
    @SerializedName("flag")
    private int flag = 0;
    // 展示形式:25，26展示大图，27展示中图，28展示单图；
    // -1 表示没赋值
    @Expose
    @SerializedName("display")
    private int display = -1;

    /**
     * A raw URI string. getCustomUriQueryParameter parses it and reads its query values; an empty
     * or null value makes every such lookup return null.
     */
    @Expose
    @SerializedName("customIntent")
    private String mCustomIntent;

    /**
     * Public like the other fields, so it can be read or set directly as well as through the
     * getter and setter. It goes together with the expiry value declared just below.
     */
    @Expose
    @SerializedName("videoUrlSource")
    public String videoUrlSource;


    /**
     * CP视频播放链接的过期时间
     */
    @Expose
    @SerializedName("videoUrlSourceExpiryDate")
    public long videoUrlSourceExpiryDate;

    /**
     * Each monitor list and the header map stay null when the server omits them. Their getters
     * return the stored object itself, so changes made by a caller reach this entity.
     */
    @Expose
    @SerializedName("monitorUrlsDetailStayDur")
    private List<String> monitorUrlsDetailStayDur;

    @Expose
    @SerializedName("monitorUrlsVideoStart")
    private List<String> monitorUrlsVideoStart;

    @Expose
    @SerializedName("monitorReqHeaders")
    private Map<String, String> monitorReqHeaders;

    @Expose
    @SerializedName("quote")
    private String quote;
    /**
     * Stays 0 when the key is absent, because Gson builds the object through the no-arg
     * constructor and keeps field defaults. The same holds for flag (0) and display (-1).
     */
    @Expose
    @SerializedName("customCpLog")
    public int customCpLog;

    /**
     * cpNewsId and cpNewsChannelId are plain strings with no checks; null means the key was
     * absent.
     */
    @Expose
    @SerializedName("cpNewsId")
    public String cpNewsId;
    @Expose
    @SerializedName("cpNewsChannelId")
    public String cpNewsChannelId;
    @Expose
    @SerializedName("feedbackOptions")
    private List<FeedbackOptionBean> feedbackOptions; // 不喜欢选项列表

    @Expose
    @SerializedName("adKeyBefore")
    public String adKeyBefore;
    @Expose
    @SerializedName("adKeyAfter")
    public String adKeyAfter;

    /**
     * 云控数据的视频类型，0小视频，1长视频
     */
    @Expose
    @SerializedName("vt")
    public Integer videoType;
    /**
     * 关联词
     */
    @Expose
    @SerializedName("relatedWords")
    public List<String> relatedWords;
    /**
     * A boxed Integer, so null (key absent) can be told apart from 0.
     */
    @Expose
    @SerializedName("destination")
    public Integer destination;

    /**
     * Nested items of the same bean type. Null when the server sent none; it is not replaced with
     * an empty list.
     */
    @Expose
    @SerializedName("childNewsList")
    public List<InfoStreamNewsBean> childNewsList;

    /**
     * Stored and returned as given; no conversion of the text is done here.
     */
    @Expose
    @SerializedName("hexLabel")
    public String hexLabel;




    /**
     * Per-key cache of query values read from mCustomIntent. It is transient, so it is never
     * written out with the entity.
     */
    private final transient ArrayMap<String, String> mCustomUriQueryParameters = new ArrayMap<>();
    /**
     * Parsed from mCustomIntent on the first lookup that needs it.
     */
    private transient Uri mCustomUri;

    public InfoNewsApiExtra() {
        // dataSource is always jijia for this class and baidu for InfoNewsBdExtra, so the value
        // tells the two subclasses apart.
        super(NewsDataSource.jijia);
    }

    /**
     * This source has no app download tracking: progress is always 0 and status is always Normal.
     */
    @Override
    public int getAppDownProgress() {
        return 0;
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        return AppDownStatus.Normal;
    }

    /**
     * Does nothing for this source. setOnNewsStatusListener below also does not store the
     * listener, so it is never notified.
     */
    @Override
    public void handleNewsImpression(final View view) {

    }

    @Override
    public void setOnNewsStatusListener(final InfoStreamNewsBean.OnNewsStatusListener onNewsStatusListener) {
    }

    public String getAdKeyAfter() {
        return adKeyAfter;
    }

    public String getAdKeyBefore() {
        return adKeyBefore;
    }

    public List<InfoStreamNewsBean> getChildNewsList() {
        return childNewsList;
    }

    public String getCpNewsChannelId() {
        return cpNewsChannelId;
    }

    public String getCpNewsId() {
        return cpNewsId;
    }

    public int getCustomCpLog() {
        return customCpLog;
    }

    public String getCustomIntent() {
        return mCustomIntent;
    }

    @Nullable
    public final String getCustomUriQueryParameter(String key) {
        // An empty or null key, or an empty or null intent, returns null before either cache is
        // read or written.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(mCustomIntent)) {
            return null;
        }
        // Uses containsKey rather than a null check, so a parameter already found missing is
        // cached as null and not looked up again.
        if (mCustomUriQueryParameters.containsKey(key)) {
            return mCustomUriQueryParameters.get(key);
        } else {
            // The parsed Uri is shared by every key. Once a parse succeeds, later lookups of other
            // keys reuse it without parsing again.
            if (mCustomUri == null) {
                try {
                    mCustomUri = Uri.parse(mCustomIntent);
                } catch (Exception ignored) {
                }
            }
            // 如果解析失败，下次调用时会重新解析
            if (mCustomUri != null) {
                String value = mCustomUri.getQueryParameter(key);
                // The value is stored even when it is null. The containsKey check above then
                // answers repeated lookups of a missing key from the map.
                mCustomUriQueryParameters.put(key, value);
                return value;
            } else {
                return null;
            }
        }
    }

    public Integer getDestination() {
        return destination;
    }

    /**
     * -1 means display was not set; this value is returned as is, with no fallback to another
     * style.
     */
    public int getDisplay() {
        return display;
    }

    public List<FeedbackOptionBean> getFeedbackOptions() {
        return feedbackOptions;
    }

    public int getFlag() {
        return flag;
    }

    public String getHexLabel() {
        return hexLabel;
    }

    public Map<String, String> getMonitorReqHeaders() {
        return monitorReqHeaders;
    }


    public List<String> getMonitorUrlsDetailStayDur() {
        return monitorUrlsDetailStayDur;
    }


    public List<String> getMonitorUrlsVideoStart() {
        return monitorUrlsVideoStart;
    }

    public String getQuote() {
        return quote;
    }

    public List<String> getRelatedWords() {
        return relatedWords;
    }

    /**
     * Null when the server sent no vt.
     */
    @Nullable
    public Integer getVideoType() {
        return videoType;
    }

    /**
     * Returns the public field unchanged; the getter does not check it against
     * videoUrlSourceExpiryDate.
     */
    public String getVideoUrlSource() {
        return videoUrlSource;
    }

    public long getVideoUrlSourceExpiryDate() {
        return videoUrlSourceExpiryDate;
    }

    public void setAdKeyAfter(String adKeyAfter) {
        this.adKeyAfter = adKeyAfter;
    }

    public void setAdKeyBefore(String adKeyBefore) {
        this.adKeyBefore = adKeyBefore;
    }

    public void setChildNewsList(List<InfoStreamNewsBean> childNewsList) {
        this.childNewsList = childNewsList;
    }

    public void setCpNewsChannelId(String cpNewsChannelId) {
        this.cpNewsChannelId = cpNewsChannelId;
    }

    public void setCpNewsId(String cpNewsId) {
        this.cpNewsId = cpNewsId;
    }

    public void setCustomCpLog(int customCpLog) {
        this.customCpLog = customCpLog;
    }

    /**
     * Replaces only the raw string; mCustomUri and the per-key map are left as they are.
     */
    public void setCustomIntent(String customIntent) {
        mCustomIntent = customIntent;
    }

    /**
     * Null is accepted and clears the value, the same as when the key is absent from JSON.
     */
    public void setDestination(Integer destination) {
        this.destination = destination;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setFeedbackOptions(List<FeedbackOptionBean> feedbackOptions) {
        this.feedbackOptions = feedbackOptions;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHexLabel(String hexLabel) {
        this.hexLabel = hexLabel;
    }

    public void setMonitorReqHeaders(Map<String, String> monitorReqHeaders) {
        this.monitorReqHeaders = monitorReqHeaders;
    }

    public void setMonitorUrlsDetailStayDur(List<String> monitorUrlsDetailStayDur) {
        this.monitorUrlsDetailStayDur = monitorUrlsDetailStayDur;
    }

    public void setMonitorUrlsVideoStart(List<String> monitorUrlsVideoStart) {
        this.monitorUrlsVideoStart = monitorUrlsVideoStart;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public void setRelatedWords(List<String> relatedWords) {
        this.relatedWords = relatedWords;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    public void setVideoUrlSource(String videoUrlSource) {
        this.videoUrlSource = videoUrlSource;
    }

    public void setVideoUrlSourceExpiryDate(long videoUrlSourceExpiryDate) {
        this.videoUrlSourceExpiryDate = videoUrlSourceExpiryDate;
    }

    @Override
    public String toString() {
        // Prints only some fields. cpNewsChannelId, feedbackOptions, relatedWords, destination,
        // childNewsList and hexLabel are left out. A null videoType prints as 'null' inside
        // quotes.
        return "InfoNewsApiExtra{" +
                "flag=" + flag +
                ", display=" + display +
                ", customIntent='" + mCustomIntent + '\'' +
                ", videoUrlSource='" + videoUrlSource + '\'' +
                ", videoUrlSourceExpiryDate=" + videoUrlSourceExpiryDate +
                ", monitorUrlsDetailStayDur=" + monitorUrlsDetailStayDur +
                ", monitorUrlsVideoStart=" + monitorUrlsVideoStart +
                ", monitorReqHeaders=" + monitorReqHeaders +
                ", quote='" + quote + '\'' +
                ", customCpLog=" + customCpLog +
                ", cpNewsId='" + cpNewsId + '\'' +
                ", adKeyBefore='" + adKeyBefore + '\'' +
                ", adKeyAfter='" + adKeyAfter + '\'' +
                ", videoType='" + videoType + '\'' +
                '}';
    }
}
