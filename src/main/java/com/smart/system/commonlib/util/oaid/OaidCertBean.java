/*
 * Server reply for the certificate request; loadCert reads only cert, as Base64 text that it
 * decodes to PEM.
 */
package com.smart.system.commonlib.util.oaid;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class OaidCertBean {

    @Expose
    @SerializedName("cert")
    public String cert;//# cert文件内容
    @Expose
    @SerializedName("cert_md5")
    public  String certMd5;//# cert文件内容的md5

    public String getCert() {
        return cert;
    }

    public String getCertMd5() {
        return certMd5;
    }


}
