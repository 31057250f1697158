/*
 * Shows the current-weather card (condition, temperature, wind, today's range, a day or night icon
 * and the refresh time) and lets a broadcast button start and stop text-to-speech of the text
 * passed with the data. The button's view tag is the toggle state: it holds the running utterance
 * id while speaking and is null when idle. The speech listener and the click handler both keep the
 * tag, the label and the horn animation in step. setWeather must run before a click can start
 * speech, and setScene supplies the scene used both for speech and for analytics.
 */
package com.smart.sdk.weather.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.smart.sdk.weather.analytics.WeatherEvents;
import com.smart.sdk.weather.bean.WeatherBean;
import com.smart.sdk.weather.databinding.CurWeatherBinding;
import com.smart.sdk.weather.utils.DateUtil;
import com.smart.sdk.weather.utils.WeatherIcons;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.module.tts.OnTTSProgressListenerAdapter;
import com.smart.system.commonlib.module.tts.SpeakParams;
import com.smart.system.commonlib.module.tts.SpeechTask;
import com.smart.system.commonlib.module.tts.StatsParams;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;

import java.text.DateFormat;

/**
 * 当前天气
 */
public class CurrentWeatherView extends RelativeLayout implements View.OnClickListener {
    /**
     * Inflated in the constructor with this view as parent, so the layout's views live directly
     * inside this RelativeLayout.
     */
    private CurWeatherBinding binding;
    /**
     * Only used as a non-null gate, so a click before setWeather starts nothing.
     */
    private WeatherBean weather;
    /**
     * Handed to the TTS request as is, so the spoken text can differ from what the card shows.
     */
    private String speakText;
    private String scene;

    public CurrentWeatherView(Context context) {
        this(context, null);
    }

    public CurrentWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering the click listener here means callers need no extra setup before the button
        // works.
        binding = CurWeatherBinding.inflate(LayoutInflater.from(context), this);
        binding.btnBroadcast.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnBroadcast) {
            toggleSpeech(v);
        }
    }

    /**
     * With an utterance id in the tag, a click stops that utterance with end reason "clickCancel"
     * and resets the UI at once. With no id and weather set, it reports a start event and requests
     * speech. With neither, the click does nothing.
     */
    private void toggleSpeech(final View btn) {
        String utteranceId = (String) btn.getTag();
        if (utteranceId != null) {
            TextToSpeechManager.getInstance().stopUtterance(utteranceId, StatsParams.obtain().setEndReason("clickCancel"));
            // Clearing the tag right away makes the next click start new speech even if no stop
            // callback arrives.
            btn.setTag(null);
            binding.tvTextSpeech.setText("语音播报");
            binding.hornView.cancelAnimation();
        } else if (weather != null) {
            // Reported before the request, so the start event is logged even when start returns
            // null.
            WeatherEvents.reportBroadcastStart(scene, false);
            TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();
            // onStart stores the task's id in the tag. onDone and onError each reset to idle and
            // report the end with outcome "interrupted", "done" or "error"; only the error case
            // passes its code.
            OnTTSProgressListenerAdapter listener = new OnTTSProgressListenerAdapter() {
                @Override
                public void onStart(@NonNull SpeechTask task) {
                    btn.setTag(task.getUtteranceId());
                    binding.tvTextSpeech.setText("停止播报");
                    binding.hornView.playAnimation();
                }

                @Override
                public void onDone(@NonNull SpeechTask task, boolean interrupted) {
                    btn.setTag(null);
                    binding.tvTextSpeech.setText("语音播报");
                    binding.hornView.cancelAnimation();
                    WeatherEvents.reportBroadcastEnd(scene, true, interrupted ? "interrupted" : "done", null);
                }

                @Override
                public void onError(@NonNull SpeechTask task, int errorCode) {
                    btn.setTag(null);
                    binding.tvTextSpeech.setText("语音播报");
                    binding.hornView.cancelAnimation();
                    WeatherEvents.reportBroadcastEnd(scene, true, "error", errorCode);
                }
            };
            SpeakParams speakParams = SpeakParams.obtain();
            speakParams.setSpeakStr(speakText);
            speakParams.setScene(scene);
            speakParams.setForce(true);
            speakParams.setReqId("req_id_weather");
            speakParams.setGoSettingsWhenError(false);
            speakParams.setStatsParams(StatsParams.obtain().setAutoPlay(false));
            // start returns an id or null. A non-null id switches the button to "停止播报" at once,
            // and onStart later sets the tag again from the task. With null the UI stays idle and
            // no end event is reported here.
            String id = ttsManager.start(getContext(), speakParams, listener);
            if (id != null) {
                btn.setTag(id);
                binding.tvTextSpeech.setText("停止播报");
                binding.hornView.playAnimation();
            }
        }
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    @SuppressLint("SetTextI18n")
    public void setWeather(WeatherBean weatherBean, String speakText) {
        this.weather = weatherBean;
        this.speakText = speakText;
        WeatherBean.CurrentBean currentBean = weatherBean.getCurrent();
        WeatherBean.TodayBean todayBean = weatherBean.getToday();
        binding.tvWeather.setText(currentBean.getWeather());
        binding.tvTemperature.setText(currentBean.getTemperature() + "°");
        // Direction and power are joined with no separator.
        binding.tvWindPower.setText(currentBean.getWindDirection() + currentBean.getWindPower());
        // These defaults apply when today's data is missing or its sunrise is empty. Only the
        // sunrise is checked, so a present sunrise brings in the sunset as given.
        String sunset = "18:00", sunup = "06:00";
        if (todayBean != null) {
            // Shown low to high, e.g. night 12 and day 20 give "12°~20°".
            binding.tvTemperatureRange.setText(todayBean.getNightTemperature() + "°~" + todayBean.getDayTemperature() + "°");
            if (!TextUtils.isEmpty(todayBean.getSunup())) {
                sunset = todayBean.getSunset();
                sunup = todayBean.getSunup();
            }
        }
        // A true result selects the night icon set for the weather code, false the day set.
        boolean night = DateUtil.isOutsideTimeRange(sunset, sunup, DateUtil.currentTimeText());
        ImageView iconView = binding.iconWeather;
        if (night) {
            iconView.setImageResource(WeatherIcons.getNightIconRes(currentBean.getWeatherCode()));
        } else {
            iconView.setImageResource(WeatherIcons.getDayIconRes(currentBean.getWeatherCode()));
        }

        // The time shown is when this method ran, not a time taken from the weather data.
        long refreshTime = System.currentTimeMillis();
        DateFormat format = DateUtils.timeFormat.get();
        String refreshTimeText = format.format(DateUtils.dateFromMillis(refreshTime));
        binding.tvRefreshTime.setText("上次更新 " + refreshTimeText);
        // Together these four calls switch the card to its loaded state: refresh time and button
        // shown, error text and progress bar hidden.
        binding.tvRefreshTime.setVisibility(VISIBLE);
        binding.tvError.setVisibility(GONE);
        binding.refreshProgressBar.setVisibility(GONE);
        binding.btnBroadcast.setVisibility(VISIBLE);
    }
}
