/*
 * Collects the values that MacroReplaceHelper puts into monitor url macros for one event. An
 * instance comes only from obtain, which fixes the event time in milliseconds and derives whole
 * seconds from it; every other value is set afterwards through chained setters that return the
 * same instance. The String getters feed url replacement directly: unset numbers come back as "0"
 * and an unset auto-play value as an empty string. The size and click-point values stay null until
 * set, so the helper can leave their macros in the url. toString builds a log line of only the
 * values that were set.
 */
package com.smart.system.infostream.macroreplace;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * 宏替换bean
 */
public class MacroReplaceBean {

    /**
     * Values meant for referPage, and for videoStart (the helper's __VIDEO_START__ comment lists
     * both play strings).
     */
    public static final String REFER_PAGE_LIST = "list";
    public static final String REFER_PAGE_DETAIL = "detail";
    public static final String VIDEO_PLAY_MANUAL = "VideoPlayLog";
    public static final String VIDEO_PLAY_AUTO = "VideoPlayAutoLog";

    /**
     * Values meant for videoEndReason, which fills __VIDEO_STATE__ in the helper.
     */
    public static final String VIDEO_STATE_AUTO_COMPLETE = "0";
    public static final String VIDEO_STATE_RESET = "1";

    /**
     * These string fields start empty, so if they are never set, the helper replaces their macros
     * with nothing.
     */
    private String referPage = ""; //列表页：list;详情页：detail
    private String position = ""; //点击或曝光位置
    private String videoStart = ""; //点击视频播放触发的事件，取VideoPlayLog
    private String videoEndReason = ""; //视频结束原因
    /**
     * The boxed numbers stay null until set; their String getters turn null into "0" and toString
     * skips them.
     */
    private Long videoPlayDuration; // 视频播放时长，ms
    private Long newsDetailStayDuration; //详情页停留时长
    private final long eventTime; // 事件开始时间(ms)
    private final long eventTimeSecond; // 事件开始时间(s)
    private Integer videoMaxPlayPercent; // 视频播放的最大进度
    private Long videoRealPlayDuration; // 视频真正播放(拖动进度不算)的时长, ms
    private String autoPlayVideo; // 手动播放or自动播放
    //非视频文章 阅读百分比
    private Integer mReadPercent;
    //火山后台日志用：视频播放行为
    private @Nullable
    String mHuoshanVideoPlayAction;
    //火山后台日志用：进入视频内流场景的首个视频id
    private @Nullable
    String rootGid;

    /**
     * Seconds come from integer division, which drops the remainder: 12345 ms gives 12 s, and
     * -1500 ms gives -1 s because Java rounds toward zero.
     */
    private MacroReplaceBean(long eventTime) {
        this.eventTime = eventTime;
        this.eventTimeSecond = eventTime / 1000;
    }

    /**
     * Builds a new instance on every call; nothing is reused between events.
     */
    public static MacroReplaceBean obtain(long eventTime) {
        return new MacroReplaceBean(eventTime);
    }

    /**
     * Null becomes "", so __AUTO__ is removed from the url rather than filled with a value.
     */
    public String getAutoPlayVideoString() {
        return autoPlayVideo != null ? String.valueOf(autoPlayVideo) : "";
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getEventTimeString() {
        return String.valueOf(eventTime);
    }

    public String getEventTimeSecondString() {
        return String.valueOf(eventTimeSecond);
    }

    public @Nullable
    String getHuoshanVideoPlayAction() {
        return mHuoshanVideoPlayAction;
    }

    public String getNewsDetailStayDurationString() {
        return newsDetailStayDuration != null ? String.valueOf(newsDetailStayDuration) : "0";
    }

    public String getPosition() {
        return position;
    }

    public @Nullable Integer getReadPercent() {
        return mReadPercent;
    }

    public String getReferPage() {
        return referPage;
    }

    public @Nullable String getRootGid() {
        return rootGid;
    }

    public String getVideoEndReason() {
        return videoEndReason;
    }

    /**
     * With no percent set, __PERCENT__ becomes "0", the same null-to-"0" rule the duration getters
     * follow.
     */
    public String getVideoMaxPlayPercentString() {
        return videoMaxPlayPercent != null ? String.valueOf(videoMaxPlayPercent) : "0";
    }

    public String getVideoPlayDurationString() {
        return videoPlayDuration != null ? String.valueOf(videoPlayDuration) : "0";
    }

    public String getVideoRealPlayDurationString() {
        return videoRealPlayDuration != null ? String.valueOf(videoRealPlayDuration) : "0";
    }
    public String getVideoStart() {
        return videoStart;
    }

    public MacroReplaceBean setAutoPlayVideo(String autoPlayVideo) {
        this.autoPlayVideo = autoPlayVideo;
        return this;
    }

    public MacroReplaceBean setHuoshanVideoPlayAction(@Nullable String huoshanVideoPlayAction) {
        mHuoshanVideoPlayAction = huoshanVideoPlayAction;
        return this;
    }

    /**
     * The numeric setters take primitives, so once a value is set it cannot be cleared back to
     * null through them.
     */
    public MacroReplaceBean setNewsDetailStayDuration(long newsDetailStayDuration) {
        this.newsDetailStayDuration = newsDetailStayDuration;
        return this;
    }

    public MacroReplaceBean setPosition(String position) {
        this.position = position;
        return this;
    }

    /**
     * Takes a boxed Integer, so passing null returns the value to unset and toString omits it
     * again.
     */
    public MacroReplaceBean setReadPercent(Integer readPercent) {
        mReadPercent = readPercent;
        return this;
    }

    public MacroReplaceBean setReferPage(String referPage) {
        this.referPage = referPage;
        return this;
    }

    public MacroReplaceBean setRootGid(@Nullable String rootGid) {
        this.rootGid = rootGid;
        return this;
    }

    public MacroReplaceBean setVideoEndReason(String videoEndReason) {
        this.videoEndReason = videoEndReason;
        return this;
    }

    public MacroReplaceBean setVideoMaxPlayPercent(int percent) {
        this.videoMaxPlayPercent = percent;
        return this;
    }

    public MacroReplaceBean setVideoPlayDuration(long videoPlayDuration) {
        this.videoPlayDuration = videoPlayDuration;
        return this;
    }

    public MacroReplaceBean setVideoRealPlayDuration(long videoRealPlayDuration) {
        this.videoRealPlayDuration = videoRealPlayDuration;
        return this;
    }

    public MacroReplaceBean setVideoStart(String videoStart) {
        this.videoStart = videoStart;
        return this;
    }

    // Ad size and click point macros (__RQ_WIDTH__ ... __UP_AY__); null while not set.
    @Nullable
    private String rqWidth;
    @Nullable
    private String rqHeight;
    @Nullable
    private String width;
    @Nullable
    private String height;
    @Nullable
    private String dnX;
    @Nullable
    private String dnY;
    @Nullable
    private String upX;
    @Nullable
    private String upY;
    @Nullable
    private String dnAX;
    @Nullable
    private String dnAY;
    @Nullable
    private String upAX;
    @Nullable
    private String upAY;

    /**
     * These setters accept null, which puts the value back to unset; the helper then leaves the
     * matching macro in the url as it is.
     */
    public MacroReplaceBean setRqWidth(String rqWidth) {
        this.rqWidth = rqWidth;
        return this;
    }

    public MacroReplaceBean setRqHeight(String rqHeight) {
        this.rqHeight = rqHeight;
        return this;
    }

    public MacroReplaceBean setWidth(String width) {
        this.width = width;
        return this;
    }

    public MacroReplaceBean setHeight(String height) {
        this.height = height;
        return this;
    }

    public MacroReplaceBean setDnX(String dnX) {
        this.dnX = dnX;
        return this;
    }

    public MacroReplaceBean setDnY(String dnY) {
        this.dnY = dnY;
        return this;
    }

    public MacroReplaceBean setUpX(String upX) {
        this.upX = upX;
        return this;
    }

    public MacroReplaceBean setUpY(String upY) {
        this.upY = upY;
        return this;
    }

    public MacroReplaceBean setDnAX(String dnAX) {
        this.dnAX = dnAX;
        return this;
    }

    public MacroReplaceBean setDnAY(String dnAY) {
        this.dnAY = dnAY;
        return this;
    }

    public MacroReplaceBean setUpAX(String upAX) {
        this.upAX = upAX;
        return this;
    }

    public MacroReplaceBean setUpAY(String upAY) {
        this.upAY = upAY;
        return this;
    }

    @Nullable
    public String getRqWidth() {
        return rqWidth;
    }

    @Nullable
    public String getRqHeight() {
        return rqHeight;
    }

    @Nullable
    public String getWidth() {
        return width;
    }

    @Nullable
    public String getHeight() {
        return height;
    }

    @Nullable
    public String getDnX() {
        return dnX;
    }

    @Nullable
    public String getDnY() {
        return dnY;
    }

    @Nullable
    public String getUpX() {
        return upX;
    }

    @Nullable
    public String getUpY() {
        return upY;
    }

    @Nullable
    public String getDnAX() {
        return dnAX;
    }

    @Nullable
    public String getDnAY() {
        return dnAY;
    }

    @Nullable
    public String getUpAX() {
        return upAX;
    }

    @Nullable
    public String getUpAY() {
        return upAY;
    }

    @Override
    public String toString() {
        // eventTime always appears; other strings appear only when non-empty and boxed or nullable
        // values only when non-null. The ad size and click-point values are never listed.
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("eventTime(时间戳)=").append(eventTime).append(", ");
        if (!TextUtils.isEmpty(this.referPage)) {
            sb.append("referPage(页面)=").append(referPage).append(", ");
        }
        if (!TextUtils.isEmpty(this.position)) {
            sb.append("position(位置)=").append(position).append(", ");
        }

        if (!TextUtils.isEmpty(this.videoEndReason)) {
            sb.append("videoEndReason(视频结束原因)=").append(videoEndReason).append(", ");
        }
        if (this.videoPlayDuration != null) {
            sb.append("videoPlayDuration(视频播放位置)=").append(videoPlayDuration).append(", ");
        }
        if (this.newsDetailStayDuration != null) {
            sb.append("newsDetailStayDuration(详情页停留时长)=").append(newsDetailStayDuration).append("ms, ");
        }
        if (this.videoMaxPlayPercent != null) {
            sb.append("videoMaxPlayPercent(视频播放最大进度)=").append(videoMaxPlayPercent).append(", ");
        }
        if (this.videoRealPlayDuration != null) {
            sb.append("videoRealPlayDuration(视频真实播放时长)=").append(videoRealPlayDuration).append("ms, ");
        }
        if (!TextUtils.isEmpty(this.autoPlayVideo)) {
            sb.append("autoPlayVideo(手动or自动播放)=").append(autoPlayVideo).append(", ");
        }
        if (this.mHuoshanVideoPlayAction != null) {
            sb.append("mHuoshanVideoPlayAction(火山视频播放行为)=").append(mHuoshanVideoPlayAction).append(", ");
        }
        if (this.mReadPercent != null) {
            sb.append("mReadPercent(文章阅读百分比)=").append(mReadPercent);
        }
        if (this.rootGid != null) {
            sb.append("rootGid(进入视频内流场景的首个视频id)=").append(rootGid);
        }
        sb.append("}");
        return sb.toString();
    }
}
