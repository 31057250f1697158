/*
 * Stores the result of an IP-to-location lookup as country, province, city and cityName, plus
 * lastReqTime, all read and written by Gson. Only cityName and lastReqTime have setters; the other
 * fields change only through deserialization.
 */
package tibl.g.g.g.g.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ip2Region {

    /**
     * {"lastReqTime":0,"country":"中国","province":"广东","city":"广州"}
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
    /**
     * Stored apart from city and settable on its own, so the two can differ.
     */
    @Expose
    @SerializedName("cityName")
    private String cityName;//城市名字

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
