/*
 * Holds the JSON response to the info-stream config request. The inherited JsonResult fields carry
 * the code, the message and an InfoStreamConfigBean payload. This class adds the request time, the
 * app version name and date recorded at request time, and an InfoStreamConfigVer version block,
 * all bound by Gson through their @SerializedName keys. getData and getVer build defaults on first
 * access, so callers get non-null objects even when the server omitted them.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.network.JsonResult;

import java.io.Serializable;

/**
 * 资讯请求配置数据版本响应
 */
@Keep
public class InfoStreamConfigResponse extends JsonResult<InfoStreamConfigBean> implements Serializable {

    /**
     * Stays 0 until it is parsed or set through setLastRequestTimeMillis.
     */
    @Expose
    @SerializedName(value = "lastRequestTimeMillis")
    private long lastRequestTimeMillis = 0L;

    // 请求时的APP版本名称
    @Expose
    @SerializedName(value = "reqAppVersionName")
    private String reqAppVersionName;

    /**
     * Unlike the other fields it is protected, and toString leaves it out.
     */
    @Expose
    @SerializedName(value = "reqDate")
    protected String reqDate;

    @Expose
    @SerializedName(value = "ver")
    private InfoStreamConfigVer ver;

    public InfoStreamConfigResponse() {
    }

    public long getLastRequestTimeMillis() {
        return lastRequestTimeMillis;
    }

    public String getReqAppVersionName() {
        return reqAppVersionName;
    }

    public String getReqDate() {
        return reqDate;
    }

    /**
     * When nothing was parsed, the first call creates and stores an empty InfoStreamConfigVer with
     * every version at 0, and later calls return that same object.
     */
    public InfoStreamConfigVer getVer() {
        if (ver == null) {
            ver = new InfoStreamConfigVer();
        }
        return ver;
    }

    @Override
    public InfoStreamConfigBean getData() {
        // A missing payload is replaced by new InfoStreamConfigBean(true) and kept in data, so the
        // result is never null.
        if(data == null){
            data = new InfoStreamConfigBean(true);
        }
        return data;
    }

    public void setData(InfoStreamConfigBean data) {
        this.data = data;
    }

    public void setLastRequestTimeMillis(long lastRequestTimeMillis) {
        this.lastRequestTimeMillis = lastRequestTimeMillis;
    }

    public void setReqAppVersionName(String reqAppVersionName) {
        this.reqAppVersionName = reqAppVersionName;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    @Override
    public String toString() {
        return "InfoStreamConfigResponse{"
               + "lastRequestTimeMillis=" + lastRequestTimeMillis
               + ", reqAppVersionName='" + reqAppVersionName + '\''
               + ", ver=" + ver
               + ", code=" + code
               + ", message='" + message + '\''
               + ", data=" + data
               + '}';
    }
}
