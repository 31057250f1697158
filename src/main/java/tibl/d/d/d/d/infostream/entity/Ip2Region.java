/*
 * Holds a region lookup result, country, province, city and city name, together with the time of
 * the request. Gson maps it; every field carries @Expose, so all of them survive Expose-only
 * serialization. Only cityName and lastReqTime can be set after the object is built.
 */
package tibl.d.d.d.d.infostream.entity;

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

    /**
     * Callers store the request time here; no check on its value is made in this class.
     */
    public void setLastReqTime(long lastReqTime) {
        this.lastReqTime = lastReqTime;
    }
    @Override
    public String toString() {
        return "Ip2Region{" + "lastReqTime=" + lastReqTime + ", country='" + country + '\'' + ", province='" + province
                + '\'' + ", city='" + city + '\'' + ", cityName='" + cityName + '\'' + '}';
    }
}
