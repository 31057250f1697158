package com.smart.sdk.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.google.gson.Gson;
import com.smart.sdk.weather.bean.WeatherBean;
import com.smart.system.commonlib.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherIconUtilTest {

    private static WeatherBean bean(String json) {
        return new Gson().fromJson(json, WeatherBean.class);
    }

    private static Date at(String hhmm) throws Exception {
        // Only the time of day is set; the date falls back to the parser's default.
        return new SimpleDateFormat("HH:mm", Locale.US).parse(hhmm);
    }

    @Test
    public void nightIsOutsideSunriseToSunset() throws Exception {
        assertFalse(WeatherIconUtil.isNightTime("06:10", "18:40", at("12:00")));
        assertTrue(WeatherIconUtil.isNightTime("06:10", "18:40", at("20:00")));
        // The sunrise minute itself counts as night.
        assertTrue(WeatherIconUtil.isNightTime("06:10", "18:40", at("06:10")));
        // unreadable times count as day
        assertFalse(WeatherIconUtil.isNightTime("--", "18:40", at("23:00")));
    }

    @Test
    public void iconFollowsCodeAndTimeOfDay() {
        String now = DateUtils.timeFormat.get().format(new Date());
        // At exactly 00:00 or 23:59 those bounds would count as night, so the day and night cases
        // below are skipped then.
        assumeFalse(now.equals("00:00") || now.equals("23:59"));
        // sun up the whole day: the day icon of the code, whatever the clock says
        assertEquals(R.drawable.i_01_d, (int) WeatherIconUtil.getWeatherIconRes(bean(
                "{current:{weatherCode:'01'},today:{sunup:'00:00',sunset:'23:59'}}")));
        // sun down the whole day: the night icon
        assertEquals(R.drawable.i_01, (int) WeatherIconUtil.getWeatherIconRes(bean(
                "{current:{weatherCode:'01'},today:{sunup:'23:59',sunset:'00:00'}}")));
        // unknown code, or no current weather at all
        assertEquals(R.drawable.undefined, (int) WeatherIconUtil.getWeatherIconRes(bean(
                "{current:{weatherCode:'1'},today:{sunup:'00:00',sunset:'23:59'}}")));
        // The code '1' above is not matched as '01', so it gets the same undefined icon as a
        // missing current block here.
        assertEquals(R.drawable.undefined, (int) WeatherIconUtil.getWeatherIconRes(bean("{today:{}}")));
    }

    @Test
    public void headerTexts() {
        // Weather text, then night temperature, then day temperature: 3 and 12 give 3°~12°.
        assertEquals("晴3°~12°", WeatherIconUtil.getTemperatureRange(bean(
                "{current:{weather:'晴'},today:{dayTemperature:'12',nightTemperature:'3'}}")));
        // The district wins over the city; with neither, the fallback text is used.
        assertEquals("西湖区", WeatherIconUtil.getLocationName(bean(
                "{location:{location:'西湖区'},areaInfo:{city:'杭州'}}")));
        assertEquals("杭州", WeatherIconUtil.getLocationName(bean("{areaInfo:{city:'杭州'}}")));
        assertEquals("本地天气", WeatherIconUtil.getLocationName(bean("{}")));
    }
}
