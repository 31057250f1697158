/*
 * Holds login details that Gson maps to and from JSON under the keys given by @SerializedName,
 * such as "tst" for the traffic source type. Whether a fetch succeeded is computed from the user
 * id, not read from the stored flag, which only shows up in JSON and toString.
 */
package com.smart.system.commonlib.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LoginInfoBean {
    @Expose
    @SerializedName("userid")
    private String userId;

    @Expose
    @SerializedName("bindOaid")
    private boolean bindOaid = true;

    @Expose
    @SerializedName("tst")
    private Integer trafficSourceType;

    @Expose
    @SerializedName("fetchSuccess")
    private Boolean fetchSuccess;

    @Expose
    @SerializedName("uidMonthDay")
    private String uidMonthDay;

    @Expose
    @SerializedName("uidLastTwoChars")
    private String uidLastTwoChars;

    public boolean getFetchSuccess() {
        // True only when userId is non-null and non-empty; a null user id gives false whatever
        // fetchSuccess holds.
        return !TextUtils.isEmpty(userId);
    }

    public Integer getTrafficSourceType() {
        return trafficSourceType;
    }

    public String getUidLastTwoChars() {
        return uidLastTwoChars;
    }

    public String getUidMonthDay() {
        return uidMonthDay;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isBindOaid() {
        return bindOaid;
    }

    public void setBindOaid(boolean bindOaid) {
        this.bindOaid = bindOaid;
    }

    public void setFetchSuccess(Boolean fetchSuccess) {
        this.fetchSuccess = fetchSuccess;
    }

    public void setUidLastTwoChars(String uidLastTwoChars) {
        this.uidLastTwoChars = uidLastTwoChars;
    }

    public void setUidMonthDay(String uidMonthDay) {
        this.uidMonthDay = uidMonthDay;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "LoginInfoBean{" +
            "userId='" + userId + '\'' +
            ", bindOaid=" + bindOaid +
            ", trafficSourceType=" + trafficSourceType +
            ", fetchSuccess=" + fetchSuccess +
            ", uidYearMonthDay='" + uidMonthDay + '\'' +
            ", uidLastTwoChars='" + uidLastTwoChars + '\'' +
            '}';
    }
}
