/*
 * A Gson-mapped record of an install's usage counters and launch dates. recordAliveDate keeps
 * lastAliveDate and a list of at most two distinct dates, newest first. parseLastAliveDate returns
 * the newest listed date that is not today, parsed into a Date and cached for the rest of the day.
 * silentDays and the cache carry no @Expose, unlike the persisted counters.
 */
package com.smart.system.commonlib.data;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AliveDaysData {

    /**
     * 累计活跃天数
     */
    @Expose
    @SerializedName("aliveDays")
    public int aliveDays = 1;

    /**
     * 上次启动日期
     */
    @Expose
    @SerializedName("lastDate")
    private String lastAliveDate;

    /**
     * 最近启动日期
     */
    @Expose
    @SerializedName("recentAliveDateList")
    private List<String> recentAliveDates;

    /**
     * first holds today's formatted date at the time of computing; second holds the parsed result,
     * which may be null. A new day invalidates it.
     */
    private Pair<String, Date> cachedLastAliveDate;

    /**
     * 激活日期
     */
    @Expose
    @SerializedName("activeDate")
    public String activeDate;

    /**
     * 激活时App版本
     */
    @Expose
    @SerializedName("activeAppVersionCode")
    long activeAppVersionCode;

    /**
     * 激活天数
     */
    @Expose
    @SerializedName("activeDays")
    public int activeDays = 1;

    /**
     * 当天第几次启动
     */
    @Expose
    @SerializedName("launchCountCurDay")
    public int launchCountCurDay = 1;

    /**
     * 静默天数(距上次启动的天数)
     */
    public int silentDays = 0;

    /**
     * 首次启动app的时间戳(相比较属性activeDate)
     */
    @Expose
    @SerializedName("firstStartAppTimestamp")
    public Long firstStartAppTimestamp = null;

    public AliveDaysData() {
        super();
    }

    /**
     * Seeds both lastAliveDate and the recent list with the given date, while the counters keep
     * their initial value of 1.
     */
    public AliveDaysData(String todayDateString) {
        recordAliveDate(todayDateString);
    }

    @Nullable
    private String findPreviousAliveDate() {
        // Skips an entry equal to today. For example, [today, D] yields D and [today] yields null.
        if (recentAliveDates != null) {
            String todayString = DateUtils2.dateFormat.get().format(DateUtils2.today());
            int listSize = CommonUtils2.getListSize(recentAliveDates);
            for (int i = 0; i < listSize; i++) {
                String aliveDate = CommonUtils2.getListItem(recentAliveDates, i);
                if (aliveDate != null && !todayString.equals(aliveDate)) return aliveDate;
            }
        }
        return null;
    }

    @Nullable
    public String getLastAliveDate() {
        return lastAliveDate;
    }

    @Nullable
    public Date parseLastAliveDate() {
        String todayDateString = DateUtils2.dateFormat.get().format(DateUtils2.today());

        // 加缓存，避免多次重复解析
        if (cachedLastAliveDate != null && todayDateString.equals(cachedLastAliveDate.first)) {
            return cachedLastAliveDate.second;
        }

        Date lastAliveDate = null;
        String previousAliveDate = findPreviousAliveDate();
        if (previousAliveDate != null) {
            lastAliveDate = DateUtils2.parseDate(DateUtils2.dateFormat.get(), previousAliveDate);
        }
        cachedLastAliveDate = Pair.create(todayDateString, lastAliveDate);

        return lastAliveDate;
    }

    public void setFirstStartAppTimestamp(Long firstStartAppTimestamp) {
        this.firstStartAppTimestamp = firstStartAppTimestamp;
    }

    /**
     * 记录活跃日期
     */
    public void recordAliveDate(String aliveDateString) {
        // Null or empty input changes nothing.
        if (TextUtils.isEmpty(aliveDateString)) return;

        // The same date recorded twice in a row is a no-op, so repeated launches on one day add
        // nothing.
        if (aliveDateString.equals(lastAliveDate)) return;

        lastAliveDate = aliveDateString; // update

        if (recentAliveDates == null) {
            recentAliveDates = new ArrayList<>();
        }

        // This guards against a duplicate at the head when lastAliveDate and the list head
        // disagree, for example when lastAliveDate was missing from the stored JSON.
        String firstOldAliveDate = CommonUtils2.getListItem(recentAliveDates, 0);
        if (firstOldAliveDate != null && firstOldAliveDate.equals(aliveDateString))
            return;
        else
            recentAliveDates.add(0, aliveDateString);

        // Keeps only the two newest entries: [C, B] plus A becomes [A, C, B], then [A, C]. Copying
        // into a new ArrayList avoids keeping a subList view of the old list.
        if (recentAliveDates.size() > 2) {
            recentAliveDates = new ArrayList<>(recentAliveDates.subList(0, 2));
        }
    }

    @Override
    public String toString() {
        return "{" +
                "aliveDays[活跃天数]=" + aliveDays +
                ", lastAliveDateString[上次启动日期]='" + lastAliveDate + '\'' +
                ", recentAliveDateList[最近活跃日期]='" + recentAliveDates + '\'' +
                ", activeDate[激活日期]='" + activeDate + '\'' +
                ", activeAppVersionCode[激活时App版本]='" + activeAppVersionCode + '\'' +
                ", activeDays[激活天数]=" + activeDays +
                ", launchCountCurDay[当天第几次启动]=" + launchCountCurDay +
                ", silentDays[静默天数]=" + silentDays +
                ", firstStartAppTimestamp[首次启动app的时间戳]=" + firstStartAppTimestamp +'}';
    }
}
