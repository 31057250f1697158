/*
 * Draws the 15-day forecast card. Binding converts each Weather15DayBean into a chart item with
 * parsed day and night temperatures, date labels, icons and wind text. While doing so it tracks
 * separate extremes for day and night temperatures, and the chart receives all four extremes with
 * the list. A scroll listener reports a one-time "15d" slide event to analytics.
 */
package com.smart.system.weather.viewHolder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.commonlib.widget.EndlessRecyclerOnScrollListener;
import com.smart.system.commonlib.widget.ItemPositionHolder;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaWeatherRvItemDay15Binding;
import com.smart.system.weather.analytics.WeatherAnalytics;
import com.smart.system.weather.bean.Weather15DayBean;
import com.smart.system.weather.ui.LineChart15DaysWeatherView;
import com.smart.system.weather.util.DateUtils2;
import com.smart.system.weather.util.WeatherResourceMapper;

import java.util.ArrayList;
import java.util.List;

public class Day15ViewHolder extends BaseViewHolder<RequestHolder<List<Weather15DayBean>>> {

    private PrireRaWeatherRvItemDay15Binding binding;
    /**
     * The flag is never reset on bind, so a holder reports the slide event at most once in its
     * lifetime, even across rebinds.
     */
    private boolean scrolled = false;

    public Day15ViewHolder(Context context, @NonNull PrireRaWeatherRvItemDay15Binding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        // Builds a two-color left-to-right gradient and applies it to the title line, once per
        // holder.
        DrawableCreater bd = DrawableCreater.create(context);
        bd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        bd.setColors(new int[]{0xFFFCC19B, 0x00FFFFFF});
        bd.applyTo(this.binding.titleLine);

        // The analytics check runs each time scrolling settles, but the flag lets only the first
        // settle send a report.
        binding.lineChart.addOnScrollListener(new EndlessRecyclerOnScrollListener(binding.lineChart) {
            @Override
            protected void onScrollStateIdle(ItemPositionHolder itemPositionHolder) {
                super.onScrollStateIdle(itemPositionHolder);
                DebugLogUtil.d(TAG, "onScrollStateIdle");
                if (!scrolled) {
                    WeatherAnalytics.reportModuleSlide("15d");
                    scrolled = true;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RequestHolder<List<Weather15DayBean>> holder, int position) {
        super.onBindViewHolder(holder, position);
        List<Weather15DayBean> list = holder.getData();

        List<LineChart15DaysWeatherView.Day15Item> dataList = new ArrayList<>();

        // The max values start at MIN_VALUE, so any real temperature replaces them. The min values
        // start at MAX_VALUE, so an empty list passes MAX_VALUE to the chart.
        int maxTemperature = Integer.MIN_VALUE;
        int minTemperature = Integer.MAX_VALUE;
        int maxNightTemperature = Integer.MIN_VALUE;
        int minNightTemperature = Integer.MAX_VALUE;

        for (int index = 0; index < list.size(); index++) {
            LineChart15DaysWeatherView.Day15Item item = new LineChart15DaysWeatherView.Day15Item();

            Weather15DayBean bean = list.get(index);
            // An unparsable or missing temperature counts as 0, and that 0 also takes part in the
            // extremes below.
            int dayTemperature = CommonUtils2.parseIntOrDefault(bean.getDayTemperature(), 0);
            int nightTemperature = CommonUtils2.parseIntOrDefault(bean.getNightTemperature(), 0);

            // The chart item's max is the day temperature and its min is the night temperature.
            // The four tracked extremes are the ranges across days for each of these.
            item.maxTemperature = dayTemperature;
            item.minTemperature = nightTemperature;
            if (dayTemperature > maxTemperature) {
                maxTemperature = dayTemperature;
            }
            if (dayTemperature < minTemperature) {
                minTemperature = dayTemperature;
            }
            if (nightTemperature > maxNightTemperature) {
                maxNightTemperature = nightTemperature;
            }
            if (nightTemperature < minNightTemperature) {
                minNightTemperature = nightTemperature;
            }

            // Both labels come from the bean's date through DateUtils2, and the day and night
            // icons come from different mapper methods.
            item.weekText = DateUtils2.getRelativeDayName(bean.getDate());
            item.dateText = DateUtils2.formatShortDate(bean.getDate());
            item.dayWeatherText = bean.getDayWeather();
            item.dayIconRes = WeatherResourceMapper.getDayWeatherIcon(bean.getDayWeatherCode());
            item.nightIconRes = WeatherResourceMapper.getWeatherIcon(bean.getNightWeatherCode());
            item.nightWeatherText = bean.getNightWeather();
            item.windText = bean.getDayWindDirection();
            item.windPowerText = bean.getDayWindPower();
            dataList.add(item);
        }

        // Example: day temperatures 20, 25, 18 and night temperatures 10, 12, 8 produce (25, 18,
        // 12, 8) in this order.
        binding.lineChart.setWeekData(dataList, maxTemperature, minTemperature, maxNightTemperature, minNightTemperature);
    }
}
