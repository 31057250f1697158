/*
 * Holds the result of an IP-to-region lookup (country, province, city and a city name) together
 * with the time of the last request, all mapped by Gson to JSON keys of the same names. Only
 * cityName and lastReqTime have setters; the other fields get their values only through
 * deserialization.
 */
package ticl.c.c.c.c.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ip2Region {

    /**
     * It has no initializer, so it is 0 until JSON or setLastReqTime sets it.
     */
    @Expose
    @SerializedName("lastReqTime")
    private long lastReqTime;

    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("province")
    private String province;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("cityName")
    private String cityName;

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

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLastReqTime(long lastReqTime) {
        this.lastReqTime = lastReqTime;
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
