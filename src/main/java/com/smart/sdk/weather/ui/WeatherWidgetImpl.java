/*
 * Backs a weather widget view: it shows cached weather at once, then runs a refresh through config
 * loading, location choice and the weather request, and applies the result to the view and the
 * outside callback. Weather can also arrive through the shared model's "current_location"
 * listener; both paths meet in setWeatherBean. The refreshing flag allows one refresh at a time,
 * and destroy turns off both the listener and result handling. Auto broadcast starts at most once,
 * after setAutoRefresh(true), for the first weather that did not come from cache.
 */
package com.smart.sdk.weather.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.smart.sdk.weather.IWeatherWidget;
import com.smart.sdk.weather.bean.LocationBean;
import com.smart.sdk.weather.bean.WeatherBean;
import com.smart.sdk.weather.data.ConfigManager2;
import com.smart.sdk.weather.data.WeatherInfoModel;
import com.smart.sdk.weather.utils.DebugLogUtil;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.bean.ApiResult;

public class WeatherWidgetImpl implements IWeatherWidget, WeatherInfoModel.OnWeatherChangedListener {

    private Context context;
    private WeatherBean weatherBean;
    /**
     * 之前是否有天气缓存
     */
    private final boolean hasCachedWeather;
    @Nullable
    private WeatherWidget1 widget;
    private boolean destroyed = false;
    @Nullable
    private OnWeatherChangedCallback callback;
    /**
     * 是否正在刷新
     */
    private boolean refreshing = false;
    /**
     * 自动播放是否已经播了
     */
    private boolean autoPlayDone = false;
    /**
     * 自动播放是否有效
     */
    private boolean autoPlayEnabled = false;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public WeatherWidgetImpl(Context context, @NonNull WeatherWidget1 widget, @Nullable OnWeatherChangedCallback callback) {
        this.context = context;
        this.callback = callback;
        this.widget = widget;
        // The listener is registered before the cached read, so later model changes reach this
        // instance through onWeatherChanged.
        ConfigManager2.getWeatherInfoModel().addListener("current_location", this);

        WeatherBean weatherBean = ConfigManager2.getWeatherInfoModel().getCurrentWeather();
        if (weatherBean != null) {
            hasCachedWeather = true;
            // The cached bean goes straight to the view and is not stored in weatherBean, so
            // getWeatherBean returns null until setWeatherBean runs.
            this.widget.setWeather(weatherBean);
        } else {
            hasCachedWeather = false;
        }

        // The first refresh does not force a new location, so a fix under five minutes old may be
        // reused.
        refreshWeather(false);
    }

    /**
     * 按定位信息请求天气，结果包装后回调
     */
    final void requestWeather(LocationBean locationBean, boolean forceRefresh, final FnRunnable<ApiResult<WeatherBean>> runnable) {
        ConfigManager2.getWeatherInfoModel().requestWeather(locationBean, forceRefresh, new FnRunnable<WeatherBean>() {
            @Override
            public void call(WeatherBean result) {
                // A null result maps to InfoCode.UNKNOWN; any non-null result carries a null code.
                FnRunnable.call(runnable, new ApiResult<WeatherBean>(result, result == null ? InfoCode.UNKNOWN : null));
            }
        });
    }

    @Override
    public void setAutoRefresh(boolean enable) {
        autoPlayEnabled = enable;
    }

    @Nullable
    @Override
    public WeatherBean getWeatherBean() {
        return weatherBean;
    }

    @Override
    public boolean isReady() {
        return hasCachedWeather;
    }

    /**
     * 其它监听
     */
    @Override
    public void onWeatherChanged(WeatherBean weatherBean) {
        DebugLogUtil.logDebug("WeatherWidgetImpl", "onChanged");
        setWeatherBean(weatherBean);
    }

    @Override
    public void destroy() {
        ConfigManager2.getWeatherInfoModel().removeListener("current_location", this);
        // In-flight refresh results check this flag and are dropped; removing the listener stops
        // model pushes.
        destroyed = true;
        this.callback = null;
    }

    @Override
    public View getView() {
        return this.widget;
    }

    @Override
    public void refresh() {
        // A manual refresh forces a new location, but it is ignored while another refresh is still
        // running.
        refreshWeather(true);
    }

    /**
     * 拉取请求天气
     */
    private void refreshWeather(final boolean forceLocation) {
        // Repeated calls during a refresh return at once, even forced ones; the flag is cleared
        // only in the result callback.
        if (refreshing) {
            return;
        }
        refreshing = true;

        if (this.widget != null) {
            this.widget.showRefreshProgressBar();
        }

        loadConfigAndLocation(context, forceLocation, new FnRunnable<ApiResult<WeatherBean>>() {
            @Override
            public void call(ApiResult<WeatherBean> apiResult) {
                // The flag is reset before the liveness check, so a refresh finishing after
                // destroy still unlocks the guard.
                refreshing = false;
                DebugLogUtil.logDebugFormat("WeatherWidgetImpl", "refreshIfNeed. result:%s, mWeatherBean:%s", apiResult.getData(), weatherBean);

                if (!CommonUtils.isContextAlive(context) || destroyed) {
                    return;
                }

                if (apiResult.getData() != null) {
                    setWeatherBean(apiResult.getData());
                } else {
                    // The error placeholder appears only when no weather has been stored yet. Its
                    // retry click reruns the refresh with the same forceLocation value.
                    if (weatherBean == null) {
                        // 无法重连天气，显示错误占位图
                        if (widget != null) {
                            widget.showErrorMessage(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refreshWeather(forceLocation);
                                }
                            });
                        }
                    }
                }

                if (widget != null) {
                    widget.hideRefreshProgressBarIfNeed();
                }
            }
        });
    }


    private void setWeatherBean(WeatherBean weatherBean) {
        // Identity comparison means the same object, delivered by both the listener and the
        // refresh, is applied only once. A null bean is ignored.
        if (this.weatherBean != weatherBean && weatherBean != null) {
            this.weatherBean = weatherBean;
            if (widget != null) {
                widget.setWeather(weatherBean);
            }

            DebugLogUtil.logDebugFormat("WeatherWidgetImpl", "setWeatherBean isFromCache[%s], mCnaAutoPlay[%s], mAutoPlayDone[%s]", weatherBean.isFromCache(), autoPlayEnabled, autoPlayDone);
            // Auto-play runs at most once per instance, and only for weather that did not come
            // from cache, after setAutoRefresh(true).
            if (!weatherBean.isFromCache() && autoPlayEnabled && !autoPlayDone) {
                autoPlayDone = true;
                if (widget != null) {
                    // The broadcast starts on the main looper 1000 ms after the weather is set.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            widget.startAutoBroadcastIfNeed();
                        }
                    }, 1000L);
                }
            }
            // The callback is cleared in destroy, so notifications stop after it.
            if (callback != null) {
                callback.onWeatherChanged(this.weatherBean);
            }
        }
    }

    /**
     * 拉取配置信息，定位信息，刷新天气
     */
    public void loadConfigAndLocation(Context context, final boolean forceLocation, final FnRunnable<ApiResult<WeatherBean>> runnable) {
        ConfigManager2.getConfigInfoModel().getConfigInfo(context, true, new ConfigRefreshCallback(this, runnable, forceLocation, context));
    }

}
