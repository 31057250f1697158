/*
 * Static helpers that turn a WeatherBean into display text, a spoken broadcast and an icon
 * resource, plus location permission and provider checks. buildBroadcastText reuses
 * getLocationName for the place name. getWeatherIconRes picks sunrise and sunset times and asks
 * isNightTime whether to use the day or night icon mapping. Both formatCreateTime and isNightTime
 * read times through the shared DateUtils2.timeFormat holder. hasLocationPermission reads the
 * LOCATION_PERMISSIONS constant; nothing else is shared between calls.
 */
package com.smart.system.weather;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.smart.system.commonlib.DateUtils2;
import com.smart.system.infostream.R;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.util.WeatherResourceMapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 天气展示相关工具方法
 */

public class WeatherDescriptionUtils {

    @Nullable
    public static String formatCreateTime(@Nullable WeatherBean weatherBean) {
        if (weatherBean != null) {
            long createTimeMillis = weatherBean.getCreateTime();
            try {
                // Any exception while formatting gives null, the same result as a null bean, so
                // callers only need one null check.
                return DateUtils2.timeFormat.get().format(DateUtils2.fromMillis(createTimeMillis));
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Picks the first non-empty name: the LocationBean's location, then the area city, and
     * otherwise the fixed local-weather text. A null bean also gives the fixed text.
     */
    public static String getLocationName(@Nullable WeatherBean weatherBean) {
        if (weatherBean == null) {
            return "本地天气";
        }
        LocationBean locationBean = weatherBean.getLocationBean();
        if (locationBean != null && !TextUtils.isEmpty(locationBean.getLocation())) {
            return locationBean.getLocation();
        } else if (!TextUtils.isEmpty(weatherBean.getAreaInfo().getCity())) {
            return weatherBean.getAreaInfo().getCity();
        }
        return "本地天气";
    }

    /**
     * 构建播报文本
     *
     * @param weatherBean 天气数据
     * @param full        是否完整播报
     * @return 播报文本
     */
    public static String buildBroadcastText(WeatherBean weatherBean, boolean full) {
        // 构建播报文本
        int todayHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        StringBuffer stringBuffer = new StringBuffer();
        // Greeting buckets by hour of day: 0–5, 6–7, 8–11, 12–13, 14–17 and 18–23. For example,
        // hour 13 fails the check against 12 but passes the check against 14, so it gets the noon
        // greeting.
        if (todayHour < 6) {
            stringBuffer.append("凌晨好，");
        } else if (todayHour < 8) {
            stringBuffer.append("早上好，");
        } else if (todayHour < 12) {
            stringBuffer.append("上午好，");
        } else if (todayHour < 14) {
            stringBuffer.append("中午好，");
        } else if (todayHour < 18) {
            stringBuffer.append("下午好，");
        } else {
            stringBuffer.append("晚上好，");
        }
        // The bean is dereferenced here without a null check, so callers must pass a non-null bean
        // even though getLocationName accepts null.
        WeatherBean.CurrentBean currentBean = weatherBean.getCurrent();
        WeatherBean.TodayBean todayBean = weatherBean.getToday();
        stringBuffer.append(WeatherSdk.getAppName()).append("为您播报，");
        stringBuffer.append(WeatherDescriptionUtils.getLocationName(weatherBean)).append("，");
        if (currentBean != null) {
            stringBuffer.append("今天天气").append(currentBean.getWeather()).append("，");
        }
        if (todayBean != null) {
            stringBuffer.append("最高气温").append(todayBean.getDayTemperature()).append("摄氏度，");
            stringBuffer.append("最低气温").append(todayBean.getNightTemperature()).append("摄氏度，");
        }

        // The short form ends with a prompt to tap for more weather. The full form adds current
        // readings and air quality instead.
        if (!full) {
            stringBuffer.append("点击查看更多天气。");
        } else {
            if (currentBean != null) {
                stringBuffer.append("当前室外温度").append(currentBean.getTemperature()).append("摄氏度，");
                stringBuffer.append("体感温度").append(currentBean.getHeatIndex()).append("摄氏度，");
                stringBuffer.append("湿度").append(currentBean.getHumidity()).append("，");
            }
            // 空气质量
            WeatherBean.AqiInfoBean aqiInfoBean = weatherBean.getAqiInfo();
            if (aqiInfoBean != null) {
                // Both air-quality descriptions are appended back to back, and the broadcast ends
                // with a full stop only on this branch.
                stringBuffer.append(aqiInfoBean.getJkDesc()).append(aqiInfoBean.getCsDesc()).append("。");
            }
        }
        return stringBuffer.toString();
    }


    /**
     * Returns R.drawable.undefined when the bean or its current data is null.
     */
    @NonNull
    public static Integer getWeatherIconRes(@Nullable WeatherBean weatherBean) {
        if (weatherBean != null) {
            WeatherBean.TodayBean todayBean = weatherBean.getToday();
            WeatherBean.CurrentBean currentBean = weatherBean.getCurrent();
            // 日出日落时间
            String sunupTime;
            String sunsetTime;
            // If either time is missing, both are replaced together so a real sunrise is never
            // paired with a default sunset.
            if (todayBean == null || TextUtils.isEmpty(todayBean.getSunup()) || TextUtils.isEmpty(todayBean.getSunset())) {
                sunupTime = "06:00";
                sunsetTime = "18:00";
            } else {
                sunsetTime = todayBean.getSunset();
                sunupTime = todayBean.getSunup();
            }
            if (currentBean != null) {
                // The day/night test compares the sunrise and sunset times against
                // DateUtils2.today().
                boolean isDayTime = !isNightTime(sunupTime, sunsetTime, DateUtils2.today());
                String weatherCode = weatherBean.getCurrent().getWeatherCode();
                // Daytime uses the day icon set, and night uses
                // WeatherResourceMapper.getWeatherIcon.
                return isDayTime ? WeatherResourceMapper.getDayWeatherIcon(weatherCode) : WeatherResourceMapper.getWeatherIcon(weatherCode);
            }
        }
        return R.drawable.undefined;
    }

    /**
     * 当前天气加当天温度范围
     */
    public static String getTemperatureRange(WeatherBean weatherBean) {
        WeatherBean.CurrentBean currentBean = weatherBean.getCurrent();
        WeatherBean.TodayBean todayBean = weatherBean.getToday();

        StringBuffer stringBuffer = new StringBuffer();
        if (currentBean != null) {
            stringBuffer.append(currentBean.getWeather());
        }
        if (todayBean != null) {
            // Night temperature comes first. For example, weather "晴" with a night temperature of
            // 12 and a day temperature of 20 gives "晴12°~20°".
            stringBuffer.append(todayBean.getNightTemperature()).append("°~");
            stringBuffer.append(todayBean.getDayTemperature()).append("°");
        }

        return stringBuffer.toString();
    }

    /**
     * 根据日出日落时间判断当前是否为夜晚
     *
     * @return true:夜晚，false:非夜晚
     */
    public static boolean isNightTime(String sunrise, String sunSet, Date todayCurrent) {
        boolean night = false;
        SimpleDateFormat sdf = DateUtils2.timeFormat.get();
        try {
            // When no formatter is available, the method returns false (not night).
            if (sdf != null) {
                Date sunsetTime = sdf.parse(sunSet);
                Date sunriseTime = sdf.parse(sunrise);
                long now = sdf.parse(sdf.format(todayCurrent)).getTime(); // time of day, as sunriseTime and sunsetTime
                // The comparisons are strict, so a time exactly at sunrise or sunset counts as
                // night. For example, with sunrise 06:00 and sunset 18:00, a time of 12:30 lies
                // between them and gives false. This test assumes sunrise parses earlier than
                // sunset.
                if (!(now > sunriseTime.getTime() && now < sunsetTime.getTime())) {
                    night = true;
                }
            }
        } catch (Exception e) {
            // Any parse failure reports daytime, because night is still false at that point.
            return night;
        }
        return night;
    }


    /**
     * Holds a single entry, which hasLocationPermission reads by index 0.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static boolean isLocationEnabled(Context context) {
        // Below API 23 the method returns true without checking providers. From API 23 on, either
        // the GPS or the network provider being enabled is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        return true;
    }

    public static boolean hasLocationPermission(Context context) {
        // Runtime permission checks exist only from API 23, so older versions are treated as
        // granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context,
                LOCATION_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED;
    }
}
