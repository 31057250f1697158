/*
 * Describes one daily request window as it is read and written through Gson: an id, two
 * time-of-day strings, a cached pair of milliseconds since midnight and the last successful
 * request time. JPushUtils reads the bounds through getTimeMillsRange and sets requestInTomorrow
 * while choosing the next window. The failure count and random request time carry scheduling state
 * between attempts. The second group of methods gives other names to the same fields, so both sets
 * read and write one state.
 */
package com.smart.system.commonlib.push.jpush;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.CommonUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

//请求时段
public class ReqTimeRangeBean {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("timeRange")
    private List<String> timeRange;

    /**
     * Filled lazily from timeRange by getTimeMillsRange; because the field is exposed, a stored
     * copy that already holds values skips parsing.
     */
    @Expose
    @SerializedName("timeMillsRange")
    private Long[] timeMillsRange; //毫秒数
    @Expose
    @SerializedName("lastReqSuccessTime")
    private Long lastReqSuccessTime; //最近一次请求成功的时间
    private boolean requestInTomorrow = false; //是否是从明天开始请求
    private int reqFailureCount = 0; //请求失败的次数
    /** Next random request time chosen in this range (ms), kept across config updates. */
    private transient long randomReqTime;

    public ReqTimeRangeBean() {
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    Long getLastReqSuccessTime() {
        return lastReqSuccessTime;
    }

    public int getReqFailureCount() {
        return reqFailureCount;
    }

    /**
     * @return 返回请求的时间段
     */
    @NonNull
    public Long[] getTimeMillsRange() {
        // The array is built only once: if either bound fails to parse, both slots stay null and
        // later calls return that null pair without parsing again. Example: a range from 08:00 to
        // 09:00 gives [28800000, 32400000].
        if (timeMillsRange == null) {
            timeMillsRange = new Long[2];
            String startText = CommonUtils2.getListItem(timeRange, 0);
            String endText = CommonUtils2.getListItem(timeRange, 1);
            Long startMillis = JPushUtils.parseHHmmToDayMillis(startText);
            Long endMillis = JPushUtils.parseHHmmToDayMillis(endText);
            if (startMillis != null && endMillis != null) {
                timeMillsRange[0] = startMillis;
                timeMillsRange[1] = endMillis;
            }
        }
        return timeMillsRange;
    }

    @Nullable
    public List<String> getTimeRange() {
        return timeRange;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReqTimeRangeBean that = (ReqTimeRangeBean) o;
        // Identity is only id and timeRange, matching hashCode, so beans that differ in success
        // time, failure count or flags still compare equal.
        return Objects.equals(id, that.id) && Objects.equals(timeRange, that.timeRange);
    }

    boolean isRequestInTomorrow() {
        return requestInTomorrow;
    }

    final boolean isValidRange() {
        Long[] t = getTimeMillsRange();
        // Requires start strictly before end, so a window crossing midnight or of zero length is
        // rejected. isValid below checks only that both bounds exist.
        if (id != null && t[0] != null && t[1] != null && t[0] < t[1]) {
            return true;
        }
        return false;
    }

    void setLastReqSuccessTime(Long lastReqSuccessTime) {
        this.lastReqSuccessTime = lastReqSuccessTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, timeRange);
    }

    public void setReqFailureCount(int reqFailureCount) {
        this.reqFailureCount = reqFailureCount;
    }

    void setRequestInTomorrow(boolean requestInTomorrow) {
        this.requestInTomorrow = requestInTomorrow;
    }

    @Override
    public String toString() {
        return "JPushReqTimeRangeBean{" +
                "id='" + id + '\'' +
                ", timeRange=" + timeRange +
                ", timeMillsRange=" + Arrays.toString(timeMillsRange) +
                ", lastReqSuccessTime=" + lastReqSuccessTime +
                ", requestInTomorrow=" + requestInTomorrow +
                ", reqFailureCount=" + reqFailureCount +
                '}';
    }

    /**
     * Copies only id and timeRange, the latter into a new list. The cached millis, success time,
     * failure count, flags and random time start at their defaults, and the millis are recomputed
     * on first use.
     */
    public ReqTimeRangeBean(@NonNull ReqTimeRangeBean other) {
        this.id = other.id;
        if (other.timeRange != null) {
            this.timeRange = new ArrayList<>(other.timeRange);
        }
    }

    // Names JPushManager uses for the fields above.

    public String getTimeId() {
        return getId();
    }

    public int getRetryCount() {
        return getReqFailureCount();
    }

    public void setRetryCount(int retryCount) {
        setReqFailureCount(retryCount);
    }

    /** True when requests of this range start tomorrow. */
    public boolean isNextDay() {
        return requestInTomorrow;
    }

    public void setNextDay(boolean nextDay) {
        requestInTomorrow = nextDay;
    }

    public List<String> getPeriodTime() {
        return getTimeRange();
    }

    /** A range is usable when it has an id and both bounds parse. */
    public boolean isValid() {
        Long[] range = getTimeMillsRange();
        return id != null && range[0] != null && range[1] != null;
    }

    public long getRandomReqTime() {
        return randomReqTime;
    }

    public void setRandomReqTime(long randomReqTime) {
        this.randomReqTime = randomReqTime;
    }
}
