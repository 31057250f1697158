/*
 * Describes one day of a multi-day forecast as Gson maps it from JSON, with day and night values
 * kept apart. Every value, temperatures and weather codes included, stays a String exactly as
 * received, alongside one nested LifeIndexBean. The getters return the fields unchanged, so any
 * value whose key the JSON lacks comes back null.
 */
package com.smart.system.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Weather15DayBean {

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("dayTemperature")
    private String dayTemperature;

    @Expose
    @SerializedName("nightTemperature")
    private String nightTemperature;

    @Expose
    @SerializedName("dayWeather")
    private String dayWeather;

    /**
     * Weather codes arrive as strings, so callers compare or parse them themselves.
     */
    @Expose
    @SerializedName("dayWeatherCode")
    private String dayWeatherCode;

    @Expose
    @SerializedName("nightWeather")
    private String nightWeather;

    @Expose
    @SerializedName("nightWeatherCode")
    private String nightWeatherCode;

    @Expose
    @SerializedName("dayWindDirection")
    private String dayWindDirection;

    @Expose
    @SerializedName("nightWindDirection")
    private String nightWindDirection;

    @Expose
    @SerializedName("dayWindPower")
    private String dayWindPower;

    @Expose
    @SerializedName("nightWindPower")
    private String nightWindPower;

    /**
     * Nested object, null when the JSON has no "lifeIndex" entry.
     */
    @Expose
    @SerializedName("lifeIndex")
    private LifeIndexBean lifeIndex;

    /**
     * Sunrise and sunset times are kept as unparsed strings.
     */
    @Expose
    @SerializedName("sunup")
    private String sunup;
    @Expose
    @SerializedName("sunset")
    private String sunset;

    @Expose
    @SerializedName("humidity")
    private String humidity;
    @Expose
    @SerializedName("ultraviolet")
    private String ultraviolet;

    /**
     * Rain probability as received text; no numeric conversion happens in this class.
     */
    @Expose
    @SerializedName("rainProb")
    private String rainProb;

    @Expose
    @SerializedName("airPass")
    private String airPass;

    public String getAirPass() {
        return airPass;
    }

    public String getDate() {
        return date;
    }

    public String getDayTemperature() {
        return dayTemperature;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public String getDayWeatherCode() {
        return dayWeatherCode;
    }

    public String getDayWindDirection() {
        return dayWindDirection;
    }

    public String getDayWindPower() {
        return dayWindPower;
    }

    public String getHumidity() {
        return humidity;
    }

    public LifeIndexBean getLifeIndex() {
        return lifeIndex;
    }

    public String getNightTemperature() {
        return nightTemperature;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public String getNightWeatherCode() {
        return nightWeatherCode;
    }

    public String getNightWindDirection() {
        return nightWindDirection;
    }

    public String getNightWindPower() {
        return nightWindPower;
    }

    public String getRainProb() {
        return rainProb;
    }

    public String getSunset() {
        return sunset;
    }

    public String getSunup() {
        return sunup;
    }

    public String getUltraviolet() {
        return ultraviolet;
    }

}
