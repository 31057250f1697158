/*
 * Stores a region lookup result: country, province, city and a display city name, plus the time of
 * the last request. Gson binds each field to a key of the same name. Unlike the other entities
 * here, the class does not implement Serializable.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Ip2Region {

    @Expose
    @SerializedName(value = "country")
    private String country;

    @Expose
    @SerializedName(value = "province")
    private String province;

    @Expose
    @SerializedName(value = "city")
    private String city;

    @Expose
    @SerializedName(value = "cityName")
    private String cityName;

    /**
     * Stays 0 until it is parsed or set.
     */
    @Expose
    @SerializedName(value = "lastReqTime")
    private long lastReqTime; // 记录上次请求时间

    public Ip2Region() {
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountry() {
        return country;
    }

    public long getLastReqTime() {
        return lastReqTime;
    }

    public String getProvince() {
        return province;
    }

    /**
     * cityName and lastReqTime are the only fields with setters, so they are the only ones that
     * can change after parsing.
     */
    public void setCityName(final String cityName) {
        this.cityName = cityName;
    }

    public void setLastReqTime(final long lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    @Override
    public String toString() {
        return "Ip2Region{"
               + "lastReqTime=" + lastReqTime
               + ", country='" + country + '\''
               + ", province='" + province + '\''
               + ", city='" + city + '\''
               + ", cityName='" + cityName + '\''
               + '}';
    }
}
