package com.smart.system.infostream.macroreplace;

import androidx.annotation.NonNull;

/**
 * One third-party monitor url of a news item and where its report stands:
 * 0 not reported, 3 reporting, 1 reported, 2 report failed.
 */
public class MonitorUrl {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 2;
    /**
     * The codes are not in lifecycle order: REPORTING is 3, after SUCCESS and FAILED.
     */
    public static final int STATUS_REPORTING = 3;

    private final String mUrl;
    /**
     * volatile makes each write visible to other threads. A read followed by setStatus is still
     * not one atomic step.
     */
    private volatile int mStatus = STATUS_NONE;

    public MonitorUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    @NonNull
    public static String toStatusString(int status) {
        switch (status) {
            case STATUS_NONE:
                return "未上报";
            case STATUS_SUCCESS:
                return "上报成功";
            case STATUS_FAILED:
                return "上报失败";
            case STATUS_REPORTING:
                return "上报中";
            default:
                // An unknown code is shown with its number instead of failing.
                return "未知(" + status + ")";
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "MonitorUrl{status=" + toStatusString(mStatus) + ", url='" + mUrl + "'}";
    }
}
