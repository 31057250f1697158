package com.smart.system.weather.ui.warning;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.smart.system.infostream.databinding.PrireRaWeatherWarningViewBinding;
import com.smart.system.weather.bean.WeatherBean;

import java.util.List;

/**
 * The weather-warning badge of the current weather: icon and "type + level" of the first warning;
 * hidden without warnings.
 */
public class WeatherWarningView extends LinearLayout {
    private final PrireRaWeatherWarningViewBinding mBinding;

    public WeatherWarningView(Context context) {
        this(context, null);
    }

    public WeatherWarningView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The layout is inflated with this view as its parent, so its children attach directly to
        // this horizontal row.
        mBinding = PrireRaWeatherWarningViewBinding.inflate(LayoutInflater.from(context), this);
        // The ImageSwitcher needs a factory before setImageResource can be called. Each image view
        // it makes scales the icon to fit inside its bounds.
        mBinding.imageSwitcher.setFactory(() -> {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return iv;
        });
    }

    public void setAlarms(@Nullable List<WeatherBean.AlarmList> alarms) {
        // Only the first warning is shown. A null first entry hides the badge even when later
        // entries exist.
        if (alarms == null || alarms.isEmpty() || alarms.get(0) == null) {
            setVisibility(GONE);
            return;
        }
        WeatherBean.AlarmList alarm = alarms.get(0);
        setVisibility(VISIBLE);
        mBinding.imageSwitcher.setImageResource(WarningResHelper.getWarningIconRes(alarm));
        // Type, level and the fixed suffix are joined with no separator.
        mBinding.weatherWarningText.setText(alarm.getSignalType() + alarm.getSignalLevel() + "预警");
    }
}
