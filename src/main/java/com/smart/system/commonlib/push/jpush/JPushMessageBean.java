/*
 * Describes one push notification: its id, text, display window, display duration, click intent,
 * owning time range and whether it was already sent. Fields marked @Expose make up the JSON form.
 * The transient fields (the pending send runnable and the cached Dates) exist only in memory. Four
 * static override fields, when non-null, replace the per-message start time, end time, duration
 * and intent in the matching getters of every instance. equals and hashCode compare the same seven
 * content fields, which lets stored messages be deduplicated by hash. A set of alias methods
 * exposes the same values under the names other push classes call.
 */
package com.smart.system.commonlib.push.jpush;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * 推送消息实体类
 */
public class JPushMessageBean implements Serializable {

    @Expose
    @SerializedName("pushId")
    private String pushId;


    @Expose
    @SerializedName("title")
    private String title;


    @Expose
    @SerializedName("content")
    private String content;


    @Expose
    @SerializedName("showStartTime")
    private long showStartTime; // 0表示不设置


    @Expose
    @SerializedName("showEndTime")
    private long showEndTime; // 0表示不设置

    /**
     * Milliseconds the notification stays before the service cancels it. A value of 0 or below
     * schedules no timeout.
     */
    @Expose
    @SerializedName("showDuration")
    private long showDuration;

    @Expose
    @SerializedName("intent")
    private String intent;

    /**
     * Shared by all instances. A non-null value takes precedence over each message's own field in
     * the matching getter.
     */
    private static Long startTimeOverride;
    private static Long endTimeOverride;
    private static Long durationOverride;
    private static String intentOverride;

    @Expose
    @SerializedName("timeRangeId")
    private String timeRangeId;

    /**
     * Excluded from serialization. Holds the callback that will post this message's notification,
     * so it can later be removed from the main handler.
     */
    private transient Runnable sendNotificationRunnable;


    /**
     * Built lazily from the raw time field on first read and then reused.
     */
    private transient Date showStartDate;

    private transient Date showEndDate;


    /**
     * Persisted, so a message sent before a restart is still known as sent.
     */
    @Expose
    @SerializedName("hasBeenSent")
    private boolean hasBeenSent = false;

    public String getContent() {
        return content;
    }

    public String getIntent() {
        String intentValue = intentOverride;
        if (intentValue != null) {
            return intentValue;
        }
        return intent;
    }

    public String getPushId() {
        return pushId;
    }

    public Runnable getSendNotificationRunnable() {
        return sendNotificationRunnable;
    }

    public long getShowDuration() {
        long value = JPushMessageBean.durationOverride != null ? durationOverride : showDuration;

        return value;
    }

    public Date getShowEndDate() {
        // Returns null while the stored end time is 0 (unset). Once built, the Date is kept.
        if (showEndDate == null && showEndTime > 0) {
            showEndDate = new Date(showEndTime);
        }
        return showEndDate;
    }

    public long getShowEndTime() {
        long value = JPushMessageBean.endTimeOverride != null ? endTimeOverride : showEndTime;

        return value;
    }

    public Date getShowStartDate() {
        if (showStartDate == null && showStartTime > 0) {
            showStartDate = new Date(showStartTime);
        }
        return showStartDate;
    }

    public long getShowStartTime() {
        return JPushMessageBean.startTimeOverride != null ? startTimeOverride : showStartTime;
    }

    public String getTimeRangeId() {
        return timeRangeId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasBeenSent() {
        return hasBeenSent;
    }

    /**
     * 推送消息是否有效
     * - 生效时间必须小于失效时间
     */
    public final boolean isValid() {
        // A message is invalid only when both times are set and the start is not before the end.
        // Example: start 2000 and end 1000 gives false, while start 0 and end 1000 gives true
        // because an unset bound is not checked. Reads the raw fields, so the static overrides do
        // not affect it.
        return !(showStartTime > 0 && showEndTime > 0 && showStartTime >= showEndTime);
    }


    public void setHasBeenSent(boolean hasBeenSent) {
        this.hasBeenSent = hasBeenSent;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setSendNotificationRunnable(Runnable sendNotificationRunnable) {
        this.sendNotificationRunnable = sendNotificationRunnable;
    }

    public void setTimeRangeId(String timeRangeId) {
        this.timeRangeId = timeRangeId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;


        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        JPushMessageBean bean = (JPushMessageBean) o;
        // Leaves out timeRangeId, hasBeenSent and the transient fields, so a sent copy equals an
        // unsent one with the same content.
        return showStartTime == bean.showStartTime
                && showEndTime == bean.showEndTime
                && showDuration == bean.showDuration
                && Objects.equals(pushId, bean.pushId)
                && Objects.equals(title, bean.title)
                && Objects.equals(content, bean.content)
                && Objects.equals(intent, bean.intent);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, which keeps the equals/hashCode
        // contract. JPushDataModel uses this value alone to spot duplicates.
        return Objects.hash(pushId, title, content, showStartTime, showEndTime, showDuration, intent);
    }


    @Override
    public String toString() {
        // Prints the raw field values, not the overridden ones.
        return "PushMessageBean{" +
                "pushId='" + pushId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", showStartTime=" + showStartTime +
                ", showEndTime=" + showEndTime +
                ", showDuration=" + showDuration +
                ", intent='" + intent + '\'' +
                ", mSendNotificationRunnable=" + sendNotificationRunnable +
                ", hasBeenSent=" + hasBeenSent +
                '}';
    }

    // Names JPushManager / JPushUtils use for the fields above.

    public boolean isSent() {
        // The aliases below only delegate, so the static overrides apply wherever the underlying
        // getter applies them.
        return isHasBeenSent();
    }

    public void setSent(boolean sent) {
        setHasBeenSent(sent);
    }

    /** The title, used to name the message in logs. */
    public String getName() {
        return getTitle();
    }

    public long getStartTimeMillis() {
        return getShowStartTime();
    }

    public long getEndTimeMillis() {
        return getShowEndTime();
    }

    public Date getStartTime() {
        return getShowStartDate();
    }

    public Date getEndTime() {
        return getShowEndDate();
    }

    public String getMessageId() {
        return getPushId();
    }

    public String getJPushId() {
        return getPushId();
    }

    public void setTimeId(String timeId) {
        setTimeRangeId(timeId);
    }

    /** The action to run on click (the "intent" field). */
    public String getCustom() {
        return getIntent();
    }

    /** How long the notification stays, in ms (0: until dismissed). */
    public long getTimeout() {
        return getShowDuration();
    }
}
