/*
 * Holds the user's profile, income figures, member level, bind flags and config, filled by Gson
 * from the response. An instance built with isDefault true marks placeholder data for a request
 * that returned nothing. getConfigInfoBean swaps a missing config for a fallback on first read and
 * stores it, so other code should go through that getter rather than the field. Only the two bind
 * flags have setters.
 */
package com.smart.system.cps.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Income and money fields are ints and read as 0 when missing. memberLevel is read from the JSON
 * key "member", not "memberLevel".
 */
@Keep
public class UserInfoBean {
    /**
     * 是否为请求接口无结果时给的默认数据
     */
    @Expose
    @SerializedName("isDefault")
    public boolean isDefault = false;

    /**
     * head, nick and transferDesc are kept as sent and read null when their keys are missing.
     */
    @Expose
    @SerializedName("head")
    public String head;
    @Expose
    @SerializedName("nick")
    public String nick;
    @Expose
    @SerializedName("transferDesc")
    public String transferDesc;

    /**
     * 本月收益
     */
    @Expose
    @SerializedName("monthIncome")
    public int monthIncome;

    /**
     * 今日收益
     */
    @Expose
    @SerializedName("todayIncome")
    public int todayIncome;
    /**
     * 总收益
     */
    @Expose
    @SerializedName("totalIncome")
    public int totalIncome;

    /**
     * 用户类型
     */
    @Expose
    @SerializedName("userType")
    public int userType;

    /**
     * 可提现金额
     */
    @Expose
    @SerializedName("withdrawMoney")
    public int withdrawMoney;

    /**
     * 会员等级
     */
    @Expose
    @SerializedName("member")
    public int memberLevel = 0;

    /**
     * 配置信息
     */
    @Expose
    @SerializedName("config")
    public ConfigInfoBean configInfoBean;

    /**
     * 淘宝绑定的信息
     */
    @Expose
    @SerializedName("tbBind")
    public int tbBind = 0;

    /**
     * 拼多多绑定的信息
     */
    @Expose
    @SerializedName("pddBind")
    public int pddBind = 0;

    /**
     * Used by Gson and leaves isDefault false, so parsed responses count as real data unless they
     * carry "isDefault": true.
     */
    public UserInfoBean() {

    }
    /**
     * Passing true marks the instance as placeholder data for a request that returned nothing.
     */
    public UserInfoBean(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Never returns null. A missing config is replaced by ConfigInfoBean(true) and stored, so
     * later calls and toString see that same instance.
     */
    @NonNull
    public ConfigInfoBean getConfigInfoBean() {
        // Runs only while the field is null. The first call creates the fallback, and later calls
        // return that same object.
        if (null == configInfoBean) {
            configInfoBean = new ConfigInfoBean(true);
        }
        return configInfoBean;
    }

    public String getHead() {
        return head;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public int getMonthIncome() {
        return monthIncome;
    }

    public String getNick() {
        return nick;
    }

    public int getPddBind() {
        return pddBind;
    }

    public int getTbBind() {
        return tbBind;
    }

    public int getTodayIncome() {
        return todayIncome;
    }

    public int getTotalIncome() {
        return totalIncome;
    }

    public String getTransferDesc() {
        return transferDesc;
    }

    public int getUserType() {
        return userType;
    }

    public int getWithdrawMoney() {
        return withdrawMoney;
    }

    /**
     * Named isDefault, which matches the field. It returns the flag set by the constructor or by
     * the "isDefault" key.
     */
    public boolean isDefault() {
        return isDefault;
    }

    /**
     * pddBind and tbBind are the only fields with setters, so they can be updated after parsing
     * without touching anything else.
     */
    public void setPddBind(int pddBind) {
        this.pddBind = pddBind;
    }

    public void setTbBind(int tbBind) {
        this.tbBind = tbBind;
    }

    @Override
    public String toString() {
        // Reads configInfoBean straight from the field, not through the getter, so it prints
        // "null" until getConfigInfoBean has been called on a bean with no config. memberLevel is
        // not printed.
        return "UserInfoBean{" +
                "isDefault=" + isDefault +
                ", head='" + head + '\'' +
                ", nick='" + nick + '\'' +
                ", transferDesc='" + transferDesc + '\'' +
                ", monthIncome=" + monthIncome +
                ", todayIncome=" + todayIncome +
                ", totalIncome=" + totalIncome +
                ", userType=" + userType +
                ", withdrawMoney=" + withdrawMoney +
                ", configInfoBean=" + configInfoBean +
                ", tbBind=" + tbBind +
                ", pddBind=" + pddBind +
                '}';
    }


}
