/*
 * Gson-mapped response body holding a numeric code, a message, and a data object with the "cert"
 * and "cert_md5" strings.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.resp;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class CertResponse implements Serializable {

    @Expose
    @SerializedName("code")
    public Integer code;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public DataBean data;

    /**
     * data stays null when the response has no "data" key, so check it before reading cert.
     */
    @Keep
    public static class DataBean {

        @Expose
        @SerializedName("cert")
        public String cert;
        @Expose
        @SerializedName("cert_md5")
        public String certMd5;
    }
}
