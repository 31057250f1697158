/*
 * Draws the next 24 hours as a scrolling line chart. An empty or missing hourly list returns
 * before any view is touched. Sunrise and sunset default to 06:00 and 18:00, and today's values
 * replace them when present. Each hour gets a day or night icon from those two times. The entry
 * whose hour matches the device's current hour is flagged as current. The points and the overall
 * highest and lowest temperatures then go to the chart. As in the scroll listener, the first
 * settled scroll sends one slide report per holder.
 */
package com.smart.sdk.weather.viewHolder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;

import com.smart.sdk.weather.analytics.WeatherEvents;
import com.smart.sdk.weather.bean.WeatherBean;
import com.smart.sdk.weather.databinding.Hour24ItemBinding;
import com.smart.sdk.weather.ui.DataItem;
import com.smart.sdk.weather.ui.LineChart24View;
import com.smart.sdk.weather.utils.DateUtil;
import com.smart.sdk.weather.utils.DebugLogUtil;
import com.smart.sdk.weather.utils.WeatherIcons;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.commonlib.widget.EndlessRecyclerOnScrollListener;
import com.smart.system.commonlib.widget.RvVisibleRange;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Hour24ViewHolder extends BaseViewHolder<DataItem<WeatherBean>> {
    private Hour24ItemBinding binding;
    /**
     * A single Calendar serves two uses: first it reads the current hour, then each entry's hour
     * inside the loop.
     */
    private Calendar calendar;
    private boolean reported = false;

    public Hour24ViewHolder(Context context, @NonNull Hour24ItemBinding itemBinding) {
        super(context, itemBinding.getRoot());
        binding = itemBinding;
        calendar = Calendar.getInstance();


        DrawableCreater dc = DrawableCreater.create(context);
        dc.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        dc.setGradientColors(new int[]{0xFFFCC19B, 0x00ffffff});
        dc.applyTo(binding.titleLine);

        binding.lineChart.addOnScrollListener(new EndlessRecyclerOnScrollListener(binding.lineChart) {
            @Override
            protected void onScrollSettled(RvVisibleRange visibleRange) {
                super.onScrollSettled(visibleRange);
                DebugLogUtil.logDebug(TAG, "onScrollStateIdle");
                if (!reported) {
                    WeatherEvents.reportModuleSlide("24H");
                    reported = true;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(DataItem<WeatherBean> item, int position) {
        super.onBindViewHolder(item, position);

        WeatherBean weather = item.getData();
        List<WeatherBean.Hour24ListBean> hour24ListBeen = weather.getHour24List();
        if (CommonUtils.isCollectionEmpty(hour24ListBeen)) {
            return;
        }

        // These defaults are used only when there is no today data, and in that case the sunrise
        // and sunset texts keep their previous contents.
        String sunset = "18:00";
        String sunup = "06:00";

        WeatherBean.TodayBean todayBean = weather.getToday();
        if (todayBean != null) {
            sunset = todayBean.getSunset();
            sunup = todayBean.getSunup();
            binding.sunriseText.setText(todayBean.getSunup());
            binding.sunsetText.setText(todayBean.getSunset());
        }

        List<LineChart24View.HourPoint> pointList = new ArrayList<>();

        int temperature;
        // The maximum starts at the lowest int, so the highest hourly temperature is passed on.
        int maxTemperature = Integer.MIN_VALUE;
        int minTemperature = Integer.MAX_VALUE;

        calendar.setTimeInMillis(System.currentTimeMillis());
        // Must be read before the loop, because the loop overwrites calendar with each entry's
        // time.
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);

        for (int index = 0; index < hour24ListBeen.size(); index++) {
            LineChart24View.HourPoint hourPoint = new LineChart24View.HourPoint();
            WeatherBean.Hour24ListBean hour24ListBean = hour24ListBeen.get(index);

            temperature = CommonUtils.parseInt(hour24ListBean.getTemperature(), 0);
            // When the time does not parse, the entry is still charted but can never be flagged as
            // current.
            Date date = parseTime(hour24ListBean.getTime());
            if (date != null) {
                calendar.setTime(date);

                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                // Only the hour of day is compared. At 14:37 an entry timed "14:00" is flagged, as
                // would any other entry with hour 14.
                if (curHour == hour) {
                    hourPoint.current = true;
                }
            }


            hourPoint.temperature = temperature;

            if (temperature > maxTemperature) {
                maxTemperature = temperature;
            }
            if (temperature < minTemperature) {
                minTemperature = temperature;
            }

            hourPoint.weatherDesc = hour24ListBean.getWeather();
            // The night icon is used when isOutsideTimeRange returns true for this entry's time
            // against the sunset and sunrise strings; otherwise the day icon is used.
            hourPoint.iconRes = DateUtil.isOutsideTimeRange(sunset, sunup, hour24ListBean.getTime()) ? WeatherIcons.getNightIconRes(hour24ListBean.getWeatherCode()) : WeatherIcons.getDayIconRes(hour24ListBean.getWeatherCode());
            hourPoint.hourLabel = hour24ListBean.getTime();
            pointList.add(hourPoint);
        }
        binding.lineChart.setData(pointList, maxTemperature, minTemperature);

    }

    /**
     * Parses the text with the shared timeFormat from DateUtils and returns null instead of
     * throwing when parsing fails; only the hour of the result is used.
     */
    Date parseTime(String text) {
        try {
            return DateUtils.timeFormat.get().parse(text);
        } catch (ParseException e) {
        }
        return null;
    }
}
