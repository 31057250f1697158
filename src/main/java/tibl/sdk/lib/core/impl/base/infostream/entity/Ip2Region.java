/*
 * Stores the region resolved for an IP and the time of the last lookup, as a holder that Gson
 * writes and reads only through fields marked @Expose. Country, province and city have no setters,
 * so only deserialization fills them; lastReqTime and cityName can also be set in code.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * IP对应的地区信息
 */

public class Ip2Region {

    //上次请求地点的时间
    @Expose
    @SerializedName("lastReqTime")
    private long lastReqTime;

    //国家
    @Expose
    @SerializedName("country")
    private String country;

    //省
    @Expose
    @SerializedName("province")
    private String province;

    //市
    @Expose
    @SerializedName("city")
    private String city;

    //显示的城市名
    @Expose
    @SerializedName("cityName")
    private String cityName;


    /**
     * Stays 0 until setLastReqTime or deserialization sets it.
     */
    public long getLastReqTime() {
        return lastReqTime;
    }

    public void setLastReqTime(long lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    public String getCountry() {
        return country;
    }


    public String getProvince() {
        return province;
    }


    public String getCity() {
        return city;
    }


    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Quotes each string field, so a null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "Ip2Region{" +
                "lastReqTime=" + lastReqTime +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", cityName='" + cityName + '\'' +
                '}';
    }

}
