/*
 * Draws the 24-hour forecast card. Binding builds one chart item per hourly entry with
 * temperature, weather text, time and icon. It flags the entry whose hour matches the current
 * clock hour and picks the icon variant by comparing the entry's time with today's sunup and
 * sunset. A scroll listener reports a one-time "24H" slide event to analytics.
 */
package com.smart.system.weather.viewHolder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateFormats;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.commonlib.widget.EndlessRecyclerOnScrollListener;
import com.smart.system.commonlib.widget.ItemPositionHolder;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaWeatherRvItemHour24Binding;
import com.smart.system.weather.analytics.WeatherAnalytics;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.ui.LineChart24View;
import com.smart.system.weather.util.DateUtils2;
import com.smart.system.weather.util.WeatherResourceMapper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Hour24ViewHolder extends BaseViewHolder<RequestHolder<WeatherBean>> {

    private PrireRaWeatherRvItemHour24Binding binding;

    /**
     * A single Calendar is reused for every bind, first to read the current hour and then to read
     * each entry's hour.
     */
    private Calendar calendar;
    /**
     * The flag is not reset on bind, so the "24H" slide event goes out at most once per holder.
     */
    private boolean scrolled = false;

    public Hour24ViewHolder(Context context, @NonNull PrireRaWeatherRvItemHour24Binding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        calendar = Calendar.getInstance();
        DrawableCreater bd = DrawableCreater.create(context);
        bd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        bd.setColors(new int[]{0xFFFCC19B, 0x00FFFFFF});
        bd.applyTo(this.binding.titleLine);

        binding.lineChart.addOnScrollListener(new EndlessRecyclerOnScrollListener(binding.lineChart) {
            @Override
            protected void onScrollStateIdle(ItemPositionHolder itemPositionHolder) {
                super.onScrollStateIdle(itemPositionHolder);
                DebugLogUtil.d(TAG, "onScrollStateIdle");
                if (!scrolled) {
                    WeatherAnalytics.reportModuleSlide("24H");
                    scrolled = true;
                }
            }
        });
    }

    /**
     * Returns null when the time text does not match DateFormats.timeFormat, and callers then skip
     * the current-hour check.
     */
    Date parseTime(String time) {
        try {
            return DateFormats.timeFormat.get().parse(time);
        } catch (ParseException e) {
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RequestHolder<WeatherBean> holder, int position) {
        super.onBindViewHolder(holder, position);
        WeatherBean weather = holder.getData();
        List<WeatherBean.Hour24ListBean> hour24List = weather.getHour24List();
        // With an empty or missing hourly list, nothing is bound and the chart keeps whatever it
        // showed before.
        if (!CommonUtils2.isEmpty(hour24List)) {
            String sunset;
            String sunup;

            // The sunrise and sunset labels are set only from a present TodayBean. Without one,
            // fixed 06:00 and 18:00 bounds are still used for choosing icons.
            WeatherBean.TodayBean today = weather.getToday();
            if (today != null) {
                sunset = today.getSunset();
                sunup = today.getSunup();

                binding.sunriseText.setText(today.getSunup());
                binding.sunsetText.setText(today.getSunset());
            } else {
                sunset = "18:00";
                sunup = "06:00";
            }

            // The max starts at MIN_VALUE and the min at MAX_VALUE; both are always replaced,
            // since the list is non-empty here.
            int maxTemperature = Integer.MIN_VALUE;
            int minTemperature = Integer.MAX_VALUE;

            List<LineChart24View.Hour24Item> dataList = new ArrayList<>();
            // The current hour is read before the loop because calendar.setTime inside the loop
            // overwrites the calendar.
            calendar.setTimeInMillis(System.currentTimeMillis());

            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            for (int index = 0; index < hour24List.size(); index++) {
                LineChart24View.Hour24Item item = new LineChart24View.Hour24Item();

                WeatherBean.Hour24ListBean listBean = hour24List.get(index);
                // An unparsable temperature becomes 0 and still counts toward the max and min.
                int tempera = CommonUtils2.parseIntOrDefault(listBean.getTemperature(), 0);
                Date date = parseTime(listBean.getTime());
                if (date != null) {
                    calendar.setTime(date);
                    // Only the hour of day is compared, so every entry whose hour matches the
                    // current hour is flagged, whatever its date.
                    if (currentHour == calendar.get(Calendar.HOUR_OF_DAY)) {
                        item.isNow = true;
                    }
                }
                item.temperature = tempera;
                if (tempera > maxTemperature) {
                    maxTemperature = tempera;
                }
                if (tempera < minTemperature) {
                    minTemperature = tempera;
                }
                item.weatherText = listBean.getWeather();

                // Entries outside the sunset-to-sunup range checked by DateUtils2 get the general
                // weather icon, and all others get the day icon.
                if (DateUtils2.isOutsideTimeRange(sunset, sunup, listBean.getTime())) {
                    item.iconRes = WeatherResourceMapper.getWeatherIcon(listBean.getWeatherCode());
                } else {
                    item.iconRes = WeatherResourceMapper.getDayWeatherIcon(listBean.getWeatherCode());
                }
                item.time = listBean.getTime();
                dataList.add(item);
            }
            // Example: temperatures 22, 25, 19 are passed as max 25 and min 19 along with the
            // items.
            binding.lineChart.setHourlyData(dataList, maxTemperature, minTemperature);
        }
    }
}
