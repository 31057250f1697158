package com.smart.system.weather.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.module.tts.OnTTSProgressListenerAdapter;
import com.smart.system.commonlib.module.tts.StatsParams;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.commonlib.module.tts.TtsRequest;
import com.smart.system.commonlib.module.tts.TtsSession;
import com.smart.system.infostream.databinding.PrireRaWeatherCurWeather2Binding;
import com.smart.system.weather.WeatherDescriptionUtils;
import com.smart.system.weather.analytics.WeatherAnalytics;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.util.WeatherResourceMapper;

/**
 * Current weather block of the weather page: weather, temperature, AQI, details, warning badge and
 * the read-aloud button (reads the given speech text, or the weather's description).
 */
public class CurrentWeatherView2 extends LinearLayout implements View.OnClickListener {
    private final PrireRaWeatherCurWeather2Binding binding;
    @Nullable
    private WeatherBean weatherBean;
    @Nullable
    private String speakContent;
    /**
     * Default scene until setScene is called.
     */
    private String entryName = "weather_detail";

    public CurrentWeatherView2(Context context) {
        this(context, null);
    }

    public CurrentWeatherView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = PrireRaWeatherCurWeather2Binding.inflate(LayoutInflater.from(context), this);
        binding.btnBroadcast.setOnClickListener(this);
    }

    /** Where the view is shown, for the broadcast statistics. */
    public void setScene(String scene) {
        entryName = scene;
    }

    @SuppressLint("SetTextI18n")
    public void bindWeather(@Nullable WeatherBean weather, @Nullable String speakContent) {
        // A null weather is stored too, so a click then does nothing until weather is bound again.
        this.weatherBean = weather;
        this.speakContent = speakContent;
        // The early return leaves the other fields showing whatever was bound before.
        if (weather == null || weather.getCurrent() == null) {
            binding.tvError.setVisibility(VISIBLE);
            binding.tvError.setText("暂无天气数据");
            return;
        }
        binding.tvError.setVisibility(GONE);
        binding.refreshProgressBar.setVisibility(GONE);
        WeatherBean.CurrentBean current = weather.getCurrent();
        binding.tvWeather.setText(current.getWeather());
        binding.tvTemperature.setText(current.getTemperature() + "°");
        WeatherBean.AqiInfoBean aqiInfo = weather.getAqiInfo();
        if (aqiInfo != null) {
            binding.aqiContent.setVisibility(VISIBLE);
            binding.aqiDescription.setText(aqiInfo.getQuality() + " " + aqiInfo.getAqi());
            binding.aqiDescription.setTextColor(getContext().getResources().getColor(WeatherResourceMapper.getAqiColor(aqiInfo.getAqi())));
            binding.aqiImg.setImageResource(WeatherResourceMapper.getAqiIcon(aqiInfo.getAqi()));
        } else {
            binding.aqiContent.setVisibility(GONE);
        }
        binding.tvOther.setText("体感 " + current.getHeatIndex() + "°  "
                + current.getWindDirection() + current.getWindPower() + "  湿度 " + current.getHumidity());
        binding.btnWeatherWarning.setAlarms(weather.getAlarmList());
    }

    @Override
    public void onClick(View v) {
        if (v != binding.btnBroadcast) {
            return;
        }
        // The button's tag holds the utterance id while speaking. A click then stops speech and
        // resets the button at once, without waiting for onDone.
        String utteranceId = (String) v.getTag();
        if (utteranceId != null) {
            TextToSpeechManager.getInstance().stopUtterance(utteranceId, StatsParams.create().setStopReason("clickCancel"));
            setSpeaking(v, null);
            return;
        }
        if (weatherBean == null) {
            return;
        }
        WeatherAnalytics.reportBroadcastStart(entryName, false);
        // A non-empty speech text given to bindWeather wins over the built description.
        String text = !TextUtils.isEmpty(speakContent) ? speakContent : WeatherDescriptionUtils.buildBroadcastText(weatherBean, false);
        utteranceId = TextToSpeechManager.getInstance().speakWithContext(getContext(), TtsRequest.create().setText(text)
                .setSource(entryName).setForcePlay(true).setUserInitiated(true).setRequestId("req_id_weather")
                .setStatsParams(StatsParams.create().setAutoPlay(false)), new OnTTSProgressListenerAdapter() {
            @Override
            public void onStart(@NonNull TtsSession session) {
                setSpeaking(v, session.getUtteranceId());
            }

            @Override
            public void onDone(@NonNull TtsSession session, boolean interrupted) {
                // Also runs after a click stop, resetting a button that is already reset.
                setSpeaking(v, null);
                WeatherAnalytics.reportBroadcastEnd(entryName, true, interrupted ? "interrupted" : "done", null);
            }

            @Override
            public void onError(@NonNull TtsSession session, int errorCode) {
                setSpeaking(v, null);
                WeatherAnalytics.reportBroadcastEnd(entryName, true, "error", errorCode);
            }
        });
        // Marks speaking right away in case onStart comes later; a null id leaves the button as it
        // is.
        if (utteranceId != null) {
            setSpeaking(v, utteranceId);
        }
    }

    /**
     * The tag is the only speaking state, and the label and horn animation follow it.
     */
    private void setSpeaking(View v, @Nullable String utteranceId) {
        v.setTag(utteranceId);
        binding.tvTextSpeech.setText(utteranceId != null ? "停止播报" : "语音播报");
        if (utteranceId != null) {
            binding.hornView.playAnimation();
        } else {
            binding.hornView.cancelAnimation();
        }
    }
}
