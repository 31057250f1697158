/*
 * Shows current weather from a WeatherBean and lets the user start or stop a spoken weather
 * report. setWeather fills the texts and picks a day or general icon from the sunrise and sunset
 * times, stamping the call time as the refresh time. The broadcast button's tag holds the active
 * utterance id and acts as the play/stop state. toggleBroadcast sets it when speech starts, and
 * the TTS callbacks or a second tap clear it. A broadcast can only start after setWeather has
 * stored a bean.
 */
package com.smart.system.weather.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.module.tts.OnTTSProgressListenerAdapter;
import com.smart.system.commonlib.module.tts.StatsParams;
import com.smart.system.commonlib.module.tts.TtsSession;
import com.smart.system.commonlib.module.tts.TtsRequest;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.infostream.databinding.PrireRaWeatherWidget1Binding;
import com.smart.system.weather.WeatherDescriptionUtils;
import com.smart.system.weather.analytics.WeatherAnalytics;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.util.WeatherResourceMapper;

/**
 * 天气控件
 */
public class WeatherWidget1 extends RelativeLayout implements View.OnClickListener{
    private PrireRaWeatherWidget1Binding binding;

    /**
     * Last bean given to setWeather; toggleBroadcast builds the spoken text from it and will not
     * start while it is null.
     */
    private WeatherBean weatherBean;
    /**
     * Used as both the TTS scene and the analytics entry for broadcast start and end reports.
     */
    private String statsEntry = "weather_entry";

    /**
     * Expects a non-null bean with a non-null current part. The today part may be null, in which
     * case the range text keeps its previous value and the default sun times are used.
     */
    @SuppressLint("SetTextI18n")
    public void setWeather(WeatherBean weatherBean) {
        this.weatherBean = weatherBean;
        WeatherBean.CurrentBean currentWeatherBean = weatherBean.getCurrent();
        String weatherText = currentWeatherBean.getWeather();
        binding.tvWeather.setText(weatherText);
        binding.tvTemperature.setText(currentWeatherBean.getTemperature() + "°");
        binding.tvWindPower.setText(currentWeatherBean.getWindDirection() + currentWeatherBean.getWindPower());

        // Default sun times used when today's data is missing or has no sunup.
        String sunup = "06:00";
        String sunset = "18:00";

        WeatherBean.TodayBean todayBean = weatherBean.getToday();
        if (todayBean != null) {
            // The range is shown as night temperature to day temperature.
            String tempRange = todayBean.getNightTemperature() + "°~" + todayBean.getDayTemperature() + "°";
            binding.tvTemperatureRange.setText(tempRange);

            // Sunup and sunset are replaced together, gated on sunup alone.
            if (!TextUtils.isEmpty(todayBean.getSunup()))
            {
                sunset = todayBean.getSunset();
                sunup = todayBean.getSunup();
            }
        }
        // When the helper reports the current time outside the range between sunset and sunup, the
        // general weather icon is used; otherwise the day icon is used.
        this.binding.iconWeather.setImageResource(com.smart.system.weather.util.DateUtils2.isOutsideTimeRange(sunset,sunup,
                com.smart.system.weather.util.DateUtils2.getCurrentTime())?WeatherResourceMapper.getWeatherIcon(currentWeatherBean.getWeatherCode()):WeatherResourceMapper.getDayWeatherIcon(currentWeatherBean.getWeatherCode()));
        // The displayed update time is the moment of this call, not a time carried by the bean.
        long refreshTime = System.currentTimeMillis();
        String refreshTimeText = DateUtils2.timeFormat.get().format(DateUtils2.fromMillis(refreshTime));
        binding.tvRefreshTime.setText("上次更新 " + refreshTimeText);
        binding.tvRefreshTime.setVisibility(View.VISIBLE);
        // Setting data leaves the error and loading states and reveals the broadcast button.
        binding.tvError.setVisibility(View.GONE);
        binding.refreshProgressBar.setVisibility(View.GONE);
        binding.btnBroadcast.setVisibility(View.VISIBLE);
    }

    public WeatherWidget1(Context context) {
        this(context, null);
    }

    public WeatherWidget1(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflates the layout straight into this view, and this view handles broadcast button
        // clicks.
        binding = PrireRaWeatherWidget1Binding.inflate(layoutInflater, this);
        binding.btnBroadcast.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == binding.btnBroadcast) {
            toggleBroadcast(v);
        }
    }

    /**
     * 开始或者停止语音播报。
     */
    public void toggleBroadcast(View v) {
        // A non-null tag means a broadcast is running, so this tap stops it; a null tag means this
        // tap starts one.
        String speechId = (String) v.getTag();
        if (speechId != null) {
            TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();
            StatsParams cancelParams = StatsParams.obtain();
            cancelParams.setEndReason("clickCancel");
            // Stops the utterance with a click-cancel reason, then clears the tag and restores the
            // idle label and horn animation so the next tap starts again.
            ttsManager.stopUtterance(speechId, cancelParams);
            v.setTag(null);
            binding.tvTextSpeech.setText("语音播报");
            binding.hornView.cancelAnimation();
        }
        else if (weatherBean != null) {
            WeatherAnalytics.reportBroadcastStart(statsEntry, false);
            final String text = WeatherDescriptionUtils.buildBroadcastText(weatherBean, false);
            TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();
            Context context = getContext();
            TtsRequest request = TtsRequest.obtain();
            request.setText(text);
            request.setScene(statsEntry);
            request.setInterruptible(true);
            request.setReportable(true);
            request.setRequestId("req_id_weather");
            StatsParams statsParams = StatsParams.obtain();
            statsParams.setAutoPlay(false);
            request.setStatsParams(statsParams);
            // A non-null returned id switches the UI to the stop state at once; onStart later sets
            // the tag to the session's utterance id.
            speechId = ttsManager.speakWithContext(context, request,
                            new OnTTSProgressListenerAdapter() {
                                @Override
                                public void onStart(@NonNull TtsSession session) {
                                    v.setTag(session.getUtteranceId());
                                    binding.tvTextSpeech.setText("停止播报");
                                    binding.hornView.playAnimation();
                                }

                                @Override
                                public void onDone(@NonNull TtsSession session, boolean interrupted) {
                                    v.setTag(null);
                                    binding.tvTextSpeech.setText("语音播报");
                                    binding.hornView.cancelAnimation();
                                    WeatherAnalytics.reportBroadcastEnd(
                                            statsEntry, true, interrupted ? "interrupted" : "done", null);
                                }

                                @Override
                                public void onError(@NonNull TtsSession session, int errorCode) {
                                    v.setTag(null);
                                    binding.tvTextSpeech.setText("语音播报");
                                    binding.hornView.cancelAnimation();
                                    WeatherAnalytics.reportBroadcastEnd(statsEntry, true, "error", errorCode);
                                }
                            });
            if (speechId != null) {
                v.setTag(speechId);
                binding.tvTextSpeech.setText("停止播报");
                binding.hornView.playAnimation();
            }
        }
    }
}
