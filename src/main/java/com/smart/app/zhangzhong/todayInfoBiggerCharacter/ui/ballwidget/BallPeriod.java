/*
 * Describes one window in which a ball entry uses other content. isVailRange first checks an
 * optional start and end date, then requires the current clock time to fall inside at least one
 * daily hour range. Both checks use lazily built caches: the dates are parsed once into
 * milliseconds, and the "HH:mm-HH:mm" strings into pairs of floats. These caches live in fields
 * that equals and hashCode ignore.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.dialogs.ListUtils;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.dialogs.DateUtils2;
import com.smart.system.commonlib.util.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@Keep
public class BallPeriod {
    @SerializedName(value = "dateRangeStart")
    @Expose
    private String dateRangeStart; //日期范围-开始
    @SerializedName(value = "dateRangeEnd")
    @Expose
    private String dateRangeEnd; //日期范围-结束
    @SerializedName(value = "timeRange")
    @Expose
    private List<String> timeRange; // 时间范围（10:00-14:00，17:30-20:00）
    @SerializedName(value = "deeplink")
    @Expose
    private String deeplink;
    @SerializedName(value = "imageUrl")
    @Expose
    private String imageUrl; //图片Url
    @SerializedName(value = "animUrl")
    @Expose
    private String animUrl; //动画Url
    /**
     * Built from timeRange on first use and reused afterwards; later changes to timeRange are not
     * seen.
     */
    private List<Pair<Float, Float>> timeRangeList;
    /**
     * 0 means not parsed yet, -1 means missing or unparsable and so no limit, anything else is
     * epoch milliseconds.
     */
    private long[] dateRangeTimeMIlls = {0, 0};


    private long[] getDateRange() {
        if (dateRangeTimeMIlls[0] == 0) {
            Date date = DateUtils2.parseDate(dateRangeStart);
            if (date != null) {
                dateRangeTimeMIlls[0] = date.getTime();
            } else {
                dateRangeTimeMIlls[0] = -1;
            }
        }
        if (dateRangeTimeMIlls[1] == 0) {
            Date date = DateUtils2.parseDate(dateRangeEnd);
            if (date != null) {
                dateRangeTimeMIlls[1] = date.getTime();
            } else {
                dateRangeTimeMIlls[1] = -1;
            }
        }
        return dateRangeTimeMIlls;
    }

    /**
     * An entry is skipped without notice if it does not split into two parts around '-', or if
     * either part lacks a parsable hour and minute.
     */
    private List<Pair<Float, Float>> getTimeRange() {
        if (timeRangeList == null) {
            timeRangeList = new ArrayList<>();
            int size = ListUtils.size(timeRange);
            for (int i = 0; i < size; i++) {
                String[] split = ListUtils.split(timeRange.get(i), "-");
                if (split != null && split.length == 2) {
                    String[] time0 = ListUtils.split(split[0], ":");
                    String[] time1 = ListUtils.split(split[1], ":");
                    // Only the first two ':' fields are read; any further ones are ignored.
                    if (time0 != null && time0.length >= 2) {
                        int time0_h = ListUtils.parseInt(time0[0], -1);
                        if (time0_h != -1) {
                            int time0_min = ListUtils.parseInt(time0[1], -1);
                            if (time0_min != -1) {
                                if (time1 != null && time1.length >= 2) {
                                    int time1_h = ListUtils.parseInt(time1[0], -1);
                                    if (time1_h != -1) {
                                        int time1_min = ListUtils.parseInt(time1[1], -1);
                                        // Example: "17:30-20:00" becomes (17.3, 20.0); order is
                                        // kept because minutes stay below 100.
                                        if (time1_min != -1) {
                                            // 时、分合成 "时.分" 形式的浮点数，便于比较
                                            timeRangeList.add(new Pair<Float, Float>(time0_h + time0_min/100.0F, time1_h + time1_min/100.0F));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return timeRangeList;
    }

    /**
     * Compares only the JSON fields; the cached parse results come from them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BallPeriod period = (BallPeriod) o;
        return Objects.equals(deeplink, period.deeplink) &&
                Objects.equals(imageUrl, period.imageUrl) &&
                Objects.equals(animUrl, period.animUrl) &&
                Objects.equals(dateRangeStart, period.dateRangeStart) &&
                Objects.equals(dateRangeEnd, period.dateRangeEnd) &&
                Objects.equals(timeRange, period.timeRange);
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int hashCode() {
        return Objects.hash(deeplink, imageUrl, animUrl, dateRangeStart, dateRangeEnd, timeRange);
    }

    /**
     * 判断是否在有效范围内
     */
    public boolean isVailRange(Calendar cal) {
        long nowTime = cal.getTimeInMillis();
        long[] dateRange = getDateRange();
        // A bound of -1 is skipped, so a period with no dates is limited only by its hour ranges.
        if (dateRange[0] != -1 && nowTime < dateRange[0]) {
            return false;
        } else if (dateRange[1] != -1 && nowTime > dateRange[1]) {
            return false;
        }
        //下面判断时间范围是否有效
        List<Pair<Float, Float>> timeRange = getTimeRange();
        // Uses the same hour.minute encoding as the parsed ranges, e.g. 14:05 becomes 14.05, so it
        // falls outside 10:00-14:00, while 14:00 itself is inside.
        float nowTimeFlag = cal.get(Calendar.HOUR_OF_DAY) + cal.get(Calendar.MINUTE)/100.0F;
        int size = timeRange.size();
        for (int i = 0; i < size; i++) {
            Pair<Float, Float> pair = timeRange.get(i);
            // Both ends count; a range whose end is earlier than its start, such as 22:00-02:00,
            // never matches.
            if (nowTimeFlag >= pair.key && nowTimeFlag <= pair.value) {
                return true;
            }
        }
        // An empty or fully invalid list of time ranges means the period is never valid, even
        // inside its dates.
        return false;
    }

    @Override
    public String toString() {
        return "BallPeriod{" +
                "dateRangeStart='" + dateRangeStart + '\'' +
                ", dateRangeEnd='" + dateRangeEnd + '\'' +
                ", timeRange=" + timeRange +
                '}';
    }
}
