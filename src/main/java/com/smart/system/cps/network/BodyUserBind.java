/*
 * Carries the platform and tb_access pair as a JSON body; the no-argument constructor yields an
 * empty instance with platform 0 and tb_access null.
 */
package com.smart.system.cps.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BodyUserBind {

    @Expose
    @SerializedName("platform")
    public int platform;

    @Expose
    @SerializedName("tb_access")
    public String tb_access;

    public BodyUserBind(int platform, String tb_access) {
        this.platform = platform;
        this.tb_access = tb_access;
    }

    public BodyUserBind() {
    }
}
