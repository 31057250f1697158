/*
 * Holds a region lookup result (country, province, city, city name) with the time of the request
 * that produced it. All five fields are marked with Expose and a SerializedName key, so Gson can
 * read and write them.
 */
package ticl.c.c.c.c.a.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ip2Region {
    @Expose
    @SerializedName("lastReqTime")
    private long lastReqTime;// 上一次请求时间
    @Expose
    @SerializedName("country")
    private String country;//中国
    @Expose
    @SerializedName("province")
    private String province;//广东省
    @Expose
    @SerializedName("city")
    private String city;//深圳市
    @Expose
    @SerializedName("cityName")
    private String cityName;//深圳市

    public void setLastReqTime(long lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getLastReqTime() {
        return lastReqTime;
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
