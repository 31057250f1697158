/*
 * Fills the current-conditions card. The constructor paints the backgrounds of three views once:
 * the AQI badge, the feels-like chip and the tomorrow-comparison strip. Binding fills the weather
 * widget and a feels-like and humidity line, plus the air-quality block when AQI data is present.
 * It also shows a tip comparing tomorrow's daytime temperature with today's. buildTemperatureTip
 * returns null when no comparison can be made, and the strip is then set to GONE.
 */
package com.smart.sdk.weather.viewHolder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.smart.sdk.weather.bean.WeatherBean;
import com.smart.sdk.weather.databinding.CurWeatherItemBinding;
import com.smart.sdk.weather.ui.DataItem;
import com.smart.sdk.weather.utils.WeatherIcons;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.widget.BaseViewHolder;

public class CurrentViewHolder extends BaseViewHolder<DataItem<WeatherBean>> {
    private CurWeatherItemBinding binding;

    public CurrentViewHolder(Context context, @NonNull CurWeatherItemBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;

        binding.curWeather.setScene("weather_detail");

        DrawableCreater dc = DrawableCreater.create(context);
        // The largest possible corner radius, so the badge and chip come out with fully rounded
        // ends.
        dc.setCornerRadius(Integer.MAX_VALUE);
        dc.setSolidColor(0xFFffffff);
        dc.applyTo(this.binding.areaAqi);

        // 体感温度
        dc = DrawableCreater.create(context);
        dc.setCornerRadius(Integer.MAX_VALUE);
        // Black at alpha 0x17, about 9% opacity, giving a faint grey chip.
        dc.setSolidColor(0x17000000);
        dc.applyTo(this.binding.tvSensoryTemperature);

        // 明天温差
        dc = DrawableCreater.create(context);
        dc.setGradientColors(new int[]{0xFFF9E8E8, 0xFFF5B16D});
        dc.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        dc.applyTo(this.binding.areaTomorrowContrast);
    }

    @Override
    public void onBindViewHolder(DataItem<WeatherBean> item, int position) {
        super.onBindViewHolder(item, position);

        WeatherBean weatherBean = item.getData();
        WeatherBean.CurrentBean curBean = weatherBean.getCurrent();
        // The text to speak is passed in through the item's extras under the key "speakContent".
        binding.curWeather.setWeather(weatherBean, (String) item.getExtra("speakContent"));
        binding.tvSensoryTemperature.setText(String.format("体感温度%s° 湿度%s", curBean.getHeatIndex(), curBean.getHumidity()));

        // 设置空气质量
        WeatherBean.AqiInfoBean aqiInfoBean = weatherBean.getAqiInfo();
        if(aqiInfoBean!= null){
            // The two descriptions are joined with no separator. The colour and the icon are both
            // chosen from the same AQI value.
            binding.aqiDescription.setText(aqiInfoBean.getJkDesc()+aqiInfoBean.getCsDesc());
            binding.aqiDescription.setTextColor(getContext().getResources().getColor(WeatherIcons.getAqiColorRes(aqiInfoBean.getAqi())));
            binding.aqiImg.setImageResource(WeatherIcons.getAqiIconRes(aqiInfoBean.getAqi()));
        }

        String tomrrowContrast = buildTemperatureTip(weatherBean.getToday(), weatherBean.getTomorrow());
        if (tomrrowContrast != null) {
            binding.tvTomorrowContrast.setText(tomrrowContrast);
            binding.areaTomorrowContrast.setVisibility(View.VISIBLE);
        } else {
            binding.areaTomorrowContrast.setVisibility(View.GONE);
        }
    }

    @Nullable
    private String buildTemperatureTip(@Nullable WeatherBean.TodayBean todayBean, @Nullable WeatherBean.TomorrowBean tomorrowBean) {
        if(todayBean == null || tomorrowBean == null){
            return null;
        }

        // parseInt falls back to 0, so a real reading of exactly 0° is treated like unparsable
        // text and no tip is shown.
        int todayTp = CommonUtils.parseInt(todayBean.getDayTemperature(), 0);
        if(todayTp == 0){
            return null;
        }

        int tomorrowTp = CommonUtils.parseInt(tomorrowBean.getDayTemperature(), 0);
        if(tomorrowTp == 0){
            return null;
        }

        String contrastText;
        // A positive difference means tomorrow is colder. For example, today 28 and tomorrow 22
        // gives 6; 22 is below 25, so the "lower, relatively cool" tip is chosen.
        int diffTp = todayTp - tomorrowTp;

        // 舒适度温度分级
        // 相比当天，明天预计温度{有所升高/降低}
        if (diffTp == 0) {
            contrastText = "明天气温和今天没有明显变化，请继续关注未来天气。";

        } else if (diffTp > 0) { // 下降
            // The tier depends only on tomorrow's temperature, with bands below 10, below 25,
            // below 35, and 35 or more. The size of the difference does not matter.
            if (tomorrowTp < 10) {
                contrastText = "明天气温比今天有所降低，感觉更加寒冷。";

            } else if (tomorrowTp < 25) {
                contrastText = "明天气温比今天有所降低，温度相对清凉。";

            } else if (tomorrowTp < 35) {
                contrastText = "明天气温比今天有所降低，相对比较凉爽。";

            } else {
                contrastText = "明天气温比今天有所降低，感觉相对炎热。";

            }

        } else { // 上升
            // For example, today 20 and tomorrow 30 gives -10. 30 falls in the band below 35, so
            // the "higher, rather muggy" tip is chosen.
            if (tomorrowTp < 10) {
                contrastText = "明天气温比今天有所升高，早晚仍需保暖。";

            } else if (tomorrowTp < 25) {
                contrastText = "明天气温比今天有所升高，温度相对舒适。";

            } else if (tomorrowTp < 35) {
                contrastText = "明天气温比今天有所升高，相对比较闷热。";

            } else {
                contrastText = "明天气温比今天有所升高，感觉相对酷热。";

            }
        }

        return contrastText;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    @Override
    public void onPause() {

    }
}
