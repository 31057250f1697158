/*
 * Connects the weather model to one WeatherWidget2. It registers for current-location updates,
 * shows any weather the model already holds, and starts a load that is not forced. Results from a
 * load and from the model listener both go through setWeatherBean. That method updates the widget,
 * may schedule a single automatic broadcast, and notifies the update listener. The destroyed flag
 * and the context check keep late results from touching the view, and the refreshing flag allows
 * at most one load at a time.
 */
package com.smart.system.weather.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.weather.WeatherSdkManager;
import com.smart.system.weather.WeatherWidgetContract;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.model.ModelManager;
import com.smart.system.weather.model.WeatherInfoModel;

/**
 * 天气组件 Presenter。
 *
 * 负责数据拉取、组件状态管理和回调分发，持有 WeatherWidget2 View。
 */
public class WeatherWidgetPresenter implements WeatherWidgetContract, WeatherInfoModel.WeatherListener {
    private Context context;
    private WeatherBean weatherBean;
    private @Nullable WeatherUpdateListener listener;
    private @Nullable WeatherWidget2 widget;
    private boolean destroyed = false;
    private boolean refreshing = false;
    /**
     * Main-looper handler, used only to delay the automatic broadcast.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set once the first automatic broadcast is scheduled; nothing resets it, so later updates
     * never schedule another.
     */
    private boolean autoPlayDone = false;
    private boolean autoPlayEnabled = false;
    /**
     * Records only whether the model had weather when this presenter was built.
     */
    private final boolean hasCachedWeather;

    public WeatherWidgetPresenter(Context context, @NonNull WeatherWidget2 widget, boolean autoPlayEnabled, @Nullable WeatherUpdateListener listener) {
        this.context = context;
        this.autoPlayEnabled = autoPlayEnabled; // before the first load, which may answer at once from memory
        this.listener = listener;
        this.widget = widget;
        ModelManager.getWeatherInfoModel().addListener("current_location", this);
        WeatherBean cached = ModelManager.getWeatherInfoModel().getCurrentWeather();
        if (cached != null) {
            // The cached bean goes to the widget only. The presenter's weatherBean stays null
            // until a load result or a model change arrives, so setWeatherBean will not skip the
            // next bean as a duplicate of this one.
            widget.setWeather(cached);
            hasCachedWeather = true;
        } else {
            hasCachedWeather = false;
        }
        loadWeather(false);
    }

    private void loadWeather(boolean force) {
        // A call made while a load is pending is dropped, a forced refresh included.
        if (refreshing) return;
        refreshing = true;
        if (widget != null) {
            widget.showLoading();
        }
        fetchWeather(context, force, new ArgRunnable<Result2<WeatherBean>>() {
            @Override
            public void call(Result2<WeatherBean> result) {
                // Cleared before the liveness check, so a new load can start even when this result
                // is then ignored.
                refreshing = false;
                DebugLogUtil.d("WeatherWidgetImpl", "refreshIfNeed. result:%s, mWeatherBean:%s", result.getData(), weatherBean);
                if (!CommonUtils2.isContextAlive(context) || destroyed) return;
                if (result.getData() != null) {
                    setWeatherBean(result.getData());
                } else if (weatherBean == null && widget != null) {
                    // The error view appears only when no bean has been stored yet; retry reuses
                    // the same force flag.
                    widget.showError(v -> loadWeather(force));
                }
                if (widget != null) {
                    widget.showRefreshTime();
                }
            }
        });
    }

    private void setWeatherBean(WeatherBean newWeather) {
        // The check skips null and the same instance by reference; an equal but distinct bean
        // still redraws.
        if (weatherBean == newWeather || newWeather == null) return;
        weatherBean = newWeather;
        if (widget != null) {
            widget.setWeather(newWeather);
        }
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d("WeatherWidgetImpl", "setWeatherBean isFromCache[%s], mCnaAutoPlay[%s], mAutoPlayDone[%s]", newWeather.isFromCache(), autoPlayEnabled, autoPlayDone);
        }
        // For example, with autoplay enabled the first bean not from cache flips the flag, and a
        // broadcast starts 1000 ms later. A cached bean, or any bean after that, schedules none.
        if (!newWeather.isFromCache() && autoPlayEnabled && !autoPlayDone) {
            autoPlayDone = true;
            if (widget != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        widget.startBroadcast();
                    }
                }, 1000);
            }
        }
        if (listener != null) {
            listener.onWeatherUpdated(weatherBean);
        }
    }

    @Override
    public void onWeatherChanged(WeatherBean weatherBean) {
        DebugLogUtil.d("WeatherWidgetImpl", "onChanged");
        setWeatherBean(weatherBean);
    }

    @Override
    public void setAutoPlayEnabled(boolean enable) {
        this.autoPlayEnabled = enable;
    }

    @Override
    @Nullable
    public WeatherBean getWeatherBean() {
        return weatherBean;
    }

    @Override
    public boolean hasCachedWeather() {
        return hasCachedWeather;
    }

    @Override
    public void destroy() {
        // Stops model callbacks, makes pending load results be ignored, and drops the update
        // listener.
        ModelManager.getWeatherInfoModel().removeListener("current_location", this);
        destroyed = true;
        listener = null;
    }

    @Override
    public View getView() {
        return widget;
    }

    public void fetchWeather(Context context, boolean refresh, ArgRunnable<Result2<WeatherBean>> callback) {
        WeatherSdkManager.getInstance().requestWeather(context, refresh, new ArgRunnable<WeatherBean>() {
            @Override
            public void call(WeatherBean data) {
                // A null bean from the SDK becomes a Result2 carrying ErrorCodes.UNKNOWN; non-null
                // data carries no error code.
                ArgRunnable.call(callback, new Result2<>(data, data == null ? ErrorCodes.UNKNOWN : null));
            }
        });
    }

    @Override
    public void refresh() {
        // A forced load, still subject to the one-load-at-a-time guard.
        loadWeather(true);
    }
}
