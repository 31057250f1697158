/*
 * One forecast day as parsed by Gson. Day and night are each described by weather text, a weather
 * code, a temperature and wind fields, followed by shared values such as humidity, rain
 * probability, sun times and a nested LifeIndexBean. Every value, numbers included, is kept as the
 * raw String from the JSON, so callers must parse or format it themselves. A missing key leaves
 * its field null. Only getters are exposed, so instances come from deserialization.
 */
package com.smart.sdk.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Weather15DayBean {

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("dayWeather")
    @Expose
    private String dayWeather;

    @SerializedName("nightWeather")
    @Expose
    private String nightWeather;

    /**
     * Stored as a String, so any numeric comparison of the code needs parsing first.
     */
    @SerializedName("dayWeatherCode")
    @Expose
    private String dayWeatherCode;

    @SerializedName("nightWeatherCode")
    @Expose
    private String nightWeatherCode;

    /**
     * Both temperatures are Strings, and this class fixes no unit or format for them.
     */
    @SerializedName("dayTemperature")
    @Expose
    private String dayTemperature;

    @SerializedName("nightTemperature")
    @Expose
    private String nightTemperature;

    @SerializedName("dayWindDirection")
    @Expose
    private String dayWindDirection;

    @SerializedName("dayWindPower")
    @Expose
    private String dayWindPower;

    @SerializedName("nightWindDirection")
    @Expose
    private String nightWindDirection;

    @SerializedName("nightWindPower")
    @Expose
    private String nightWindPower;

    @SerializedName("airPass")
    @Expose
    private String airPass;

    @SerializedName("humidity")
    @Expose
    private String humidity;

    @SerializedName("ultraviolet")
    @Expose
    private String ultraviolet;

    /**
     * Kept exactly as received, with no range check or percent parsing here.
     */
    @SerializedName("rainProb")
    @Expose
    private String rainProb;

    @SerializedName("sunup")
    @Expose
    private String sunup;

    @SerializedName("sunset")
    @Expose
    private String sunset;

    /**
     * Null when the lifeIndex key is absent. Its entries have no accessors (see LifeIndexBean).
     */
    @SerializedName("lifeIndex")
    @Expose
    private LifeIndexBean lifeIndex;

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
