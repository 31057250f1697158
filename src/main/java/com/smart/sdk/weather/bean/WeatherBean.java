/*
 * Holds one weather payload that Gson fills by field reflection. The top-level bean maps JSON
 * blocks for current conditions, air quality, today, tomorrow, hourly and 15-day forecasts, area
 * and location onto the nested static types here or on beans defined elsewhere. Each nested type
 * is a flat set of string fields with getters, so values go from JSON into private fields and
 * leave only through getters. getAreaInfo differs from the other getters because it stores an
 * empty bean on first read. fromCache is the only field with neither @Expose nor @SerializedName.
 */
package com.smart.sdk.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class WeatherBean {

    @Expose
    @SerializedName("current")
    private CurrentBean current;

    /**
     * Stays null when the payload has no "aqiInfo" object; unlike areaInfo, no getter puts an
     * empty bean in its place.
     */
    @Expose
    @SerializedName("aqiInfo")
    private AqiInfoBean aqiInfo;

    /**
     * Today and tomorrow share the same keys but are parsed into separate types, so code that
     * handles both cannot pass one where the other is expected.
     */
    @Expose
    @SerializedName("today")
    private TodayBean today;

    /**
     * TomorrowBean has no toString override, so this class's toString prints its class name and
     * hash code for this field instead of its values.
     */
    @Expose
    @SerializedName("tomorrow")
    private TomorrowBean tomorrow;

    /**
     * Element type is left open, so Gson fills it with its default representation (maps, lists,
     * strings, numbers) rather than a typed bean.
     */
    @Expose
    @SerializedName("alarmList")
    private List<?> alarmList;

    /**
     * An absent "lifeIndex" key leaves this null, and getLifeIndex returns that null unchanged.
     */
    @Expose
    @SerializedName("lifeIndex")
    private LifeIndexBean lifeIndex;

    /**
     * Gson builds the list in JSON array order and no sorting by time happens here; an absent key
     * gives null rather than an empty list.
     */
    @Expose
    @SerializedName("hour24List")
    private List<Hour24ListBean> hour24List;

    /**
     * toString reads this field directly, so for a payload without "areaInfo" it prints null until
     * getAreaInfo has been called once, and an empty AreaInfoBean after that.
     */
    @Expose
    @SerializedName("areaInfo")
    private AreaInfoBean areaInfo;

    /**
     * JSON key is "day15List" while the Java name differs; renaming the field is harmless but
     * changing the annotation breaks parsing.
     */
    @Expose
    @SerializedName("day15List")
    private List<Weather15DayBean> weather15DayList;

    /**
     * Primitive long: when "createTime" is absent it stays 0 rather than null, so 0 is the only
     * sign that no time was supplied.
     */
    @Expose
    @SerializedName("createTime")
    private long createTime;

    /**
     * JSON key is "location" although the field is locationBean; the setter lets a caller replace
     * what was parsed.
     */
    @Expose
    @SerializedName("location")
    private LocationBean locationBean;
    /**
     * 本地缓存内容
     */
    private boolean fromCache;

    /**
     * Returns the stored list reference without copying, so any change the caller makes to it is
     * visible through this bean.
     */
    public List<?> getAlarmList() {
        return alarmList;
    }

    public AqiInfoBean getAqiInfo() {
        return aqiInfo;
    }

    /**
     * Never returns null: a missing "areaInfo" is replaced by an empty AreaInfoBean whose fields
     * are all null, and that instance is stored so later calls and toString see the same object.
     */
    public AreaInfoBean getAreaInfo() {
        // Only the first call on a bean parsed without "areaInfo" takes this branch; after that
        // the stored instance is found and returned.
        if (this.areaInfo == null) {
            areaInfo = new AreaInfoBean();
        }
        return areaInfo;
    }

    /**
     * Returns 0 when the key was absent; nothing here converts the unit, so the value is whatever
     * the payload or setCreateTime supplied.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Null when "current" was missing, so callers must check it before reading temperature or
     * codes.
     */
    public CurrentBean getCurrent() {
        return current;
    }

    /**
     * May be null or empty; callers that index into it, for example get(0), must check the size
     * first.
     */
    public List<Hour24ListBean> getHour24List() {
        return hour24List;
    }

    public LifeIndexBean getLifeIndex() {
        return lifeIndex;
    }

    /**
     * Returns the value from the last setLocationBean call, or the parsed "location" object if the
     * setter was never called.
     */
    public LocationBean getLocationBean() {
        return locationBean;
    }

    public TodayBean getToday() {
        return today;
    }

    public TomorrowBean getTomorrow() {
        return tomorrow;
    }

    public List<Weather15DayBean> getWeather15DayList() {
        return weather15DayList;
    }

    /**
     * A new instance starts with false. It becomes true through setFromCache, or through a
     * "fromCache" input key when Gson is not limited to exposed fields.
     */
    public boolean isFromCache() {
        return fromCache;
    }

    /**
     * Overwrites the parsed value; setters exist only for createTime, fromCache, locationBean and
     * the 15-day list, the other fields are read-only after parsing.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Nothing else in this class reads the flag; it changes only what isFromCache reports.
     */
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    /**
     * Passing null clears the parsed location. The reference is stored as given, so later changes
     * to the passed bean show through getLocationBean.
     */
    public void setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
    }

    /**
     * Stores the given reference as is; null is accepted and makes getWeather15DayList return
     * null.
     */
    public void setWeather15DayList(List<Weather15DayBean> weather15DayList) {
        this.weather15DayList = weather15DayList;
    }

    /**
     * fromCache is left out of this text, so two beans differing only in that flag print the same.
     */
    @Override
    public String toString() {
        // String concatenation calls each nested bean's toString and prints null for absent ones.
        // CurrentBean and TodayBean list their fields, while AqiInfoBean, TomorrowBean,
        // AreaInfoBean and the hourly entries print only their class name and hash code.
        return "WeatherBean{" +
                "current=" + current +
                ", aqiInfo=" + aqiInfo +
                ", today=" + today +
                ", tomorrow=" + tomorrow +
                ", alarmList=" + alarmList +
                ", lifeIndex=" + lifeIndex +
                ", hour24List=" + hour24List +
                ", areaInfo=" + areaInfo +
                ", weather15DayList=" + weather15DayList +
                ", createTime=" + createTime +
                ", locationBean=" + locationBean +
                '}';
    }

    /**
     * One entry of hour24List. All values, including temperature, stay strings as sent; numeric
     * use needs parsing by the caller.
     */
    @Keep
    public static class Hour24ListBean {
        /**
         * A value such as "23" needs Integer.parseInt before any arithmetic, and that call throws
         * NumberFormatException on null or non-numeric text.
         */
        @Expose
        @SerializedName("temperature")
        private String temperature;

        /**
         * The time text is stored exactly as received; its format is not checked or parsed.
         */
        @Expose
        @SerializedName("time")
        private String time;

        @Expose
        @SerializedName("weather")
        private String weather;

        /**
         * Codes are strings, so compare them with equals rather than ==.
         */
        @Expose
        @SerializedName("weatherCode")
        private String weatherCode;

        @Expose
        @SerializedName("windDirection")
        private String windDirection;

        @Expose
        @SerializedName("windPower")
        private String windPower;

        public String getTemperature() {
            return temperature;
        }

        public String getTime() {
            return time;
        }

        public String getWeather() {
            return weather;
        }

        public String getWeatherCode() {
            return weatherCode;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindPower() {
            return windPower;
        }
    }

    /**
     * Coordinates and altitude are kept as strings, so no numeric range is checked here.
     */
    @Keep
    public static class AreaInfoBean {
        @Expose
        @SerializedName("altitude")
        private String altitude;

        @Expose
        @SerializedName("city")
        private String city;

        @Expose
        @SerializedName("district")
        private String district;

        /**
         * Double.parseDouble on this value throws on null, which is what an AreaInfoBean created
         * by getAreaInfo holds.
         */
        @Expose
        @SerializedName("latitude")
        private String latitude;

        @Expose
        @SerializedName("longitude")
        private String longitude;

        @Expose
        @SerializedName("province")
        private String province;

        /**
         * In an instance created by WeatherBean.getAreaInfo, every getter of this class returns
         * null.
         */
        public String getAltitude() {
            return altitude;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getProvince() {
            return province;
        }
    }

    /**
     * Same fields and JSON keys as TodayBean but a separate type with no toString override.
     */
    @Keep
    public static class TomorrowBean {
        /**
         * The keys match TodayBean's one for one, so the "tomorrow" block of the payload uses the
         * same names, for example dayTemperature.
         */
        @Expose
        @SerializedName("dayTemperature")
        private String dayTemperature;

        @Expose
        @SerializedName("dayWeather")
        private String dayWeather;

        @Expose
        @SerializedName("dayWeatherCode")
        private String dayWeatherCode;

        @Expose
        @SerializedName("dayWindDirection")
        private String dayWindDirection;

        @Expose
        @SerializedName("dayWindPower")
        private String dayWindPower;

        @Expose
        @SerializedName("nightTemperature")
        private String nightTemperature;

        @Expose
        @SerializedName("nightWeather")
        private String nightWeather;

        @Expose
        @SerializedName("nightWeatherCode")
        private String nightWeatherCode;

        /**
         * A value such as "30" has to be parsed before it can be compared as a number; a missing
         * key leaves it null.
         */
        @Expose
        @SerializedName("rainProb")
        private String rainProb;

        @Expose
        @SerializedName("sunset")
        private String sunset;

        @Expose
        @SerializedName("sunup")
        private String sunup;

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

        public String getNightTemperature() {
            return nightTemperature;
        }

        public String getNightWeather() {
            return nightWeather;
        }

        public String getNightWeatherCode() {
            return nightWeatherCode;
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
    }

    /**
     * The fields duplicate TomorrowBean's, so a change to a JSON key has to be made in both
     * classes or one of them stops filling that value.
     */
    @Keep
    public static class TodayBean {
        @Expose
        @SerializedName("dayTemperature")
        private String dayTemperature;

        @Expose
        @SerializedName("dayWeather")
        private String dayWeather;

        @Expose
        @SerializedName("dayWeatherCode")
        private String dayWeatherCode;

        @Expose
        @SerializedName("dayWindDirection")
        private String dayWindDirection;

        @Expose
        @SerializedName("dayWindPower")
        private String dayWindPower;

        @Expose
        @SerializedName("nightTemperature")
        private String nightTemperature;

        @Expose
        @SerializedName("nightWeather")
        private String nightWeather;

        @Expose
        @SerializedName("nightWeatherCode")
        private String nightWeatherCode;

        /**
         * Kept as text; a caller that needs a number must parse it and handle null when the key is
         * missing.
         */
        @Expose
        @SerializedName("rainProb")
        private String rainProb;

        /**
         * Sunset and sunup are stored as received with no time parsing, so their format comes from
         * the payload alone.
         */
        @Expose
        @SerializedName("sunset")
        private String sunset;

        @Expose
        @SerializedName("sunup")
        private String sunup;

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

        public String getNightTemperature() {
            return nightTemperature;
        }

        public String getNightWeather() {
            return nightWeather;
        }

        public String getNightWeatherCode() {
            return nightWeatherCode;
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

        /**
         * dayWindDirection and dayWindPower are printed last, out of field order; rainProb, sunup
         * and sunset are included.
         */
        @Override
        public String toString() {
            // Each value is wrapped in single quotes, so a missing field prints as
            // dayTemperature='null' rather than being left out.
            return "TodayBean{" +
                    "dayTemperature='" + dayTemperature + '\'' +
                    ", dayWeather='" + dayWeather + '\'' +
                    ", dayWeatherCode='" + dayWeatherCode + '\'' +
                    ", nightTemperature='" + nightTemperature + '\'' +
                    ", nightWeather='" + nightWeather + '\'' +
                    ", nightWeatherCode='" + nightWeatherCode + '\'' +
                    ", sunup='" + sunup + '\'' +
                    ", sunset='" + sunset + '\'' +
                    ", rainProb='" + rainProb + '\'' +
                    ", dayWindDirection='" + dayWindDirection + '\'' +
                    ", dayWindPower='" + dayWindPower + '\'' +
                    '}';
        }
    }

    /**
     * Every pollutant value, including aqi, is a string; a missing key leaves that getter
     * returning null.
     */
    @Keep
    public static class AqiInfoBean {
        /**
         * A check such as aqi above 100 needs Integer.parseInt first, and that call throws on a
         * null or non-numeric value.
         */
        @Expose
        @SerializedName("aqi")
        private String aqi;

        @Expose
        @SerializedName("co")
        private String co;

        @Expose
        @SerializedName("csDesc")
        private String csDesc;

        @Expose
        @SerializedName("desc")
        private String desc;

        @Expose
        @SerializedName("jkDesc")
        private String jkDesc;

        @Expose
        @SerializedName("kcDesc")
        private String kcDesc;

        @Expose
        @SerializedName("no2")
        private String no2;

        @Expose
        @SerializedName("o3")
        private String o3;

        @Expose
        @SerializedName("pm10")
        private String pm10;

        /**
         * The field fills only when the JSON key matches "pm2p5" exactly; any other spelling
         * leaves it null.
         */
        @Expose
        @SerializedName("pm2p5")
        private String pm2p5;

        @Expose
        @SerializedName("quality")
        private String quality;

        @Expose
        @SerializedName("so2")
        private String so2;

        public String getAqi() {
            return aqi;
        }

        public String getCo() {
            return co;
        }

        public String getCsDesc() {
            return csDesc;
        }

        public String getDesc() {
            return desc;
        }

        public String getJkDesc() {
            return jkDesc;
        }

        public String getKcDesc() {
            return kcDesc;
        }

        public String getNo2() {
            return no2;
        }

        public String getO3() {
            return o3;
        }

        public String getPm10() {
            return pm10;
        }

        public String getPm2p5() {
            return pm2p5;
        }

        public String getQuality() {
            return quality;
        }

        public String getSo2() {
            return so2;
        }
    }

    /**
     * Current conditions; heatIndex and humidity are strings and may be null when absent.
     */
    @Keep
    public static class CurrentBean {
        @Expose
        @SerializedName("heatIndex")
        private String heatIndex;

        @Expose
        @SerializedName("humidity")
        private String humidity;

        /**
         * Temperature is text here, as in the hourly entries, so any conversion happens in the
         * caller.
         */
        @Expose
        @SerializedName("temperature")
        private String temperature;

        @Expose
        @SerializedName("weather")
        private String weather;

        @Expose
        @SerializedName("weatherCode")
        private String weatherCode;

        @Expose
        @SerializedName("windDirection")
        private String windDirection;

        @Expose
        @SerializedName("windPower")
        private String windPower;

        public String getHeatIndex() {
            return heatIndex;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }

        public String getWeatherCode() {
            return weatherCode;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindPower() {
            return windPower;
        }

        @Override
        public String toString() {
            // Temperature is printed first although it is the third field declared; the print
            // order has no effect on parsing.
            return "CurrentBean{" +
                    "temperature='" + temperature + '\'' +
                    ", humidity='" + humidity + '\'' +
                    ", heatIndex='" + heatIndex + '\'' +
                    ", weather='" + weather + '\'' +
                    ", weatherCode='" + weatherCode + '\'' +
                    ", windDirection='" + windDirection + '\'' +
                    ", windPower='" + windPower + '\'' +
                    '}';
        }
    }
}
