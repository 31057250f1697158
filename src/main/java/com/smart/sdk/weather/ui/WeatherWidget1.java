/*
 * Weather card that shows current conditions, today's temperature range, a day or night icon, the
 * refresh time and status views, and can read the weather aloud through the shared
 * TextToSpeechManager. setWeather fills the views and resets the status views.
 * showRefreshProgressBar, hideRefreshProgressBarIfNeed and showErrorMessage switch between the
 * loading, loaded and error states. The broadcast button's tag holds the id of the utterance in
 * progress and is the only playback state. Manual clicks, automatic starts and stopBroadcastIfNeed
 * all read it, and each start, stop, done or error path sets or clears it together with the button
 * label and the horn animation.
 */
package com.smart.sdk.weather.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.smart.sdk.weather.WeatherIconUtil;
import com.smart.sdk.weather.analytics.WeatherEvents;
import com.smart.sdk.weather.bean.WeatherBean;
import com.smart.sdk.weather.databinding.WeatherWidgetBinding;
import com.smart.sdk.weather.utils.DateUtil;
import com.smart.sdk.weather.utils.WeatherIcons;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.module.tts.OnTTSProgressListenerAdapter;
import com.smart.system.commonlib.module.tts.SpeakParams;
import com.smart.system.commonlib.module.tts.SpeechTask;
import com.smart.system.commonlib.module.tts.StatsParams;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;

/**
 * 天气小组件
 *
 */
public class WeatherWidget1 extends RelativeLayout implements View.OnClickListener {

    private WeatherWidgetBinding binding;
    /**
     * The last data passed to setWeather. Null means nothing has loaded yet, which blocks
     * broadcasts and changes how the loading and refresh states are shown.
     */
    private WeatherBean weather;
    /**
     * Used both as the speech scene and as the entry name in broadcast analytics.
     */
    private String entryName = "weather_entry";//语音播报的入口

    public WeatherWidget1(Context context) {
        this(context, null);
    }

    public WeatherWidget1(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = WeatherWidgetBinding.inflate(LayoutInflater.from(context),this);
        binding.broadcastButton.setOnClickListener(this);
    }

    /**
     * 处理文字语音播报点击事件
     *
     * @param textSpeechButton 点击的按钮
     */
    public void handleTxtSpeechClick(final View textSpeechButton) {
        // A non-null tag means an utterance is playing, so this click stops it. Otherwise the
        // click starts one, but only once weather data exists.
        final String utteranceId = (String) textSpeechButton.getTag();
        //正在语音播报
        if (utteranceId != null) {
            //停止语音播报
            TextToSpeechManager.getInstance().stopUtterance(utteranceId, StatsParams.obtain()
                    .setEndReason("clickCancel"));

            // Clearing the tag here lets the next click start a new broadcast.
            textSpeechButton.setTag(null);
            binding.speechText.setText("语音播报");
            binding. hornAnimation.cancelAnimation();
        } else if (weather != null){
            //开始语音播报
            WeatherEvents.reportBroadcastStart(entryName, false);

            // A manual start forces any other speech to stop, may open settings on error, and is
            // tagged as not auto-played.
            final String text = WeatherIconUtil.buildBroadcastText(weather, false);
            final TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();
            final SpeakParams speakParams = SpeakParams.obtain();
            speakParams.setSpeakStr(text);
            //设置播放场景
            speakParams.setScene(entryName);
            //如果当前有其他语音正在朗读，是否强制停止正在朗读的语音
            speakParams.setForce(true);
            //如果发声过程发生错误，是否跳转到设置界面
            speakParams.setGoSettingsWhenError(true);
            speakParams.setReqId("req_id_weather");
            //统计参数，用于关联统计数据
            speakParams.appendStatsParams(StatsParams.obtain()
                    .setAutoPlay(false)
            );
            // start returns an id when the request was accepted. onStart later sets the tag again
            // from the task's utterance id.
            final String infoId = ttsManager.start(getContext(), speakParams,
                    new OnTTSProgressListenerAdapter() {
                        @Override
                        public void onStart(@NonNull SpeechTask task) {
                            textSpeechButton.setTag(task.getUtteranceId());
                            binding.speechText.setText("停止播报");
                            binding.hornAnimation.playAnimation();
                        }

                        @Override
                        public void onDone(@NonNull SpeechTask task, boolean interrupted) {
                            // Both finishing paths clear the tag and restore the idle label.
                            // interrupted true means playback was stopped and is reported as
                            // interrupted.
                            textSpeechButton.setTag(null);
                            binding.speechText.setText("语音播报");
                            binding.hornAnimation.cancelAnimation();

                            // Both outcomes are reported to analytics under the same entry name.
                            String how = interrupted ? "interrupted" : "done";
                            WeatherEvents.reportBroadcastEnd(entryName, true, how, null);
                        }

                        @Override
                        public void onError(@NonNull SpeechTask task, int error) {
                            textSpeechButton.setTag(null);
                            binding.speechText.setText("语音播报");
                            binding.hornAnimation.cancelAnimation();

                            // The error code is passed through to analytics.
                            WeatherEvents.reportBroadcastEnd(entryName, true, "error", error);
                        }
                    });

            // Setting the tag right away lets a second click stop the speech even before onStart
            // fires. With a null id nothing changes here, and the callbacks drive the state.
            if (infoId != null) {
                textSpeechButton.setTag(infoId);
                binding.speechText.setText("停止播报");
                binding.hornAnimation.playAnimation();
            }
        }
    }

    /**
     * 隐藏刷新进度条
     */
    public void hideRefreshProgressBarIfNeed() {
        // Acts only once data exists. Before that, the loading state set by showRefreshProgressBar
        // stays in place.
        if (weather != null){
            binding.refreshProgress.setVisibility(View.GONE);
            binding.refreshTimeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The constructor registers this listener only on the broadcast button.
        if (v == binding.broadcastButton){
            handleTxtSpeechClick(v);
        }
    }

    /**
     * 设置数据
     *
     * @param weatherBean 天气数据
     */
    @SuppressLint("SetTextI18n")
    public void setWeather(WeatherBean weatherBean) {
        // weatherBean and its current part are dereferenced without checks, so both must be
        // non-null. The reference is kept before the views are filled.
        this.weather = weatherBean;
        WeatherBean.CurrentBean currentBean = weatherBean.getCurrent();
        binding.weatherText.setText(currentBean.getWeather());
        binding.temperatureText.setText( currentBean.getTemperature()+ "°");
        binding.windPowerText.setText(currentBean.getWindDirection() + currentBean.getWindPower());

        WeatherBean.TodayBean todayBean = weatherBean.getToday();
        // These default sunrise and sunset times are used when today's data or its sunup time is
        // missing. Only sunup is checked for emptiness; when it is present, both times come from
        // today.
        String sunupTime = "06:00";
        String sundownTime = "18:00";
        if (todayBean != null) {
            binding.temperatureRangeText.setText( todayBean.getNightTemperature()+ "°~" + todayBean.getDayTemperature()+ "°");
            if (!TextUtils.isEmpty(todayBean.getSunup())) {
                sundownTime = todayBean.getSunset();
                sunupTime = todayBean.getSunup();
            }
        }
        // The result picks the night or the day icon for the same weather code.
        boolean isNight = DateUtil.isOutsideTimeRange(sundownTime, sunupTime, DateUtil.currentTimeText());
        binding.weatherIcon.setImageResource(isNight?
                WeatherIcons.getNightIconRes(currentBean.getWeatherCode()): WeatherIcons.getDayIconRes(currentBean.getWeatherCode()));

        // The shown time is when setWeather ran, formatted from the current clock, not a time
        // taken from the data.
        final long refreshTimeMillis = System.currentTimeMillis();
        final String timeText = DateUtils.timeFormat.get().format(DateUtils.dateFromMillis(refreshTimeMillis));
        binding.refreshTimeText.setText("上次更新 " + timeText);

        //重置各状态视图
        binding.refreshTimeText.setVisibility(View.VISIBLE);
        // A successful update hides the error and progress views and shows the refresh time and
        // the broadcast button, undoing whatever loading or error state came before.
        binding.errorText.setVisibility(View.GONE);
        binding.refreshProgress.setVisibility(View.GONE);
        binding.broadcastButton.setVisibility(View.VISIBLE);
    }

    /**
     * 显示刷新失败信息
     *
     * @param errorClickListener 错误点击
     */
    public void showErrorMessage(OnClickListener errorClickListener) {
        // The retry listener is set on the error text, so tapping the message calls it. The
        // refresh time's visibility is left unchanged.
        binding.errorText.setVisibility(View.VISIBLE);
        binding.errorText.setText("加载失败，点击重试");
        binding.errorText.setOnClickListener(errorClickListener);
        binding.refreshProgress.setVisibility(View.GONE);
    }

    /**
     * 显示刷新加载进度
     * 1.未有数据显示加载中
     * 2.loading时候，隐藏刷新时间，显示进度条和刷新状态
     */
    public void showRefreshProgressBar() {
        //未有数据显示加载中
        if (this.weather == null) {
            // With no data yet, the error text doubles as the loading message.
            binding.errorText.setVisibility(View.VISIBLE);
            binding.errorText.setText("正在获取天气...");
        }else {
            binding.errorText.setVisibility(View.GONE);
        }
        //loading时候，隐藏刷新时间，显示进度条和刷新状态
        binding.refreshTimeText.setVisibility(View.INVISIBLE);
        // The refresh time was hidden with INVISIBLE, which keeps its space in the layout while
        // the progress bar is shown.
        binding.refreshProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Starts an automatic broadcast only when nothing is playing and data exists. Unlike a manual
     * start, it does not call setForce, never opens settings on error, and is tagged as
     * auto-played.
     */
    public void startAutoBroadcastIfNeed() {
        View broadcastButton = binding.broadcastButton;
        final String tag = (String) broadcastButton.getTag();

        if (tag == null && weather != null) {
            //开始语音播报
            WeatherEvents.reportBroadcastStart(entryName, true);

            final String text = WeatherIconUtil.buildBroadcastText(weather, false);
            final TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();
            final SpeakParams speakParams = SpeakParams.obtain();
            speakParams.setSpeakStr(text);
            //设置播放场景
            speakParams.setScene(entryName);
            speakParams.setReqId("req_id_weather");
            //如果发声过程发生错误，是否跳转到设置界面
            speakParams.setGoSettingsWhenError(false);
            //统计参数，用于关联统计数据
            speakParams.appendStatsParams(StatsParams.obtain()
                    .setAutoPlay(true)
            );
            // Tag handling matches the manual path, so a later click or stopBroadcastIfNeed can
            // stop this utterance.
            final String infoId = ttsManager.start(getContext(), speakParams,
                    new OnTTSProgressListenerAdapter() {
                        @Override
                        public void onStart(@NonNull SpeechTask task) {
                            broadcastButton.setTag(task.getUtteranceId());
                            binding.speechText.setText("停止播报");
                            binding.hornAnimation.playAnimation();
                        }

                        @Override
                        public void onDone(@NonNull SpeechTask task, boolean interrupted) {
                            broadcastButton.setTag(null);
                            binding.speechText.setText("语音播报");
                            binding.hornAnimation.cancelAnimation();

                            String how = interrupted? "interrupted" : "done";
                            WeatherEvents.reportBroadcastEnd(entryName, true, how, null);
                        }

                        @Override
                        public void onError(@NonNull SpeechTask task, int error) {
                            broadcastButton.setTag(null);
                            binding.speechText.setText("语音播报");
                            binding.hornAnimation.cancelAnimation();

                            WeatherEvents.reportBroadcastEnd(entryName, true, "error", error);
                        }
                    });

            if (infoId != null) {
                broadcastButton.setTag(infoId);
                binding.speechText.setText("停止播报");
                binding.hornAnimation.playAnimation();
            }
        }
    }

    /**
     * Stops whatever utterance the tag names, whether it was started by a click or automatically,
     * and passes endReason to the stats. Does nothing when the tag is null.
     */
    public void stopBroadcastIfNeed(String endReason) {
        View broadcastButton = binding.broadcastButton;
        /**
         * 如果之前有启动过语音播报，并且还没有播放完毕，停止播报
         */
        final String utteranceId = (String) broadcastButton.getTag();
        if (utteranceId != null) {
            TextToSpeechManager.getInstance().stopUtterance(utteranceId, StatsParams.obtain()
                    .setEndReason(endReason)
            );

            broadcastButton.setTag(null);
            binding.speechText.setText("语音播报");

            binding.hornAnimation.cancelAnimation();
        }
    }

}
