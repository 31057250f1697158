/*
 * Fetches weather for each location, caches it, and merges concurrent requests for the same place.
 * fetchWeather answers from memory when a network-sourced entry exists for the same place and day.
 * Otherwise it queues the caller on that location's PendingRequest and sends a request if none is
 * in flight. On success the result is cached and handed to queued callbacks, then to listeners,
 * and for the current location written to preferences, where restoreCurrentWeather reads it at
 * startup. On failure the queued callbacks get the previous entry.
 */
package com.smart.system.weather.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.ActivityLifecycleManager;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.weather.WeatherSdk;
import com.smart.system.weather.WeatherSdkManager;
import com.smart.system.weather.analytics.WeatherAnalytics;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.network.ConfigLoader;
import com.smart.system.weather.network.WeatherApi;
import com.smart.system.weather.network.WeatherParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WeatherInfoModel {
    /**
     * Keyed by "current_location" or by area + areaCode.
     */
    private HashMap<String, WeatherBean> weatherCache = new HashMap<>();
    /**
     * One entry per location key, created on first use and reused for later fetches.
     */
    private HashMap<String, PendingRequest> pendingRequests = new HashMap<>();
    /**
     * Listeners are notified only when a fetch succeeds, never on failure.
     */
    private HashMap<String, List<WeatherListener>> listeners = new HashMap<>();

    /**
     * Null until a fetch succeeds or a stored entry is restored; a restored entry has isFromCache
     * true.
     */
    public @Nullable
    WeatherBean getCurrentWeather() {
        return weatherCache.get("current_location");
    }

    /**
     * force skips the cache check and always queues the caller for a network result.
     */
    public synchronized void fetchWeather(final LocationBean loc, boolean force, final ArgRunnable<WeatherBean> callback) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d("WeatherInfoModel", "getData location:%s, forceRefresh:%s", loc, force);
        }

        WeatherSdkManager.getInstance().updateLocation(loc);

        // The current location always shares one key whatever its area; other places key on area
        // plus code, e.g. area "Haidian" with code "110108" gives "Haidian110108".
        final String locKey = loc.isCurrentLocation() ? "current_location" : loc.getArea() + loc.getAreaCode();
        final WeatherBean last = weatherCache.get(locKey);
        final long now = TimeUtils.currentTimeMillis();
        if (!force) {
            // Reuse needs an entry fetched from the network, not restored from prefs, and created
            // less than 7,200,000 ms (2 h) away in either direction: created 10:00, now 11:30
            // gives 5,400,000, which passes.
            if (last != null && !last.isFromCache() && Math.abs(now - last.getCreateTime()) < 2 * 3600 * 1000L) {
                String curDate = DateUtils2.dateFormat.get().format(DateUtils2.today());
                String lastDate = DateUtils2.dateFormat.get().format(DateUtils2.fromMillis(last.getCreateTime()));
                boolean isDiffLoc = true;
                LocationBean lastLocBean = last.getLocationBean();
                // Objects.equals treats two nulls as equal; this check matters because a current
                // location that has moved keeps the same key.
                if (Objects.equals(loc.isSdkLocation(), lastLocBean.isSdkLocation())
                        && Objects.equals(loc.getArea(), lastLocBean.getArea())
                        && Objects.equals(loc.getAreaCode(), lastLocBean.getAreaCode())) {
                    isDiffLoc = false;
                }

                DebugLogUtil.d("WeatherInfoModel", "getData curDate[%s], lastDate[%s], isDiffLocation[%s] lastLoc:%s", curDate, lastDate, isDiffLoc, lastLocBean);
                // Created 23:30 and asked at 00:30 passes the 2 h test, but the dates differ, so
                // the data is fetched again.
                if (curDate.equals(lastDate) && !isDiffLoc) {
                    ArgRunnable.call(callback, last);
                    return;
                }

            }
        }

        PendingRequest pending = getPendingRequest(locKey);
        // The same callback queued twice is kept once and runs once.
        CommonUtils2.addIfAbsent(pending.callbacks, callback);
        // Only the first caller for a key starts a request; later callers wait for its result.
        if (!pending.loading) {
            pending.loading = true;
            // Both the 24-hour and 15-day data are requested; ipSearch is 0 for an SDK location
            // and 1 otherwise; scene is 1 in the foreground and 2 in the background; area doubles
            // as town; areaType "2" is sent only for SDK locations.
            Map<String, String> map = WeatherParams.buildForecastParams(
                    loc.getArea(), loc.getAreaCode(),
                    1, 1, loc.isSdkLocation() ? 0 : 1,
                    ActivityLifecycleManager.getInstance().isForeground() ? 1 : 2,
                    loc.getLongitude(), loc.getLatitude(),
                    loc.getCoorType(), loc.getAddress(),
                    loc.getProvince(), loc.getCity(),
                    loc.getArea(), null,
                    loc.isSdkLocation() ? "2" : null
            );
            // The ConfigLoader passed with the retry reloads remote config, which holds the secret
            // HttpHeaderInterceptor signs with.
            ApiClient.enqueueWithRetry(WeatherApi.service.getCurrentWeather(map), new ConfigLoader(), new ApiCallback<JsonResult<WeatherBean>>() {
                @Override
                public void onSuccess(JsonResult<WeatherBean> result) {
                    // A non-zero server code goes down the error path, so callers get the previous
                    // entry.
                    if (result.code != 0) {
                        onError(ErrorCodes.createError100(result.code));
                        return;
                    }

                    WeatherBean data = result.getData();
                    // A body with no current conditions counts as malformed.
                    if (data == null || data.getCurrent() == null) {
                        onError(ErrorCodes.JSON_ILLEGAL_ARGUMENT);
                        return;
                    }

                    // now was read before the request was sent, so the 2 h window counts from the
                    // request's start.
                    data.setCreateTime(now);
                    data.setLocationBean(loc);
                    // Left unset on the first fetch for a key.
                    if (last != null) {
                        data.setLastRefreshTime(last.getCreateTime());
                    }

                    // The cache is updated before callbacks run, so a callback reading
                    // getCurrentWeather sees the new data.
                    weatherCache.put(locKey, data);
                    pending.dispatch(data);
                    notifyListeners(locKey, data);
                    pending.loading = false;

                    WeatherAnalytics.reportRequest("get_weather", loc.isSdkLocation(), ErrorCodes.SUCCESS);

                    // Only the current location is persisted; it is the only entry
                    // restoreCurrentWeather reads.
                    if (loc.isCurrentLocation()) {
                        PrefsHolder.get().putObject(WeatherSdk.getContext(), "current_weather", data);
                    }
                }

                @Override
                public void onError(ErrorInfo error) {
                    // Callers must handle null here, since there is no earlier entry on the first
                    // fetch.
                    pending.dispatch(last);
                    pending.loading = false;

                    WeatherAnalytics.reportRequest("get_weather", loc.isSdkLocation(), error);
                }
            });
        }
    }

    @NonNull
    private PendingRequest getPendingRequest(String locKey) {
        PendingRequest pending = pendingRequests.get(locKey);
        if (pending == null) {
            pending = new PendingRequest();
            pendingRequests.put(locKey, pending);
        }
        return pending;
    }


    /**
     * Marking the entry fromCache keeps fetchWeather from serving it without a network request.
     */
    public void restoreCurrentWeather(Context context) {
        WeatherBean curWeather = PrefsHolder.get().getObject(context, "current_weather", WeatherBean.class);
        DebugLogUtil.d("WeatherInfoModel", "init curWeather:%s", curWeather);
        if (curWeather != null) {
            curWeather.setFromCache(true);
            weatherCache.put("current_location", curWeather);
        }
    }

    private void notifyListeners(String locKey, WeatherBean data) {
        List<WeatherListener> list = this.listeners.get(locKey);
        // A copy lets listeners add or remove themselves while being notified.
        list = list == null ? null : new ArrayList<>(list);
        int size = CommonUtils2.getListSize(list);
        for (int i = 0; i < size; i++) {
            WeatherListener listener = list.get(i);
            listener.onWeatherChanged(data);
        }
    }

    public void addListener(String locKey, WeatherListener listener) {
        List<WeatherListener> list = listeners.get(locKey);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(locKey, list);
        }
        // Registering the same listener twice for a key has no extra effect.
        CommonUtils2.addIfAbsent(list, listener);
    }

    public void removeListener(String locKey, WeatherListener listener) {
        List<WeatherListener> list = this.listeners.get(locKey);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Callers waiting on one location's request, plus whether that request is in flight.
     */
    private static class PendingRequest {
        List<ArgRunnable<WeatherBean>> callbacks = new ArrayList<>();
        boolean loading;

        public void dispatch(WeatherBean data) {
            // Runs a snapshot, then empties the queue, so every waiting caller is called once per
            // result.
            List<ArgRunnable<WeatherBean>> temp = new ArrayList<>(callbacks);
            for (int i = 0; i < temp.size(); i++) {
                ArgRunnable<WeatherBean> callback = temp.get(i);
                callback.call(data);
            }
            callbacks.clear();
            temp.clear();
        }
    }

    public interface WeatherListener {
        void onWeatherChanged(WeatherBean data);
    }
}
