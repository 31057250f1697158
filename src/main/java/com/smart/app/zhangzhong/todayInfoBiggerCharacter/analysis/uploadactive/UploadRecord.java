/*
 * Gson-mapped record of one activation upload, holding a status value, the upload date and the app
 * version code. The explicit serialized names fix the JSON keys, so renaming the fields does not
 * change the stored format.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.uploadactive;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 激活信息上报历史记录
 */
@Keep
public class UploadRecord {

    @Expose
    @SerializedName("status")
    public long status = 0L;//应尽量保持兼容性，避免修改

    @Expose
    @SerializedName("date")
    public String date;//上报日期，应尽量保持兼容性，避免修改

    /**
     * App version code at the time of the upload (0 in records written without it).
     */
    @Expose
    @SerializedName("versionCode")
    public long versionCode;

    /**
     * Delegates to the two-argument constructor and then sets versionCode. The two-argument form
     * leaves it at 0.
     */
    public UploadRecord(String date, long versionCode, long status) {
        this(date, status);
        this.versionCode = versionCode;
    }

    public UploadRecord(String date, long status) {
        this.date = date;
        this.status = status;
    }

    /**
     * versionCode is left out of this string.
     */
    @Override
    public String toString() {
        return "UploadRecord{" +
                "date='" + date + '\'' +
                ", status=" + status +
                '}';
    }

    /**
     * The no-argument constructor lets Gson create instances when reading stored JSON, with fields
     * filled from the data afterward.
     */
    public UploadRecord() {}
}
