/*
 * Floating ball that shows an icon for the current weather from the weather SDK. Loading starts at
 * construction and is tried again each time the ball becomes user-visible. A load is skipped while
 * a request is in flight or once current weather data is present. Taps on the first image view go
 * to the ball listener.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.InfoFloatBallWeatherViewBinding;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.weather.WeatherDescriptionUtils;
import com.smart.system.weather.WeatherSdk;
import com.smart.system.weather.bean.WeatherBean;

public class WeatherBallView extends BaseBallView implements View.OnClickListener {
    private InfoFloatBallWeatherViewBinding binding;

    /**
     * Prevents overlapping requests; it is cleared only in the result callback.
     */
    private boolean loadingWeather = false;
    private WeatherBean weather;

    public WeatherBallView(@NonNull Context context, BallBean ballBean) {
        super(context, ballBean);

        binding = InfoFloatBallWeatherViewBinding.inflate(LayoutInflater.from(context), this);
        binding.firstImageView.setOnClickListener(this);

        loadWeather();
    }

    private void loadWeather() {
        // A result without current conditions counts as not loaded, so the next time the ball
        // becomes visible it requests again.
        if (weather != null && weather.getCurrent() != null) {
            return;
        }

        if (loadingWeather) {
            return;
        }

        loadingWeather = true;
        WeatherSdk.getCurrentWeather(new ArgRunnable<WeatherBean>() {
            @Override
            public void call(WeatherBean weatherBean) {
                loadingWeather = false;
                weather = weatherBean;
                AppLogger.logFormat(logTag, "getCurrentWeatherData %s", weatherBean);
                // The icon is chosen from whatever bean the callback delivers, even one without
                // current conditions.
                binding.secondImageView.setImageResource(WeatherDescriptionUtils.getWeatherIconRes(weatherBean));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.firstImageView) {
            if (onBallViewListener != null) {
                onBallViewListener.onBallClick();
            }
        }
    }

    @Override
    public void setBtnCloseVisible(boolean visible) {
        binding.firstImageView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setUserVisible(boolean visible) {
        super.setUserVisible(visible);
        // 出现时再加载
        if (visible) {
            loadWeather();
        }
    }
}
