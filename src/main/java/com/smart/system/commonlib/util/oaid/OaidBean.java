/*
 * Holds the two OAIDs collected by OAIdUtils: the MSA slot, which may also carry the TalkingData
 * value, and the Honor advertising ID. The Gson names "oaidFromMSA" and "oaidFromHonor" are its
 * keys when saved as "oaid_bean"; both constructors chain to the two-argument one.
 */
package com.smart.system.commonlib.util.oaid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OaidBean {

    @Expose
    @SerializedName("oaidFromMSA")
    private String msaOaid;
    @Expose
    @SerializedName("oaidFromHonor")
    private String honorOaid;

    public OaidBean() {
        this(null);
    }

    public String getHonorOaid() {
        return honorOaid;
    }

    public String getMsaOaid() {
        return msaOaid;
    }

    public void setHonorOaid(String honorOaid) {
        this.honorOaid = honorOaid;
    }

    public void setMsaOaid(String msaOaid) {
        this.msaOaid = msaOaid;
    }

    @Override
    public String toString() {
        return "OaidBean{" +
                "oaidFromMSA='" + msaOaid + '\'' +
                ", oaidFromHonor='" + honorOaid + '\'' +
                '}';
    }

    public OaidBean(String msaOaid) {
        this(msaOaid, null);
    }

    public OaidBean(String oaid_msa, String oaid_honor) {
        this.msaOaid = oaid_msa;
        this.honorOaid = oaid_honor;
    }


}
