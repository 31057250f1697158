/*
 * Holds a Gson-mapped IP-to-region lookup result: country, province, city and city name, plus
 * lastReqTime. Only cityName and lastReqTime have setters, so the other three come solely from
 * JSON. Callers can read lastReqTime to decide when to repeat the lookup.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ip2Region {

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

    @Expose
    @SerializedName("lastReqTime")
    private long lastReqTime;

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

    /**
     * Stored as given; this class never compares it or checks its unit.
     */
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
