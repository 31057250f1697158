/*
 * Gson-mapped record of how often the notification prompt has been answered, when that happened,
 * and whether "go to settings" was chosen; a new instance has count 0 and timestamp 0.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DialogTimesRecord {
    /**
     * 累积弹出来的次数
     */
    @Expose
    @SerializedName("times")
    int times = 0;
    /**
     * 上次弹出时的存活天数
     */
    @Expose
    @SerializedName("aliveDaysOfLastShowDialog")
    int aliveDaysOfLastShowDialog;
    /**
     * 上次弹出的时间
     */
    @Expose
    @SerializedName("lastTimeMills")
    long lastTimeMills = 0;
    /**
     * 是否点击了“去设置”
     */
    @Expose
    @SerializedName("clickGoToSettings")
    boolean clickGoToSettings;
}
