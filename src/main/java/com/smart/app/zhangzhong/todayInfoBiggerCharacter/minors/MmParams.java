package com.smart.app.zhangzhong.todayInfoBiggerCharacter.minors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Minors-mode state, stored as JSON under the preference "minors_mode".
 */
@Keep
public class MmParams {
    /** 是否处于青少年模式 */
    @Expose
    @SerializedName("minorsMode")
    boolean minorsMode;

    /** 青少年模式密码 */
    @Expose
    @SerializedName("password")
    String password;

    /** 忘记密码时的日期，过天后自动退出青少年模式 */
    @Expose
    @SerializedName("forgotPasswordEndDate")
    String forgotPasswordEndDate;

    @Expose
    @SerializedName("forgotPasswordElapsedRealtime")
    long forgotPasswordElapsedRealtime;

    /** 弹框最近一次关闭的日期 */
    @Expose
    @SerializedName("lastDate")
    String lastDate;

    /** 不再提示 */
    @Expose
    @SerializedName("notPrompt")
    boolean notPrompt;

    /** 弹框自动弹出并关闭的次数 */
    @Expose
    @SerializedName("dialogAutoShowCount")
    int dialogAutoShowCount;

    @Override
    public String toString() {
        return "MmParams{" +
                "minorsMode=" + minorsMode +
                ", hasPassword=" + (password != null) +
                ", forgotPasswordEndDate='" + forgotPasswordEndDate + '\'' +
                ", forgotPasswordElapsedRealtime=" + forgotPasswordElapsedRealtime +
                ", lastDate='" + lastDate + '\'' +
                ", notPrompt=" + notPrompt +
                ", dialogAutoShowCount=" + dialogAutoShowCount +
                '}';
    }
}
