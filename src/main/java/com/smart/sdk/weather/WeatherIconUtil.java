/*
 * Builds the weather texts shown and spoken to the user, and picks the weather icon, from a
 * WeatherBean. The location name falls back from the bean's location to its area city and then to
 * a fixed local-weather label. buildBroadcastText joins a greeting for the hour, the app name from
 * WeatherSdk, that location and the day's readings into one spoken sentence. Icon choice asks
 * isNightTime whether now lies between sunrise and sunset, then takes the day or night icon for
 * the current weather code.
 */
package com.smart.sdk.weather;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.smart.sdk.weather.bean.LocationBean;
import com.smart.sdk.weather.bean.WeatherBean;
import com.smart.sdk.weather.utils.WeatherIcons;
import com.smart.system.commonlib.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 天气文案与图标工具类
 */

public class WeatherIconUtil {

    /**
     * A null bean gives the default label; otherwise the result is the first non-empty value of
     * the location name and the area city, with the default label when both are empty.
     */
    public static String getLocationName(WeatherBean weatherBean) {
        if (weatherBean == null) {
            return "本地天气";
        }
        LocationBean localtionBean = weatherBean.getLocationBean();
        if (localtionBean != null && !TextUtils.isEmpty(localtionBean.getLocation())) {
            return localtionBean.getLocation();
        }
        if (!TextUtils.isEmpty(weatherBean.getAreaInfo().getCity())) {
            return weatherBean.getAreaInfo().getCity();
        }
        return "本地天气";
    }

    /**
     * The text follows the device clock's hour, and each section is left out when its part of the
     * bean is null. With isDetail false it ends in a prompt to tap for more; with isDetail true it
     * instead adds the current temperature, feels-like temperature, humidity and the air-quality
     * descriptions. The app name comes from WeatherSdk, so init must have run first.
     */
    public static String buildBroadcastText(WeatherBean weatherBean, boolean isDetail) {
        Calendar calendar = Calendar.getInstance();//使用日历类
        int hour = calendar.get(Calendar.HOUR_OF_DAY);//得到小时

        StringBuffer buffer = new StringBuffer();
        // Each branch covers hours from the previous bound up to its own bound. At 13:00, for
        // example, the tests for 6, 8 and 12 fail and the test for 14 passes, giving the noon
        // greeting; hour 18 and later give the evening one.
        if (hour < 6) {
            buffer.append("凌晨好，");
        } else if (hour < 8) {
            buffer.append("早上好，");
        } else if (hour < 12) {
            buffer.append("上午好，");
        } else if (hour < 14) {
            buffer.append("中午好，");
        } else if (hour < 18) {
            buffer.append("下午好，");
        } else {
            buffer.append("晚上好，");
        }

        WeatherBean.CurrentBean currentBean = weatherBean.getCurrent();
        WeatherBean.TodayBean todayBean = weatherBean.getToday();

        buffer.append(WeatherSdk.getAppName());
        buffer.append("为您播报，");
        buffer.append(getLocationName(weatherBean));

        buffer.append("，");
        if (currentBean != null) {
            buffer.append("今天天气");
            buffer.append(currentBean.getWeather());
            buffer.append("，");
        }

        if (todayBean != null) {
            buffer.append("最高气温");
            buffer.append(todayBean.getDayTemperature());
            buffer.append("摄氏度，");

            buffer.append("最低气温");
            buffer.append(todayBean.getNightTemperature());
            buffer.append("摄氏度，");
        }

        if (!isDetail) {
            buffer.append("点击查看更多天气。");
        } else {
            if (currentBean != null) {
                buffer.append("当前室外温度");
                buffer.append(currentBean.getTemperature());
                buffer.append("摄氏度，");

                buffer.append("体感温度");
                buffer.append(currentBean.getHeatIndex());
                buffer.append("摄氏度，");

                buffer.append("湿度");
                buffer.append(currentBean.getHumidity());
                buffer.append("，");
            }

            WeatherBean.AqiInfoBean aqiInfoBean = weatherBean.getAqiInfo();
            if (aqiInfoBean != null) {
                buffer.append(aqiInfoBean.getJkDesc());
                buffer.append(aqiInfoBean.getCsDesc());
                buffer.append("。");
            }
        }

        return buffer.toString();
    }

    @NonNull
    public static Integer getWeatherIconRes(WeatherBean weatherBean) {
        if (weatherBean != null) {
            WeatherBean.TodayBean todayBean = weatherBean.getToday();
            WeatherBean.CurrentBean currentBean = weatherBean.getCurrent();

            String sunup = "06:00";
            String sunset = "18:00";

            // The defaults of six in the morning and six in the evening are replaced only when
            // sunrise and sunset are both non-empty, so one missing value keeps both defaults.
            if (todayBean != null && !TextUtils.isEmpty(todayBean.getSunup()) && !TextUtils.isEmpty(todayBean.getSunset())) {
                sunset = todayBean.getSunset();
                sunup = todayBean.getSunup();
            }

            if (currentBean != null) {
                // The current time is formatted and parsed again with the same formatter as the
                // sunrise and sunset strings, so all three dates hold only the time of day and can
                // be compared directly.
                boolean dayTime = !isNightTime(sunup, sunset, DateUtils.parseDate(DateUtils.timeFormat.get(), DateUtils.timeFormat.get().format(DateUtils.currentDate())));
                String weatherCode = weatherBean.getCurrent().getWeatherCode();
                if (dayTime) {
                    return WeatherIcons.getDayIconRes(weatherCode);
                } else {
                    return WeatherIcons.getNightIconRes(weatherCode);
                }
            }
        }
        // Reached for a null bean or for a bean without current data.
        return R.drawable.undefined;
    }

    public static String getTemperatureRange(WeatherBean weatherBean) {
        WeatherBean.CurrentBean currentBean = weatherBean.getCurrent();//实时数据
        WeatherBean.TodayBean todayBean = weatherBean.getToday();//今日天气

        StringBuffer buffer = new StringBuffer();
        if (currentBean != null) {
            buffer.append(currentBean.getWeather());
        }
        // The low comes before the high: a night of 12 and a day of 20 give "12°~20°" after the
        // weather text. A missing part simply leaves its text out.
        if (todayBean != null) {
            buffer.append(todayBean.getNightTemperature());
            buffer.append("°~");
            buffer.append(todayBean.getDayTemperature());
            buffer.append("°");
        }
        return buffer.toString();
    }

    /**
     * 判断时间是否是夜晚
     *
     * @param sunUp   日出时间
     * @param sunDown 日落时间
     */
    public static boolean isNightTime(String sunUp, String sunDown, Date currentTime) {
        // Day means strictly after sunrise and strictly before sunset, so the exact sunrise or
        // sunset minute counts as night. With 06:00 and 18:00, a time of 12:00 gives false and
        // 19:00 gives true. A null formatter or any exception, such as a parse failure, ends in
        // false and treats the time as day.
        try {

            SimpleDateFormat simpleDateFormat = DateUtils.timeFormat.get();
            if (simpleDateFormat != null) {
                Date dateSunDown = simpleDateFormat.parse(sunDown);
                Date dateSunUp = simpleDateFormat.parse(sunUp);
                if (currentTime.getTime() > dateSunUp.getTime() && currentTime.getTime() < dateSunDown.getTime()) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
