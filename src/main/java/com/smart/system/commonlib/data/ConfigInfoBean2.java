/*
 * Holds the request bookkeeping shared by every config type: whether the bean is the built-in
 * default, plus the date, millisecond time and app version of the request that fetched it. Each
 * field is Gson-exposed, so these stamps survive in the saved JSON and can be compared on the next
 * start.
 */
package com.smart.system.commonlib.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigInfoBean2
{
    @Expose
    @SerializedName("isDefault")
    protected boolean isDefault    = false;
    @Expose
    @SerializedName("reqDate")
    protected String  reqDate;
    @Expose
    @SerializedName("reqTimeStamp")
    protected long    reqTimeStamp = 0;

    @Expose
    @SerializedName("reqVersion")
    protected String reqVersion;

    public ConfigInfoBean2()
    {
    }

    public String getReqDate()
    {
        return reqDate;
    }

    public long getReqTimeStamp()
    {
        return reqTimeStamp;
    }

    public String getReqVersion()
    {
        return reqVersion;
    }

    public boolean isDefault()
    {
        return isDefault;
    }

    /**
     * Package-private, so only code in this package, such as BaseConfigInfoModel, flips the
     * default flag.
     */
    void setDefault(boolean aDefault)
    {
        isDefault = aDefault;
    }

    public void setReqDate(String reqDate)
    {
        this.reqDate = reqDate;
    }

    public void setReqTimeStamp(long reqTimeStamp)
    {
        this.reqTimeStamp = reqTimeStamp;
    }

    public void setReqVersion(String reqVersion)
    {
        this.reqVersion = reqVersion;
    }

    public ConfigInfoBean2(boolean aDefault)
    {
        isDefault = aDefault;
    }
}
