/*
 * Translates weather codes and air-quality index strings into Android resource IDs from the shared
 * R class. getWeatherIcon and getDayWeatherIcon accept the same string codes, "00" to "33" plus
 * "53", "301" and "302", and differ only in choosing the drawable with the _d suffix; both return
 * R.drawable.undefined for any other code. getAqiIcon and getAqiColor parse the index to an int
 * and bucket it at 50, 100, 150, 200 and 300, each bound inclusive, falling back to the lowest
 * band when the text is not an integer. No state is kept between calls.
 */
package com.smart.system.weather.util;

import com.smart.system.infostream.R;

public class WeatherResourceMapper {

    /**
     * Codes must match exactly, so "1" or " 01" is not "01" and gets the undefined drawable. A
     * null code throws NullPointerException, since a switch on a String calls hashCode on it;
     * getDayWeatherIcon guards against that case.
     */
    public static int getWeatherIcon(String iconType) {
        // Kept when no case matches, which is the only way undefined is returned.
        int iconResID = R.drawable.undefined;
        switch (iconType) {
            case "00":
                iconResID = R.drawable.i_00;
                break;
            case "01":
                iconResID = R.drawable.i_01;
                break;
            case "02":
                iconResID = R.drawable.i_02;
                break;
            case "03":
                iconResID = R.drawable.i_03;
                break;
            case "04":
                iconResID = R.drawable.i_04;
                break;
            case "05":
                iconResID = R.drawable.i_05;
                break;
            case "06":
                iconResID = R.drawable.i_06;
                break;
            case "07":
                iconResID = R.drawable.i_07;
                break;
            case "08":
                iconResID = R.drawable.i_08;
                break;
            case "09":
                iconResID = R.drawable.i_09;
                break;
            case "10":
                iconResID = R.drawable.i_10;
                break;
            case "11":
                iconResID = R.drawable.i_11;
                break;
            case "12":
                iconResID = R.drawable.i_12;
                break;
            case "13":
                iconResID = R.drawable.i_13;
                break;
            case "14":
                iconResID = R.drawable.i_14;
                break;
            case "15":
                iconResID = R.drawable.i_15;
                break;
            case "16":
                iconResID = R.drawable.i_16;
                break;
            case "17":
                iconResID = R.drawable.i_17;
                break;
            case "18":
                iconResID = R.drawable.i_18;
                break;
            case "19":
                iconResID = R.drawable.i_19;
                break;
            case "20":
                iconResID = R.drawable.i_20;
                break;
            case "21":
                iconResID = R.drawable.i_21;
                break;
            case "22":
                iconResID = R.drawable.i_22;
                break;
            case "23":
                iconResID = R.drawable.i_23;
                break;
            case "24":
                iconResID = R.drawable.i_24;
                break;
            case "25":
                iconResID = R.drawable.i_25;
                break;
            case "26":
                iconResID = R.drawable.i_26;
                break;
            case "27":
                iconResID = R.drawable.i_27;
                break;
            case "28":
                iconResID = R.drawable.i_28;
                break;
            case "29":
                iconResID = R.drawable.i_29;
                break;
            case "30":
                iconResID = R.drawable.i_30;
                break;
            case "31":
                iconResID = R.drawable.i_31;
                break;
            case "32":
                iconResID = R.drawable.i_32;
                break;
            case "33":
                iconResID = R.drawable.i_33;
                break;
            // The codes jump from "33" to "53", so a code in between such as "40" gets the
            // undefined drawable.
            case "53":
                iconResID = R.drawable.i_53;
                break;
            // Three-digit codes are compared as whole strings, so "301" never matches the "30"
            // case.
            case "301":
                iconResID = R.drawable.i_301;
                break;
            case "302":
                iconResID = R.drawable.i_302;
                break;

        }
        return iconResID;
    }

    /**
     * Same code table as getWeatherIcon but returning the _d drawables; a code added to one switch
     * needs its entry in the other to keep the two in step.
     */
    public static int getDayWeatherIcon(String iconType) {
        int iconResID = R.drawable.undefined;

        // Null becomes the empty string so the switch cannot throw; the empty string matches no
        // case and yields R.drawable.undefined.
        iconType = iconType == null ? "" : iconType;
        switch (iconType) {
            case "00":
                iconResID = R.drawable.i_00_d;
                break;
            case "01":
                iconResID = R.drawable.i_01_d;
                break;
            case "02":
                iconResID = R.drawable.i_02_d;
                break;
            case "03":
                iconResID = R.drawable.i_03_d;
                break;
            case "04":
                iconResID = R.drawable.i_04_d;
                break;
            case "05":
                iconResID = R.drawable.i_05_d;
                break;
            case "06":
                iconResID = R.drawable.i_06_d;
                break;
            case "07":
                iconResID = R.drawable.i_07_d;
                break;
            case "08":
                iconResID = R.drawable.i_08_d;
                break;
            case "09":
                iconResID = R.drawable.i_09_d;
                break;
            case "10":
                iconResID = R.drawable.i_10_d;
                break;
            case "11":
                iconResID = R.drawable.i_11_d;
                break;
            case "12":
                iconResID = R.drawable.i_12_d;
                break;
            case "13":
                iconResID = R.drawable.i_13_d;
                break;
            case "14":
                iconResID = R.drawable.i_14_d;
                break;
            case "15":
                iconResID = R.drawable.i_15_d;
                break;
            case "16":
                iconResID = R.drawable.i_16_d;
                break;
            case "17":
                iconResID = R.drawable.i_17_d;
                break;
            case "18":
                iconResID = R.drawable.i_18_d;
                break;
            case "19":
                iconResID = R.drawable.i_19_d;
                break;
            case "20":
                iconResID = R.drawable.i_20_d;
                break;
            case "21":
                iconResID = R.drawable.i_21_d;
                break;
            case "22":
                iconResID = R.drawable.i_22_d;
                break;
            case "23":
                iconResID = R.drawable.i_23_d;
                break;
            case "24":
                iconResID = R.drawable.i_24_d;
                break;
            case "25":
                iconResID = R.drawable.i_25_d;
                break;
            case "26":
                iconResID = R.drawable.i_26_d;
                break;
            case "27":
                iconResID = R.drawable.i_27_d;
                break;
            case "28":
                iconResID = R.drawable.i_28_d;
                break;
            case "29":
                iconResID = R.drawable.i_29_d;
                break;
            case "30":
                iconResID = R.drawable.i_30_d;
                break;
            case "31":
                iconResID = R.drawable.i_31_d;
                break;
            case "32":
                iconResID = R.drawable.i_32_d;
                break;
            case "33":
                iconResID = R.drawable.i_33_d;
                break;
            case "53":
                iconResID = R.drawable.i_53_d;
                break;
            case "301":
                iconResID = R.drawable.i_301_d;
                break;
            case "302":
                iconResID = R.drawable.i_302_d;
                break;
        }
        return iconResID;
    }


    /**
     * Bands are up to 50, 51 to 100, 101 to 150, 151 to 200, 201 to 300 and above 300; the last
     * two share the severe-pollution icon, so five icons cover six bands. "120" fails the first
     * two tests and returns the light-pollution icon, and "150" lands there too because the bound
     * is inclusive.
     */
    public static int getAqiIcon(String aqi) {
        try {
            // parseInt rejects null, empty text, decimals such as "85.5" and surrounding spaces;
            // each throws and ends at the fallback below.
            int aqiInt = Integer.parseInt(aqi);
            // Negative values also pass this test, so any int up to 50 counts as excellent.
            if (aqiInt <= 50) {
                return R.drawable.smart_info_weather_ic_air_excellent;
            } else if (aqiInt > 50 && aqiInt <= 100) {
                return R.drawable.smart_info_weather_ic_air_good;
            } else if (aqiInt > 100 && aqiInt <= 150) {
                return R.drawable.smart_info_weather_ic_air_lightpollution;
            } else if (aqiInt > 150 && aqiInt <= 200) {
                return R.drawable.smart_info_weather_ic_air_moderatepollution;
            } else if (aqiInt > 200 && aqiInt <= 300) {
                return R.drawable.smart_info_weather_ic_air_severepollution;
            } else if (aqiInt > 300) {
                return R.drawable.smart_info_weather_ic_air_severepollution;
            }
        } catch (Exception e) {
            // unparsable value falls back to the best level
        }
        return R.drawable.smart_info_weather_ic_air_excellent;
    }

    /**
     * Uses the same bands as getAqiIcon but gives each of the six its own color, level 1 to level
     * 6. "201" fails the first four tests and returns level 5, and "301" returns level 6, though
     * getAqiIcon gives both the same icon.
     */
    public static int getAqiColor(String aqi) {
        try {

            // A null or non-numeric index throws here and falls through to level 1, the same
            // result as a reading of 0.
            int aqiInt = Integer.parseInt(aqi);
            if (aqiInt <= 50) {
                return R.color.weather_aqi_level_1;
            } else if (aqiInt > 50 && aqiInt <= 100) {
                return R.color.weather_aqi_level_2;
            } else if (aqiInt > 100 && aqiInt <= 150) {
                return R.color.weather_aqi_level_3;
            } else if (aqiInt > 150 && aqiInt <= 200) {
                return R.color.weather_aqi_level_4;
            } else if (aqiInt > 200 && aqiInt <= 300) {
                return R.color.weather_aqi_level_5;
            } else if (aqiInt > 300) {
                return R.color.weather_aqi_level_6;
            }

        } catch (Exception e) {
            // unparsable value falls back to the first level
        }
        // Reached only after a parse failure, since the branches above cover every int.
        return R.color.weather_aqi_level_1;
    }
}
