/*
 * Caches weather per location key, merges concurrent requests for the same key, and pushes fresh
 * results to per-key listeners. requestWeather serves a same-day, same-location result under two
 * hours old. Otherwise it queues the callback in a PendingRequest and sends a forecast request
 * only if none is in flight. On success it stores the result, answers queued callbacks, notifies
 * listeners and persists current-location data. On failure it answers queued callbacks with the
 * previous cached value.
 */
package com.smart.sdk.weather.data;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.sdk.weather.WeatherSdk;
import com.smart.sdk.weather.analytics.WeatherEvents;
import com.smart.sdk.weather.bean.LocationBean;
import com.smart.sdk.weather.bean.WeatherBean;
import com.smart.sdk.weather.network.CommonParams;
import com.smart.sdk.weather.network.Service;
import com.smart.sdk.weather.network.WeatherConfigLoader;
import com.smart.sdk.weather.utils.DebugLogUtil;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.analysis.ErrorFactory;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * api：天气信息model
 */

public class WeatherInfoModel {
    /**
     * Keys are "current_location" or district text followed by code; requestStates uses the same
     * keys, and listeners fire only when registered under them.
     */
    private HashMap<String, WeatherBean> weatherCache = new HashMap<>();

    /**
     * One PendingRequest per key, created on first use and then reused.
     */
    private HashMap<String, PendingRequest> requestStates = new HashMap<>();

    private HashMap<String, List<OnWeatherChangedListener>> listeners = new HashMap<>();


    @NonNull
    private PendingRequest getOrCreateRequestState(String region){
        PendingRequest requestState = requestStates .get(region);
        if(requestState == null){
            requestState = new PendingRequest();
            requestStates.put(region,requestState);
        }
        return requestState;
    }

    private void notifyListeners(String region, WeatherBean weatherBean){
        List<OnWeatherChangedListener> list = listeners.get(region);
        // Iterating a copy lets a listener call removeListener while being notified; a region with
        // no listeners leaves list null.
        list = list == null ? null : new ArrayList<>(list);
        int size = CommonUtils.sizeOf(list);
        for (int i = 0; i < size; i++) {
            OnWeatherChangedListener listener = list.get(i);
            listener.onWeatherChanged(weatherBean);
        }
    }


    public void addListener(String region, OnWeatherChangedListener listener){
        List<OnWeatherChangedListener> list = listeners.get(region);
        if(list == null){
            list = new ArrayList<>();
            listeners.put(region,list);
        }

        CommonUtils.addIfAbsent(list,listener);

    }

    @Nullable
    public WeatherBean getCurrentWeather(){
        return weatherCache.get("current_location");
    }

    public synchronized void requestWeather(final LocationBean query, boolean forceRefresh, final FnRunnable<WeatherBean> callback){

        // Example: a non-current query with district "D" and code "7" is keyed "D7".
        String key = query.isCurrent() ? "current_location" : query.getDistrict()+query.getCode();

        final WeatherBean cached = weatherCache.get(key);
        final long now = System.currentTimeMillis();

        //forceRefresh为false，并且缓存数据不为空，是成功拉取到的，是2个小时之内的请求数据结果
        if (!forceRefresh && cached != null && !cached.isFromCache() && Math.abs(now - cached.getCreateTime()) < 2 * 60 * 60_000L) {
            // Cached at 23:30 and called at 00:30, the entry is one hour old but the dates differ,
            // so it refetches. Cached at 09:00 and called at 10:30 the same day with matching
            // located flag, district and code, it is served from cache.
            String currentDateStr = DateUtils.dateFormat.get().format(DateUtils.currentDate());
            String lastDateStr = DateUtils.dateFormat.get().format(DateUtils.dateFromMillis(cached.getCreateTime()));
            LocationBean lastLoc = cached.getLocationBean();
            // lastLoc is the query stored on success, so it is set for any entry that passed the
            // isFromCache check.
            boolean isDiffLocation = !(Objects.equals(query.isLocated(), lastLoc.isLocated()) && Objects.equals(query.getDistrict(), lastLoc.getDistrict()) && Objects.equals(query.getCode(), lastLoc.getCode()));

            DebugLogUtil.logDebugFormat("WeatherInfoModel", "getData curDate[%s], lastDate[%s], isDiffLocation[%s] lastLoc:%s", currentDateStr, lastDateStr, isDiffLocation, lastLoc);

            //如果最近一次相同位置的请求与当前日期相同，则直接使用缓存数据
            if (currentDateStr.equals(lastDateStr) && !isDiffLocation) {
                FnRunnable.call(callback, cached);
                return;
            }
        }

        // Forced or stale requests reach here; the callback is queued even when a request is
        // already running.
        final PendingRequest requestState = getOrCreateRequestState(key);
        CommonUtils.addIfAbsent(requestState.callbacks, callback);
        //若当前有请求正在进行中，则仅添加callback之后就直接return
        if (requestState.requesting) {
            return;
        }
        // Cleared only after dispatch in onSuccess or in onError, so until then later callers just
        // queue.
        requestState.requesting = true;

        RequestHelper.enqueueWithRefresh(Service.api.getWeatherForecast(query.getDistrict(),query.getCode(),1,1, query.isLocated()?0:1, CommonParams.getCommonParams()),
                new WeatherConfigLoader(), new ReqResult<JsonResult<WeatherBean>>() {
                    @Override
                    public void onSuccess(JsonResult<WeatherBean> result) {
                        int code = result.code;
                        // A nonzero server code becomes an error, so queued callbacks receive the
                        // old cached value.
                        if (code != 0) {
                            onError(ErrorFactory.createCodeError(code));
                            return;
                        }
                        WeatherBean weather = result.getData();
                        if (weather == null || weather.getCurrent() == null) {
                            onError(InfoCode.JSON_ILLEGAL_ARGUMENT);
                            return;
                        }
                        // Stamped with the time captured before sending, so the two-hour window
                        // counts from when the request began.
                        weather.setCreateTime(now);
                        weather.setLocationBean(query);
                        weatherCache.put(key, weather);
                        requestState.dispatchWeather(weather);
                        notifyListeners(key,weather);
                        requestState.requesting = false;

                        WeatherEvents.reportRequest("get_weather", query.isLocated() , InfoCode.SUCCESS);

                        // Only the current-location result is persisted, under current_weather,
                        // which loadCachedWeather reads back.
                        if(query.isCurrent()){
                            PrefsHolder.getPrefs().putObject(WeatherSdk.getContext(),"current_weather",weather);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        // cached is null when nothing was stored for this key, so callbacks must
                        // accept null; listeners are not told of failures.
                        requestState.dispatchWeather(cached);
                        requestState.requesting = false;

                        WeatherEvents.reportRequest("get_weather", query.isLocated() , error);
                    }
                });
    }

    public void loadCachedWeather(Context context){
        WeatherBean curWeather = PrefsHolder.getPrefs().getObject(context, "current_weather", WeatherBean.class);
        DebugLogUtil.logDebugFormat("WeatherInfoModel","init curWeather:%s",curWeather);
        if(curWeather != null){
            // Marked as from cache so requestWeather never serves it directly and still fetches
            // fresh data.
            curWeather.setFromCache(true);
            weatherCache.put("current_location",curWeather);
        }
    }


    public void removeListener(String region,OnWeatherChangedListener listener){
        List<OnWeatherChangedListener> list = listeners.get(region);
        if(list != null){
            list.remove(listener);
        }
    }


    /**
     * Tracks one key's in-flight flag and the callbacks waiting for its result.
     */
    private static class PendingRequest {
        boolean requesting;
        List<FnRunnable<WeatherBean>> callbacks = new ArrayList<>();
        public void dispatchWeather(WeatherBean weatherBean) {
            // Calls a copy so callbacks can change the list during the loop; afterwards the list
            // is emptied for the next round.
            List<FnRunnable<WeatherBean>> callbacks = new ArrayList<>(this.callbacks);
            int size = callbacks.size();
            for (int i = 0; i < size; i++) {
                FnRunnable<WeatherBean> callback = callbacks.get(i);
                callback.call(weatherBean);
            }
            this.callbacks.clear();
            callbacks.clear();
        }
    }

    public interface OnWeatherChangedListener{
        void onWeatherChanged(WeatherBean weather);
    }
}
