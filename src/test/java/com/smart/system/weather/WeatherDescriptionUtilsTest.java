package com.smart.system.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.google.gson.Gson;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.infostream.R;
import com.smart.system.weather.bean.WeatherBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The weather header of the home page: place, temperature range and the day or night icon. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDescriptionUtilsTest {

    /**
     * Gson's fromJson reads leniently, so the unquoted keys and single quotes of these test
     * strings parse.
     */
    private static WeatherBean bean(String json) {
        return new Gson().fromJson(json, WeatherBean.class);
    }

    /**
     * Only a time is parsed, so the date falls on 1 January 1970 in the default zone; isNightTime
     * has to compare by time of day.
     */
    private static Date at(String hhmm) throws Exception {
        return new SimpleDateFormat("HH:mm", Locale.US).parse(hhmm);
    }

    @Test
    public void placeAndTemperatureRange() {
        // Weather first, then the night and the day temperature: 12 and 25 give 晴12°~25°.
        assertEquals("晴12°~25°", WeatherDescriptionUtils.getTemperatureRange(bean(
                "{current:{weather:'晴'},today:{dayTemperature:'25',nightTemperature:'12'}}")));
        // located place first, then the city of the area, then a fixed label
        assertEquals("西湖区", WeatherDescriptionUtils.getLocationName(bean(
                "{location:{location:'西湖区'},areaInfo:{city:'杭州'}}")));
        // An empty located name counts as missing, so the city is used.
        assertEquals("杭州", WeatherDescriptionUtils.getLocationName(bean("{location:{location:''},areaInfo:{city:'杭州'}}")));
        // An empty object leaves every field null and still gives the fixed label.
        assertEquals("本地天气", WeatherDescriptionUtils.getLocationName(bean("{}")));
    }

    @Test
    public void nightIsOutsideSunriseToSunset() throws Exception {
        // Day runs from 06:10 to 18:40; 20:00 and 05:00 fall outside it on either side of
        // midnight.
        assertFalse(WeatherDescriptionUtils.isNightTime("06:10", "18:40", at("12:00")));
        assertTrue(WeatherDescriptionUtils.isNightTime("06:10", "18:40", at("20:00")));
        assertTrue(WeatherDescriptionUtils.isNightTime("06:10", "18:40", at("05:00")));
        // a full date of today counts by its time of day
        Date todayNoon = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("2026-06-01 12:00");
        assertFalse(WeatherDescriptionUtils.isNightTime("06:10", "18:40", todayNoon));
    }

    @Test
    public void iconFollowsSunTimesOfToday() {
        // The icon depends on the real clock, so the window below is read against the current
        // minute.
        String now = DateUtils2.timeFormat.get().format(new Date());
        // At exactly 00:00 or 23:59 the current minute sits on an edge of the window, so the test
        // is skipped rather than failed.
        assumeFalse(now.equals("00:00") || now.equals("23:59"));
        // Sunup 00:00 and sunset 23:59 put every other minute in the day, which gives the icon
        // with the _d suffix.
        assertEquals(R.drawable.i_01_d, (int) WeatherDescriptionUtils.getWeatherIconRes(bean(
                "{current:{weatherCode:'01'},today:{sunup:'00:00',sunset:'23:59'}}")));
        // With the times swapped, the same minute counts as night, which gives the plain icon.
        assertEquals(R.drawable.i_01, (int) WeatherDescriptionUtils.getWeatherIconRes(bean(
                "{current:{weatherCode:'01'},today:{sunup:'23:59',sunset:'00:00'}}")));
        // no current weather: no code to draw
        assertEquals(R.drawable.undefined, (int) WeatherDescriptionUtils.getWeatherIconRes(bean(
                "{today:{sunup:'00:00',sunset:'23:59'}}")));
    }
}
