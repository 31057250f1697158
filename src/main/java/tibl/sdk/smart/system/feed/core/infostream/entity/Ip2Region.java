/*
 * Holds the result of an IP-based region lookup (country, province, city and city name) plus the
 * time of the last request, with every field marked @Expose and serialized by Gson under its own
 * name.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ip2Region {
    @Expose
    @SerializedName("lastReqTime")
    private long lastReqTime;
    /**
     * 国家
     */
    @Expose
    @SerializedName("country")
    private String country;
    /**
     * 省份
     */
    @Expose
    @SerializedName("province")
    private String province;
    @Expose
    @SerializedName("city")
    private String city;
    /**
     * 城市
     */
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

    /**
     * Only cityName and lastReqTime can be changed after deserialization; country, province and
     * city come solely from the JSON.
     */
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
