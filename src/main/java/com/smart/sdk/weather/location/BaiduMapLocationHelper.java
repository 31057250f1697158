/*
 * Runs single-shot location requests through the Baidu location client and adds a timeout
 * fallback. requestLocation queues the callback and starts the client. The listener stores the
 * newest fix, answers every queued callback once and then empties the queue. A delayed task on the
 * main thread answers any callback that is still queued when the timeout ends, using the stored
 * fix or an error. The listener and the timeout tasks share the callback list and lastLocation.
 * destroy stops the client and cancels any timeouts still pending.
 */
package com.smart.sdk.weather.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.smart.sdk.weather.bean.LocationBean;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapLocationHelper {
    /**
     * Runs the timeout tasks on the main looper; destroy clears every task posted here.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Callers waiting for a result; a callback leaves this list when it is answered, either by a
     * fix or by its timeout.
     */
    private List<Callback> callbacks = new ArrayList<>();
    @Nullable
    private LocationClient locationClient;
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation amapLocation) {
            Logger.debug("BaiduMapLocationHelper", "onReceiveLocation %s ", amapLocation);
            if (amapLocation != null) {
                // Any non-null fix is kept, whatever its loc type, so a later timeout can reuse
                // it.
                lastLocation = amapLocation;
                if (amapLocation.getLocType() != 0) {
                    Logger.logInfo("BaiduMapLocationHelper", "location Error, ErrCode:" + amapLocation.getLocType());
                }
            }
            // Called even when the fix is null, in which case the previous stored fix (possibly
            // null) is reported.
            notifyCallbacks(lastLocation);
        }
    };

    @Nullable
    private BDLocation lastLocation;

    public BaiduMapLocationHelper(Context context) {
        // Privacy consent is set before the client is constructed.
        LocationClient.setAgreePrivacy(true);
        try {
            locationClient = new LocationClient(context);
        } catch (Exception e) {
            Logger.error("BaiduMapLocationHelper", "AMapLocationClient initialize failed, " + e.getMessage());
            // If construction fails, locationClient stays null and no options or listener are set,
            // so requestLocation will never start the client.
            return;
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Requests one fix for each start() instead of continuous updates.
        option.setOnceLocation(true);
        option.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC);
        option.setOpenGnss(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);

        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(locationListener);
    }

    /**
     * Falls back in order: building name, then the first POI's name, then "". It never returns
     * null; for example, with no building name and a POI list headed by "X", the result is "X".
     */
    private String resolveBuildingName(BDLocation amapLocation) {
        String building = amapLocation.getBuildingName();
        if (!TextUtils.isEmpty(building)) {
            Logger.logInfo("BaiduMapLocationHelper", "building name " + building);
            return building;
        } else {
            List<Poi> poiList = amapLocation.getPoiList();
            if (poiList != null && !poiList.isEmpty()) {
                Poi poi = poiList.get(0);
                if (poi == null) {
                    return "";
                }
                String name = poi.getName();
                if (name == null) {
                    name = "";
                }
                Logger.logInfo("BaiduMapLocationHelper", "building name " + name);
                return name;
            } else {
                return "";
            }
        }
    }

    private LocationBean buildLocationBean(BDLocation amapLocation) {

        LocationBean location = new LocationBean();
        location.setLocated(true);
        location.setProvince(amapLocation.getProvince());

        location.setCity(amapLocation.getCity());
        location.setDistrict(amapLocation.getDistrict());

        String buildingName = resolveBuildingName(amapLocation);

        // Plain string concatenation, so district "A" with building "B" gives "AB", and a null
        // district becomes the text "null".
        location.setLocation(amapLocation.getDistrict() + buildingName);
        location.setCode(amapLocation.getAdCode());
        location.setCreateTime(System.currentTimeMillis());

        return location;
    }

    private void notifyCallbacks(@Nullable BDLocation location) {
        // Iterates over a copy so that callbacks which add or remove requests during notification
        // do not disturb the loop.
        List<Callback> waitingCallbacks = new ArrayList<>(callbacks);
        if (location == null) {
            String errorInfo = "定位失败";

            for (Callback callback : waitingCallbacks) {
                // Code 2 is also what the timeout path reports when no fix was ever received.
                callback.onError(2, errorInfo);
            }
        } else {
            // Only GPS and network fixes count as success; any other type is passed on to callers
            // as the error code itself.
            if (isSuccessLocType(location.getLocType())) {
                for (Callback callback : waitingCallbacks) {
                    callback.onSuccess(buildLocationBean(location));
                }
            } else {
                String errorInfo = "定位失败";
                // For type 69 the message adds a hint that the location service is turned off.
                if (location.getLocType() == 69) {
                    errorInfo += ", 未开启定位服务，开启后可正常使用";
                }

                for (Callback callback : waitingCallbacks) {
                    callback.onError(location.getLocType(), errorInfo);
                }
            }
        }
        // After the queue is emptied, each pending timeout task finds its callback gone and does
        // nothing.
        callbacks.clear();
        waitingCallbacks.clear();
    }

    public void destroy() {
        Logger.logInfo("BaiduMapLocationHelper", "location util destroy");
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        // Also cancels timeouts for callers that are still waiting, so those callers get no
        // timeout answer.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 请求定位
     *
     * @param timeout  定位等待的最大超时时间
     * @param callback 回调
     */
    public void requestLocation(long timeout, Callback callback) {
        // The callback is queued only when a client exists.
        if (locationClient != null) {
            CommonUtils.addIfAbsent(callbacks, callback);
            locationClient.start();
        }
        // A timeout is posted for every request; remove returns true only if the listener has not
        // answered that callback yet.
        mainHandler.postDelayed(() -> {
            if (callbacks.remove(callback)) {
                if (lastLocation != null) {
                    callback.onSuccess(buildLocationBean(lastLocation));
                } else {
                    callback.onError(2, "定位失败");
                }
            }
        }, timeout);
    }

    private boolean isSuccessLocType(int errorCode) {
        return errorCode == BDLocation.TypeGpsLocation || errorCode == BDLocation.TypeNetWorkLocation;
    }

    public interface Callback {
        void onSuccess(@NonNull LocationBean location);

        void onError(int errorCode, String errorInfo);
    }

}
