/*
 * A compact weather card that shows current conditions, air quality and refresh status, and reads
 * the weather aloud through the shared text-to-speech manager. setWeather stores the bean and
 * fills the views. The loading, error and refresh-time methods switch the status views and act
 * differently depending on whether a bean has been set. The broadcast button's tag is the shared
 * playback state: it holds the active utterance id while speech plays and null otherwise.
 * toggleBroadcast and startBroadcast both read and write that tag, along with the label text and
 * the horn animation.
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
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.module.tts.OnTTSProgressListenerAdapter;
import com.smart.system.commonlib.module.tts.StatsParams;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.commonlib.module.tts.TtsRequest;
import com.smart.system.commonlib.module.tts.TtsSession;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.databinding.PrireRaWeatherWidget2Binding;
import com.smart.system.weather.WeatherDescriptionUtils;
import com.smart.system.weather.analytics.WeatherAnalytics;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.util.SunTimeUtils;
import com.smart.system.weather.util.WeatherResourceMapper;

public class WeatherWidget2 extends RelativeLayout implements View.OnClickListener {
    private PrireRaWeatherWidget2Binding binding;
    /**
     * Sent as the source of TTS requests and as the entry name in analytics reports.
     */
    private String entryName = "weather_entry";
    /**
     * Null until setWeather runs. While it is null, broadcasts do nothing, showRefreshTime does
     * nothing and showLoading shows the fetching message.
     */
    private WeatherBean weatherBean;

    public WeatherWidget2(Context context) {
        this(context, null);
    }

    public WeatherWidget2(Context context, AttributeSet attrs) {
        super(context, attrs);
        int paddingV = ViewUtils3.dp2px(context, 10);
        // Replaces all four paddings, including any that came from XML attributes, with 10dp top
        // and bottom and none at the sides.
        setPadding(0, paddingV, 0, paddingV);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = PrireRaWeatherWidget2Binding.inflate(inflater, this);

        binding.btnBroadcast.setOnClickListener(this);

        // Integer.MAX_VALUE asks for the largest possible corner radius for the AQI chip and the
        // details line.
        DrawableCreater.with(context).setRadius(Integer.MAX_VALUE).setSolidColor(0xFFFFFFFF).applyTo(binding.aqiContent);

        DrawableCreater.with(context).setRadius(Integer.MAX_VALUE).setSolidColor(0x17000000).applyTo(binding.tvOther);
    }

    /**
     * A non-null tag means speech is playing, so the tap stops that utterance and resets the label
     * and animation at once. Otherwise, if weather is present, it starts a user-initiated,
     * force-played broadcast of text built from the bean.
     */
    public void toggleBroadcast(View v) {
        String utteranceId = (String) v.getTag();

        if (utteranceId != null) {
            TextToSpeechManager.getInstance().stopUtterance(utteranceId, StatsParams.create().setStopReason("clickCancel"));
            v.setTag(null);
            binding.tvTextSpeech.setText("语音播报");
            binding.hornView.cancelAnimation();
        } else if (weatherBean != null) {
            // false marks this start as user-triggered; startBroadcast passes true.
            WeatherAnalytics.reportBroadcastStart(entryName, false);
            String text = WeatherDescriptionUtils.buildBroadcastText(weatherBean, false);
            TextToSpeechManager mgr = TextToSpeechManager.getInstance();
            Context context = getContext();
            utteranceId = mgr.speakWithContext(context, TtsRequest.create().setText(text).setSource(entryName).setForcePlay(true).setUserInitiated(true).setRequestId("req_id_weather").setStatsParams(StatsParams.create().setAutoPlay(false)), new OnTTSProgressListenerAdapter() {
                @Override
                public void onStart(@NonNull TtsSession session) {
                    v.setTag(session.getUtteranceId());
                    binding.tvTextSpeech.setText("停止播报");
                    binding.hornView.playAnimation();
                }

                @Override
                public void onDone(@NonNull TtsSession session, boolean interrupted) {
                    // Both completion and error clear the tag, so the next tap starts a new
                    // broadcast instead of trying to stop one.
                    v.setTag(null);
                    binding.tvTextSpeech.setText("语音播报");
                    binding.hornView.cancelAnimation();
                    // The end is reported as interrupted or done; onError reports the numeric
                    // error code instead.
                    WeatherAnalytics.reportBroadcastEnd(entryName, true, interrupted ? "interrupted" : "done", null);
                }

                @Override
                public void onError(@NonNull TtsSession session, int errorCode) {
                    v.setTag(null);
                    binding.tvTextSpeech.setText("语音播报");
                    binding.hornView.cancelAnimation();
                    WeatherAnalytics.reportBroadcastEnd(entryName, true, "error", errorCode);
                }
            });
            // A non-null returned id puts the button into its stop state right away rather than
            // waiting for onStart, which writes the session's id into the same tag.
            if (utteranceId != null) {
                v.setTag(utteranceId);
                binding.tvTextSpeech.setText("停止播报");
                binding.hornView.playAnimation();
            }
        }
    }

    /**
     * Swaps the spinner for the last-update label only once weather is set. Before that, the
     * spinner and any error text are left as they are.
     */
    public void showRefreshTime() {
        if (weatherBean != null) {
            binding.refreshProgressBar.setVisibility(GONE);
            binding.tvRefreshTime.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the retry text and wires the given listener to it. Refresh-time visibility is not
     * touched.
     */
    public void showError(OnClickListener listener) {
        binding.tvError.setVisibility(VISIBLE);
        binding.tvError.setText("加载失败，点击重试");
        binding.tvError.setOnClickListener(listener);
        binding.refreshProgressBar.setVisibility(GONE);
    }

    /**
     * With no weather yet, the error text serves as a fetching message. With weather shown it is
     * hidden, so the existing card stays visible while the spinner runs.
     */
    public void showLoading() {
        if (weatherBean == null) {
            binding.tvError.setVisibility(VISIBLE);
            binding.tvError.setText("正在获取天气...");
        } else {
            binding.tvError.setVisibility(GONE);
        }
        binding.tvRefreshTime.setVisibility(GONE);
        binding.refreshProgressBar.setVisibility(VISIBLE);
    }

    /**
     * Automatic start: it runs only when nothing is playing and weather exists, never stops a
     * running utterance, and sends a request that is neither user-initiated nor force-played.
     */
    public void startBroadcast() {
        final View v = binding.btnBroadcast;
        String utteranceId = (String) v.getTag();

        if (utteranceId == null && weatherBean != null) {
            WeatherAnalytics.reportBroadcastStart(entryName, true);
            String text = WeatherDescriptionUtils.buildBroadcastText(weatherBean, false);
            TextToSpeechManager mgr = TextToSpeechManager.getInstance();
            Context context = getContext();
            utteranceId = mgr.speakWithContext(context, TtsRequest.create().setText(text).setSource(entryName).setRequestId("req_id_weather").setUserInitiated(false).setStatsParams(StatsParams.create().setAutoPlay(true)), new OnTTSProgressListenerAdapter() {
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
                    WeatherAnalytics.reportBroadcastEnd(entryName, true, interrupted ? "interrupted" : "done", null);
                }

                @Override
                public void onError(@NonNull TtsSession session, int errorCode) {
                    v.setTag(null);
                    binding.tvTextSpeech.setText("语音播报");
                    binding.hornView.cancelAnimation();
                    WeatherAnalytics.reportBroadcastEnd(entryName, true, "error", errorCode);
                }
            });
            if (utteranceId != null) {
                v.setTag(utteranceId);
                binding.tvTextSpeech.setText("停止播报");
                binding.hornView.playAnimation();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the broadcast button is routed to the toggle.
        if (v == binding.btnBroadcast) {
            toggleBroadcast(v);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setWeather(WeatherBean weather) {
        this.weatherBean = weather;
        WeatherBean.CurrentBean current = weather.getCurrent();

        binding.tvWeather.setText(current.getWeather());
        binding.tvTemperature.setText(current.getTemperature() + "°");

        // AQI
        WeatherBean.AqiInfoBean aqiInfo = weather.getAqiInfo();
        // When AQI info is null, the AQI views keep whatever an earlier call put there.
        if (aqiInfo != null) {
            binding.aqiDescription.setText(aqiInfo.getQuality() + " " + aqiInfo.getAqi());
            binding.aqiDescription.setTextColor(getContext().getResources().getColor(WeatherResourceMapper.getAqiColor(aqiInfo.getAqi())));
            binding.aqiImg.setImageResource(WeatherResourceMapper.getAqiIcon(aqiInfo.getAqi()));
        }

        // Other info: "体感 -2° 南风3级 湿度 30"
        binding.tvOther.setText("体感 " + current.getHeatIndex() + "°  "
                + current.getWindDirection() + current.getWindPower() + "  湿度 " + current.getHumidity() + "  >");

        // Sunrise / sunset, falling back to 06:00 / 18:00
        WeatherBean.TodayBean today = weather.getToday();
        String sunup = "06:00", sunset = "18:00";
        // Only sunup is checked for emptiness; when it is present, both times are taken from today
        // as they are.
        if (today != null && !TextUtils.isEmpty(today.getSunup())) {
            sunset = today.getSunset();
            sunup = today.getSunup();
        }
        SunTimeUtils.isNight(sunset, sunup, SunTimeUtils.currentTime());

        // Refresh time
        long now = System.currentTimeMillis();
        // The label shows when setWeather ran, formatted with the shared timeFormat, not a time
        // carried in the bean.
        String timeStr = DateUtils2.timeFormat.get().format(DateUtils2.fromMillis(now));
        binding.tvRefreshTime.setText("上次更新 " + timeStr);
        // New data ends any loading or error state and makes the broadcast button visible.
        binding.tvRefreshTime.setVisibility(VISIBLE);
        binding.tvError.setVisibility(GONE);
        binding.refreshProgressBar.setVisibility(GONE);
        binding.btnBroadcast.setVisibility(VISIBLE);
    }
}
