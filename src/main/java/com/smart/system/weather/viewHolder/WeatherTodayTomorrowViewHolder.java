/*
 * Fills one list row with a weather bean's today and tomorrow forecasts, each as a "day° ~ night°"
 * range, a condition text and an icon picked from the day weather code. The constructor paints the
 * comparison strip's gradient once, and every bind fills the two days independently. A null day
 * bean is skipped, so its views keep whatever an earlier bind left in them. The comparison strip
 * is shown only when CurrentViewHolder.buildTomorrowTip returns a non-null tip.
 */
package com.smart.system.weather.viewHolder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaWeatherTodayTomorrowBinding;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.util.WeatherResourceMapper;

public class WeatherTodayTomorrowViewHolder extends BaseViewHolder<RequestHolder<WeatherBean>> {
    private PrireRaWeatherTodayTomorrowBinding binding;

    public WeatherTodayTomorrowViewHolder(Context context, @NonNull PrireRaWeatherTodayTomorrowBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        DrawableCreater creater = DrawableCreater.create(context);
        // Two ARGB stops drawn left to right. The gradient is set up once per holder, not on each
        // bind, because the colors never change.
        creater.setColors(new int[]{0xFFF9E8E8, 0xFFF5B16D});
        creater.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        creater.applyTo(binding.areaTomorrowContrast);
    }

    @Override
    public void onBindViewHolder(RequestHolder<WeatherBean> holder, int position) {
        super.onBindViewHolder(holder, position);
        WeatherBean data = holder.getData();
        WeatherBean.TodayBean todayBean = data.getToday();
        WeatherBean.TomorrowBean tomorrowBean = data.getTomorrow();
        if (todayBean != null) {
            String text;
            // Day temperature comes first, so a day of 28 and a night of 19 show as "28° ~ 19°".
            text = String.format("%s° ~ %s°", todayBean.getDayTemperature(), todayBean.getNightTemperature());
            binding.todayT.setText(text);
            // The day weather is dereferenced here, so it must be non-null. Identical day and
            // night conditions collapse to one word; otherwise they are joined with "转", as in
            // "晴转多云".
            if (todayBean.getDayWeather().equals(todayBean.getNightWeather())) {
                text = todayBean.getDayWeather();
            } else {
                text = todayBean.getDayWeather() + "转" + todayBean.getNightWeather();
            }
            binding.todayInfo.setText(text);
            binding.todayWeatherImg.setImageResource(WeatherResourceMapper.getDayWeatherIcon(todayBean.getDayWeatherCode()));
            // Puts the TextView in its selected state, which a TextView needs before it will run
            // marquee scrolling if its layout enables that.
            binding.todayInfo.setSelected(true);
        }
        if (tomorrowBean != null) {
            String text;
            text = String.format("%s° ~ %s°", tomorrowBean.getDayTemperature(), tomorrowBean.getNightTemperature());
            binding.tomT.setText(text);
            if (tomorrowBean.getDayWeather().equals(tomorrowBean.getNightWeather())) {
                text = tomorrowBean.getDayWeather();
            } else {
                text = tomorrowBean.getDayWeather() + "转" + tomorrowBean.getNightWeather();
            }
            binding.tomInfo.setText(text);
            binding.tomWeatherImg.setImageResource(WeatherResourceMapper.getDayWeatherIcon(tomorrowBean.getDayWeatherCode()));
            binding.tomInfo.setSelected(true);
        }

        //明日天气对比
        String tips = CurrentViewHolder.buildTomorrowTip(data.getToday(), data.getTomorrow());
        // A null tip hides the strip with GONE instead of leaving it as it was, so a recycled row
        // never shows a tip from an earlier item.
        if (tips != null) {
            binding.tvTomorrowContrast.setText(tips);
            binding.areaTomorrowContrast.setVisibility(View.VISIBLE);
        } else {
            binding.areaTomorrowContrast.setVisibility(View.GONE);
        }
    }
}
