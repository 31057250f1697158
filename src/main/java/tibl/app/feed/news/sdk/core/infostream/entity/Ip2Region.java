/*
 * Holds a location record: country, province, city, city name and a request time, which Gson reads
 * and writes under keys that match the field names. Every field carries @Expose, so the whole
 * record also survives a Gson instance that requires that annotation. toString lists all five
 * fields for logging.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ip2Region {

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

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Only lastReqTime and cityName have setters; country, province and city are filled only by
     * deserialization.
     */
    public void setLastReqTime(long lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    public long getLastReqTime() {
        return lastReqTime;
    }

    public String getProvince() {
        return province;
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
