/*
 * Draws the 15-day forecast as a horizontally scrolling line chart. The constructor paints the
 * title line with a gradient. It also adds a scroll listener that sends a slide event the first
 * time a scroll settles. Binding turns each Weather15DayBean into a DayPoint with temperatures,
 * labels, icons and wind. It then hands the list, along with the highest and lowest day and night
 * temperatures, to the chart in one setData call.
 */
package com.smart.sdk.weather.viewHolder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;

import com.smart.sdk.weather.analytics.WeatherEvents;
import com.smart.sdk.weather.bean.Weather15DayBean;
import com.smart.sdk.weather.databinding.Day15ItemBinding;
import com.smart.sdk.weather.ui.DataItem;
import com.smart.sdk.weather.ui.LineChart15DaysWeatherView;
import com.smart.sdk.weather.utils.DateUtil;
import com.smart.sdk.weather.utils.DebugLogUtil;
import com.smart.sdk.weather.utils.WeatherIcons;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.commonlib.widget.EndlessRecyclerOnScrollListener;
import com.smart.system.commonlib.widget.RvVisibleRange;

import java.util.ArrayList;
import java.util.List;

public class Day15ViewHolder extends BaseViewHolder<DataItem<List<Weather15DayBean>>> {
    private Day15ItemBinding binding;
    /**
     * Belongs to the holder and is never reset, so one holder reports the slide only once, even
     * across rebinds.
     */
    private boolean reported = false;

    public Day15ViewHolder(Context context, @NonNull Day15ItemBinding itemBinding) {
        super(context, itemBinding.getRoot());
        binding = itemBinding;


        DrawableCreater dc = DrawableCreater.create(context);
        dc.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // Fades from an opaque colour to fully transparent, from left to right.
        dc.setGradientColors(new int[]{0xFFFCC19B, 0x00ffffff});
        dc.applyTo(binding.titleLine);


        binding.lineChart.addOnScrollListener(new EndlessRecyclerOnScrollListener(binding.lineChart) {
            @Override
            protected void onScrollSettled(RvVisibleRange visibleRange) {
                super.onScrollSettled(visibleRange);
                DebugLogUtil.logDebug(TAG, "onScrollStateIdle");
                // Without the flag, every settled scroll would send another "15d" slide event.
                if (!reported) {
                    WeatherEvents.reportModuleSlide("15d");
                    reported = true;
                }

            }
        });
    }

    @Override
    public void onBindViewHolder(DataItem<List<Weather15DayBean>> item, int position) {
        super.onBindViewHolder(item, position);
        List<Weather15DayBean> weatherBeens = item.getData();

        List<LineChart15DaysWeatherView.DayPoint> dayPointList = new ArrayList<>();

        // The maximum starts at Integer.MIN_VALUE, so any real reading, even below zero, replaces
        // it. With an empty list the minimum stays Integer.MAX_VALUE.
        int maxDayTemperature = Integer.MIN_VALUE;
        int minDayTemperature = Integer.MAX_VALUE;
        int maxNightTemperature = Integer.MIN_VALUE;
        int minNightTemperature = Integer.MAX_VALUE;
        for (int index = 0; index < weatherBeens.size(); index++) {
            LineChart15DaysWeatherView.DayPoint dayPoint = new LineChart15DaysWeatherView.DayPoint();
            Weather15DayBean bean = weatherBeens.get(index);

            // Unparsable temperatures become 0 and count toward the extremes like real readings.
            int dayTemp = CommonUtils.parseInt(bean.getDayTemperature(), 0);
            int nightTemp = CommonUtils.parseInt(bean.getNightTemperature(), 0);

            dayPoint.highTemp = dayTemp;
            dayPoint.lowTemp = nightTemp;

            // For example, day temperatures of 30, 25 and 28 give a maxDayTemperature of 30 and a
            // minDayTemperature of 25.
            if (dayTemp > maxDayTemperature) {
                maxDayTemperature = dayTemp;
            }
            if (dayTemp < minDayTemperature) {
                minDayTemperature = dayTemp;
            }
            if (nightTemp > maxNightTemperature) {
                maxNightTemperature = nightTemp;
            }
            if (nightTemp < minNightTemperature) {
                minNightTemperature = nightTemp;
            }

            // The day label and the month-day text both come from the same date string.
            dayPoint.dayName = DateUtil.getDayLabel(bean.getDate());
            dayPoint.date = DateUtil.toMonthDayText(bean.getDate());
            dayPoint.dayWeather = bean.getDayWeather();
            dayPoint.dayIcon = WeatherIcons.getDayIconRes(bean.getDayWeatherCode());
            dayPoint.nightIcon = WeatherIcons.getNightIconRes(bean.getNightWeatherCode());
            dayPoint.nightWeather = bean.getNightWeather();
            dayPoint.windDirection = bean.getDayWindDirection();
            dayPoint.windPower = bean.getDayWindPower();

            dayPointList.add(dayPoint);
        }
        // The extremes are passed separately from the points; an empty list passes the untouched
        // starting values.
        binding.lineChart.setData(dayPointList, maxDayTemperature, minDayTemperature, maxNightTemperature, minNightTemperature);
    }

}
