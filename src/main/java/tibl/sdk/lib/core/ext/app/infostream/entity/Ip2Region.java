/*
 * Holds a region lookup result (country, province, city and city name) plus the time of the last
 * request, as a Gson-mapped record. Only lastReqTime and cityName have setters; country, province
 * and city change only through deserialization.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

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

    /**
     * Returns 0 when the key was absent from the JSON and setLastReqTime was never called.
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
