/*
 * Displays the current-weather card. Binding passes the WeatherBean and an optional "speakContent"
 * extra from the RequestHolder to the card's custom view. A static helper turns today's and
 * tomorrow's daytime temperatures into a short Chinese tip about how tomorrow compares.
 */
package com.smart.system.weather.viewHolder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaWeatherRvItemCurWeatherBinding;
import com.smart.system.weather.bean.WeatherBean;

public class CurrentViewHolder extends BaseViewHolder<RequestHolder<WeatherBean>> {

    private PrireRaWeatherRvItemCurWeatherBinding binding;

    public CurrentViewHolder(Context context, @NonNull PrireRaWeatherRvItemCurWeatherBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        // The scene label is set once at construction and stays the same for every later bind.
        binding.curWeather.setScene("weather_detail");
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onBindViewHolder(RequestHolder<WeatherBean> holder, int position) {
        super.onBindViewHolder(holder, position);
        WeatherBean weather = holder.getData();
        weather.getCurrent();

        // The extra is cast to String. A missing extra passes null through, while a value of any
        // other type would throw ClassCastException.
        Object speakContent = holder.getExtra("speakContent");
        binding.curWeather.bindWeather(weather, (String) speakContent);

        weather.getAqiInfo();
    }

    /**
     * Returns null when either day is null, or when either day temperature parses to 0 or fails to
     * parse. Otherwise it picks one of nine fixed sentences based on the direction of change and
     * the band tomorrow's temperature falls in (<10, <25, <35, or higher).
     */
    @Nullable
    public static String buildTomorrowTip(@Nullable WeatherBean.TodayBean today, @Nullable WeatherBean.TomorrowBean tomorrow) {
        String result = null;
        if (today != null && tomorrow != null) {
            // 0 doubles as the "missing" marker, so a real reading of 0 degrees also yields null.
            int temperatureToday = CommonUtils2.parseIntOrDefault(today.getDayTemperature(), 0);
            if (temperatureToday != 0) {
                int temperatureTomorrow = CommonUtils2.parseIntOrDefault(tomorrow.getDayTemperature(), 0);
                if (temperatureTomorrow != 0) {
                    // Example: today "20" and tomorrow "15" gives delt 5 > 0, and 15 falls in the
                    // <25 band, so the result is the "lower and relatively cool" sentence.
                    int delt = temperatureToday - temperatureTomorrow;
                    if (delt == 0) {
                        result = "明天气温和今天没有明显变化，请继续关注未来天气。";
                    } else if (delt > 0) {
                        if (temperatureTomorrow < 10) {
                            result = "明天气温比今天有所降低，感觉更加寒冷。";
                        } else if (temperatureTomorrow < 25) {
                            result = "明天气温比今天有所降低，温度相对清凉。";
                        } else if (temperatureTomorrow < 35) {
                            result = "明天气温比今天有所降低，相对比较凉爽。";
                        } else {
                            result = "明天气温比今天有所降低，感觉相对炎热。";
                        }
                    } else {
                        if (temperatureTomorrow < 10) {
                            result = "明天气温比今天有所升高，早晚仍需保暖。";
                        } else if (temperatureTomorrow < 25) {
                            result = "明天气温比今天有所升高，温度相对舒适。";
                        } else if (temperatureTomorrow < 35) {
                            result = "明天气温比今天有所升高，相对比较闷热。";
                        } else {
                            result = "明天气温比今天有所升高，感觉相对酷热。";
                        }
                    }
                }
            }
        }
        return result;
    }
}
