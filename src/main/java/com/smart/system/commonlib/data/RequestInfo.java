/*
 * A Gson-mapped record of a request's version, date string, timestamp and default flag, read and
 * written through getters and setters. setDefault is package-private, so only classes in this
 * package can change the flag after construction. The boolean constructor sets the flag up front;
 * the no-arg one leaves it false, the strings null and the timestamp 0.
 */
package com.smart.system.commonlib.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestInfo {

    @Expose
    @SerializedName("isDefault")
    protected boolean isDefault = false;

    @Expose
    @SerializedName("reqVersion")
    protected String reqVersion;

    @Expose
    @SerializedName("reqDate")
    protected String reqDate;

    @Expose
    @SerializedName("reqTimeStamp")
    protected long reqTimeStamp;

    public String getReqDate() {
        return reqDate;
    }

    public long getReqTimeStamp() {
        return reqTimeStamp;
    }

    public String getReqVersion() {
        return reqVersion;
    }

    public boolean isDefault() {
        return isDefault;
    }

    void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    public void setReqTimeStamp(long reqTimeStamp) {
        this.reqTimeStamp = reqTimeStamp;
    }

    public void setReqVersion(String reqVersion) {
        this.reqVersion = reqVersion;
    }

    public RequestInfo(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public RequestInfo(){
        super();
    }
}
