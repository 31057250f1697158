/*
 * Holds the connection parameters of a remote service as read from JSON by Gson: service name,
 * region, host, an access key id with its secret, API version, partner, access token and request
 * id. The class has no setters, so the values come only from deserialization, and the getters
 * return the raw strings, which are null when a key is absent. toString prints every field.
 */
package com.smart.system.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CiphertextBean implements Serializable {
    @Expose
    @SerializedName("s")
    private String serviceName;
    @Expose
    @SerializedName("r")
    private String region;
    @Expose
    @SerializedName("d")
    private String host;
    /**
     * The access key id and the secret read from "sak" are meant to be used as a pair.
     */
    @Expose
    @SerializedName("aki")
    private String accessKeyId;
    @Expose
    @SerializedName("sak")
    private String secretAccessKeyId;
    @Expose
    @SerializedName("v")
    private String apiVersion;
    @Expose
    @SerializedName("p")
    private String partner;
    @Expose
    @SerializedName("at")
    private String accessToken;
    /**
     * Read from the "ri" key like every other field here; the class does not generate it.
     */
    @Expose
    @SerializedName("ri")
    private String reqId;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getHost() {
        return host;
    }

    public String getPartner() {
        return partner;
    }

    public String getRegion() {
        return region;
    }

    public String getReqId() {
        return reqId;
    }

    public String getSecretAccessKeyId() {
        return secretAccessKeyId;
    }

    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String toString() {
        return "CiphertextBean{" +
                "serviceName='" + serviceName + '\'' +
                ", region='" + region + '\'' +
                ", host='" + host + '\'' +
                ", accessKeyId='" + accessKeyId + '\'' +
                ", secretAccessKeyId='" + secretAccessKeyId + '\'' +
                ", apiVersion='" + apiVersion + '\'' +
                ", partner='" + partner + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", reqId='" + reqId + '\'' +
                '}';
    }
}
