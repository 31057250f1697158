/*
 * Models one weather response that Gson maps from JSON keys such as "current", "today" and
 * "day15List" into a top-level object plus nested static classes for current conditions, air
 * quality, today, tomorrow, alarms, hourly entries and area info. Every nested class except
 * AlarmList offers only getters, so their data enters through deserialization. The outer class
 * adds setters for the two timestamps, the cache flag, the location and the 15-day list, so
 * callers can fill those after parsing. getAreaInfo is the one getter that changes state, creating
 * an empty AreaInfoBean on first use. Every class here is marked @Keep and implements
 * Serializable.
 */
package com.smart.system.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class WeatherBean implements Serializable {

    @SerializedName("current")
    @Expose()
    private CurrentBean current;

    @SerializedName("aqiInfo")
    @Expose()
    private AqiInfoBean aqiInfo;

    @SerializedName("today")
    @Expose()
    private TodayBean today;

    @SerializedName("tomorrow")
    @Expose()
    private TomorrowBean tomorrow;

    @SerializedName("alarmList")
    @Expose()
    private List<AlarmList> alarmList;

    @SerializedName("lifeIndex")
    @Expose()
    private LifeIndexBean lifeIndex;

    @SerializedName("hour24List")
    @Expose()
    private List<Hour24ListBean> hour24List;

    @SerializedName("areaInfo")
    @Expose()
    private AreaInfoBean areaInfo;

    /**
     * The Java name differs from its JSON key "day15List", so a change to the key belongs in the
     * annotation, not in the field name.
     */
    @SerializedName("day15List")
    @Expose()
    private List<Weather15DayBean> weather15DayList;

    /**
     * Primitive, so it reads 0 when the JSON lacks "createTime" and no caller has used
     * setCreateTime.
     */
    @SerializedName("createTime")
    @Expose()
    private long createTime;

    /**
     * Read from the "location" key; inside that object the keys declared on LocationBean apply.
     */
    @SerializedName("location")
    @Expose()
    private LocationBean locationBean;

    /**
     * Kept apart from createTime, and also 0 until either the JSON or setLastRefreshTime supplies
     * it.
     */
    @SerializedName("lastRefreshTime")
    @Expose()
    private long lastRefreshTime;

    private boolean fromCache;

    /**
     * Returns the held list itself, not a copy. It is null when the JSON had no "alarmList" key,
     * so check before iterating.
     */
    public List<WeatherBean.AlarmList> getAlarmList() {
        return alarmList;
    }

    /**
     * May be null when the response had no "aqiInfo" object; nothing here supplies a default.
     */
    public WeatherBean.AqiInfoBean getAqiInfo() {
        return aqiInfo;
    }

    /**
     * Creates and stores an empty AreaInfoBean on first call, so callers never get null. Every
     * field of that bean is then null, and later calls return the same instance. Because toString
     * reads the field directly, it shows areaInfo=null until this method has run once.
     */
    public AreaInfoBean getAreaInfo() {
        if (this.areaInfo == null) {
            this.areaInfo = new AreaInfoBean();
        }
        return areaInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Unlike getAreaInfo, this returns null as-is when "current" was absent.
     */
    public CurrentBean getCurrent() {
        return current;
    }

    /**
     * The held list, or null when "hour24List" was absent; entries keep the order the JSON gave
     * them.
     */
    public List<WeatherBean.Hour24ListBean> getHour24List() {
        return hour24List;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    /**
     * Passed through unchanged; null when the JSON had no "lifeIndex".
     */
    public LifeIndexBean getLifeIndex() {
        return lifeIndex;
    }

    /**
     * Either the parsed "location" object or whatever setLocationBean last stored.
     */
    public LocationBean getLocationBean() {
        return locationBean;
    }

    public WeatherBean.TodayBean getToday() {
        return today;
    }

    public WeatherBean.TomorrowBean getTomorrow() {
        return tomorrow;
    }

    /**
     * Holds the parsed "day15List" array or the list given to setWeather15DayList, whichever came
     * last.
     */
    public List<Weather15DayBean> getWeather15DayList() {
        return weather15DayList;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The only way in this class for fromCache to become true.
     */
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    /**
     * Replaces the parsed location; passing null clears it.
     */
    public void setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
    }

    /**
     * Stores the given reference, so later changes to that list show through getWeather15DayList.
     */
    public void setWeather15DayList(List<Weather15DayBean> weather15DayList) {
        this.weather15DayList = weather15DayList;
    }

    @Override
    public String toString() {
        // Omits lastRefreshTime and fromCache. Nested beans without their own toString, such as
        // AqiInfoBean, TomorrowBean, AreaInfoBean and each Hour24ListBean entry, print as class
        // name and hash code, while CurrentBean, TodayBean, AlarmList and LocationBean print field
        // by field.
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
     * The only nested class with a constructor and setters, so code can build alarm entries
     * itself. It has no no-argument constructor, so Gson creates instances without running the one
     * below and fills the fields straight from JSON.
     */
    @Keep
    public static class AlarmList implements Serializable {

        @SerializedName("issueContent")
        @Expose()
        private String issueContent;

        @SerializedName("signalLevel")
        @Expose()
        private String signalLevel;

        @SerializedName("signalType")
        @Expose()
        private String signalType;

        /**
         * All three parameters are Strings, so passing them in the wrong order still compiles; the
         * order is issueContent, signalLevel, signalType.
         */
        public AlarmList(String issueContent, String signalLevel, String signalType) {
            this.issueContent = issueContent;
            this.signalLevel = signalLevel;
            this.signalType = signalType;
        }

        public String getIssueContent() {
            return issueContent;
        }

        public String getSignalLevel() {
            return signalLevel;
        }

        public String getSignalType() {
            return signalType;
        }

        public void setIssueContent(String issueContent) {
            this.issueContent = issueContent;
        }

        public void setSignalLevel(String signalLevel) {
            this.signalLevel = signalLevel;
        }

        public void setSignalType(String signalType) {
            this.signalType = signalType;
        }

        @Override
        public String toString() {
            // Each value is single-quoted, so an unset field prints as 'null'.
            return "AlarmList{" +
                    "issueContent='" + issueContent + '\'' +
                    ", signalLevel='" + signalLevel + '\'' +
                    ", signalType='" + signalType + '\'' +
                    '}';
        }
    }

    /**
     * One hourly entry. Every value, temperature and time included, stays the String the JSON
     * gave, so callers parse numbers themselves and get null for missing keys.
     */
    @Keep
    public static class Hour24ListBean implements Serializable {

        @SerializedName("temperature")
        @Expose()
        private String temperature;

        @SerializedName("time")
        @Expose()
        private String time;

        @SerializedName("weather")
        @Expose()
        private String weather;

        @SerializedName("weatherCode")
        @Expose()
        private String weatherCode;

        @SerializedName("windDirection")
        @Expose()
        private String windDirection;

        @SerializedName("windPower")
        @Expose()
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
     * The coordinates here are Strings, unlike the Double latitude and longitude of LocationBean,
     * so moving values between the two needs parsing and a null check.
     */
    @Keep
    public static class AreaInfoBean implements Serializable {

        @SerializedName("city")
        @Expose()
        private String city;

        @SerializedName("district")
        @Expose()
        private String district;

        @SerializedName("province")
        @Expose()
        private String province;

        @SerializedName("latitude")
        @Expose()
        private String latitude;

        @SerializedName("longitude")
        @Expose()
        private String longitude;

        @SerializedName("altitude")
        @Expose()
        private String altitude;

        /**
         * Null when the JSON had no "altitude" key, and always null in the empty instance
         * getAreaInfo creates.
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
     * Current conditions. All seven values are Strings as received, so temperature, heatIndex and
     * humidity need parsing before any arithmetic or comparison.
     */
    @Keep
    public static class CurrentBean implements Serializable {
        /**
         * 体感温度
         */
        @SerializedName("heatIndex")
        @Expose()
        private String heatIndex;

        /**
         * 湿度
         */
        @SerializedName("humidity")
        @Expose()
        private String humidity;

        /**
         * 当前温度
         */
        @SerializedName("temperature")
        @Expose()
        private String temperature;

        /**
         * 天气状况
         */
        @SerializedName("weather")
        @Expose()
        private String weather;

        /**
         * 天气状况代码
         */
        @SerializedName("weatherCode")
        @Expose()
        private String weatherCode;

        /**
         * 风向
         */
        @SerializedName("windDirection")
        @Expose()
        private String windDirection;

        /**
         * 风力
         */
        @SerializedName("windPower")
        @Expose()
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
            // Prints temperature first, not in declaration order; the field set is the same seven.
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


    /**
     * Every pollutant value and description is a String under the key named in its annotation,
     * pm2p5 included. None is converted, so a missing key gives null rather than 0.
     */
    @Keep
    public static class AqiInfoBean implements Serializable {

        /**
         * 空气质量指数
         */
        @SerializedName("aqi")
        @Expose()
        private String aqi;
        @SerializedName("co")
        @Expose()
        private String co;
        @SerializedName("csDesc")
        @Expose()
        private String csDesc;
        @SerializedName("desc")
        @Expose()
        private String desc;
        @SerializedName("jkDesc")
        @Expose()
        private String jkDesc;
        @SerializedName("kcDesc")
        @Expose()
        private String kcDesc;
        @SerializedName("no2")
        @Expose()
        private String no2;
        @SerializedName("o3")
        @Expose()
        private String o3;
        @SerializedName("pm10")
        @Expose()
        private String pm10;
        @SerializedName("pm2p5")
        @Expose()
        private String pm2p5;
        @SerializedName("quality")
        @Expose()
        private String quality;
        @SerializedName("so2")
        @Expose()
        private String so2;

        /**
         * A String; parse it before any range test, and expect null when "aqi" is absent.
         */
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
     * Holds the same eleven keys as TomorrowBean, so one JSON shape fills both; wind direction and
     * power are held for the day only.
     */
    @Keep
    public static class TodayBean implements Serializable {
        @SerializedName("dayTemperature")
        @Expose()
        private String dayTemperature;

        @SerializedName("dayWeather")
        @Expose()
        private String dayWeather;

        @SerializedName("dayWeatherCode")
        @Expose()
        private String dayWeatherCode;

        @SerializedName("nightTemperature")
        @Expose()
        private String nightTemperature;

        @SerializedName("nightWeather")
        @Expose()
        private String nightWeather;

        @SerializedName("nightWeatherCode")
        @Expose()
        private String nightWeatherCode;

        /**
         * Kept as the received String with no unit conversion; null when absent.
         */
        @SerializedName("rainProb")
        @Expose()
        private String rainProb;

        @SerializedName("sunset")
        @Expose()
        private String sunset;

        @SerializedName("sunup")
        @Expose()
        private String sunup;

        @SerializedName("dayWindDirection")
        @Expose()
        private String dayWindDirection;

        @SerializedName("dayWindPower")
        @Expose()
        private String dayWindPower;

        public String getDayTemperature() {
            return dayTemperature;
        }

        public String getDayWeather() {
            return dayWeather;
        }

        public String getDayWeatherCode() {
            return dayWeatherCode;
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

        /**
         * Returned as received; callers parse it before treating it as a number.
         */
        public String getRainProb() {
            return rainProb;
        }

        public String getSunset() {
            return sunset;
        }

        public String getSunup() {
            return sunup;
        }

        public String getDayWindDirection() {
            return dayWindDirection;
        }

        public String getDayWindPower() {
            return dayWindPower;
        }

        @Override
        public String toString() {
            // Lists all eleven fields, but prints sunup before sunset, unlike the declaration
            // order.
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
     * Same fields as TodayBean. With no toString of its own, it prints as Object's default inside
     * WeatherBean.toString.
     */
    @Keep
    public static class TomorrowBean implements Serializable {
        @SerializedName("dayTemperature")
        @Expose()
        private String dayTemperature;

        @SerializedName("dayWeather")
        @Expose()
        private String dayWeather;

        @SerializedName("dayWeatherCode")
        @Expose()
        private String dayWeatherCode;

        @SerializedName("nightTemperature")
        @Expose()
        private String nightTemperature;

        @SerializedName("nightWeather")
        @Expose()
        private String nightWeather;

        @SerializedName("nightWeatherCode")
        @Expose()
        private String nightWeatherCode;

        @SerializedName("rainProb")
        @Expose()
        private String rainProb;

        @SerializedName("sunset")
        @Expose()
        private String sunset;

        @SerializedName("sunup")
        @Expose()
        private String sunup;

        @SerializedName("dayWindDirection")
        @Expose()
        private String dayWindDirection;

        @SerializedName("dayWindPower")
        @Expose()
        private String dayWindPower;

        public String getDayTemperature() {
            return dayTemperature;
        }

        public String getDayWeather() {
            return dayWeather;
        }

        public String getDayWeatherCode() {
            return dayWeatherCode;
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

        /**
         * A String as received, like TodayBean's value; null when "rainProb" was absent.
         */
        public String getRainProb() {
            return rainProb;
        }

        public String getSunset() {
            return sunset;
        }

        public String getSunup() {
            return sunup;
        }

        public String getDayWindDirection() {
            return dayWindDirection;
        }

        public String getDayWindPower() {
            return dayWindPower;
        }
    }

}
