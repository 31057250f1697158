package com.smart.system.weather.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.weather.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One location request through the Baidu location SDK. Callbacks get a LocationBean (located =
 * true) or an error; a request that gets no answer within its timeout ends with the last location
 * seen, else an error.
 */
public class BaiduMapLocationHelper {
    private static final String TAG = "BaiduMapLocationHelper";

    public interface LocationCallback {
        void onSuccess(@NonNull LocationBean location);

        void onError(int errorCode, String errorInfo);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<LocationCallback> callbacks = new ArrayList<>();
    @Nullable
    private LocationClient locationClient;
    @Nullable
    private BDLocation lastLocation;

    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            DebugLogUtil.d(TAG, "onReceiveLocation %s", location);
            // A null result keeps the previous location, and waiting callbacks get that one.
            if (location != null) {
                lastLocation = location;
            }
            notifyCallbacks(lastLocation);
        }
    };

    public BaiduMapLocationHelper(Context context) {
        // Privacy consent is given before the client is built, as the SDK requires it first.
        LocationClient.setAgreePrivacy(true);
        try {
            locationClient = new LocationClient(context);
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "LocationClient initialize failed, " + e.getMessage());
            return;
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // One fix per start(), so every requestLocation calls start() again.
        option.setOnceLocation(true);
        option.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC);
        option.setOpenGnss(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(locationListener);
    }

    private static String resolveBuildingName(BDLocation location) {
        String building = location.getBuildingName();
        if (!TextUtils.isEmpty(building)) {
            return building;
        }
        List<Poi> poiList = location.getPoiList();
        if (poiList != null && !poiList.isEmpty() && poiList.get(0) != null && poiList.get(0).getName() != null) {
            return poiList.get(0).getName();
        }
        return "";
    }

    private static LocationBean buildLocationBean(BDLocation bd) {
        LocationBean location = new LocationBean();
        location.setLocated(true);
        location.setProvince(bd.getProvince());
        location.setCity(bd.getCity());
        location.setDistrict(bd.getDistrict());
        // District followed by the building name, or the district alone when none is found.
        location.setLocation(bd.getDistrict() + resolveBuildingName(bd));
        location.setCode(bd.getAdCode());
        location.setLatitude(bd.getLatitude());
        location.setLongitude(bd.getLongitude());
        // Coordinates come in Baidu's bd09ll system.
        location.setCoorType("bd09ll");
        location.setCreateTime(System.currentTimeMillis());
        return location;
    }

    private static boolean isSuccessLocType(int locType) {
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation;
    }

    private void notifyCallbacks(@Nullable BDLocation location) {
        // Copied and cleared before calling out, so a callback may request again without its new
        // entry being cleared or the list changing mid-loop. Each waiting callback is answered
        // once.
        List<LocationCallback> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        // Only GPS and network fixes count as success. Any other loc type becomes the error code,
        // and no location at all gives 2.
        if (location != null && isSuccessLocType(location.getLocType())) {
            LocationBean bean = buildLocationBean(location);
            for (LocationCallback callback : waiting) {
                callback.onSuccess(bean);
            }
        } else {
            int code = location != null ? location.getLocType() : 2;
            String errorInfo = "定位失败";
            // Code 69 gets an extra hint in the message.
            if (code == 69) {
                errorInfo += ", 未开启定位服务，开启后可正常使用";
            }
            for (LocationCallback callback : waiting) {
                callback.onError(code, errorInfo);
            }
        }
    }

    /** Requests a location, answering callback at the latest after timeout ms. */
    public void requestLocation(long timeout, @NonNull final LocationCallback callback) {
        if (locationClient != null) {
            // A callback already waiting is not added twice. Each call still posts its own
            // timeout, but only the first timeout to find it answers.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
            locationClient.start();
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // remove() is true only while the callback still waits, so one the listener
                // already answered is not answered again. Without a client, it was never added.
                // lastLocation may come from an earlier request on this helper.
                if (callbacks.remove(callback) || locationClient == null) {
                    if (lastLocation != null && isSuccessLocType(lastLocation.getLocType())) {
                        callback.onSuccess(buildLocationBean(lastLocation));
                    } else {
                        callback.onError(2, "定位失败");
                    }
                }
            }
        }, timeout);
    }

    public void destroy() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        // Pending timeouts are dropped, so callbacks still waiting get no answer.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
