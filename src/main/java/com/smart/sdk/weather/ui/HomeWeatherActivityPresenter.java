/*
 * Loads weather for the home screen and turns it into an ordered list of DataItem cards, each
 * tagged with an integer view type. refreshIfNeed starts the flow by fetching config with a
 * ConfigLoadCallback, which picks a location and calls loadWeather. loadWeather asks the weather
 * repository and passes the built cards plus the raw bean to the caller's callback in a CustomMap.
 * An ad card follows a weather card only when the config names an ad for that card's plate id.
 */
package com.smart.sdk.weather.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.smart.sdk.weather.WeatherIconUtil;
import com.smart.sdk.weather.bean.ConfigInfoBean;
import com.smart.sdk.weather.bean.LocationBean;
import com.smart.sdk.weather.bean.TextHolder;
import com.smart.sdk.weather.bean.Weather15DayBean;
import com.smart.sdk.weather.bean.WeatherBean;
import com.smart.sdk.weather.data.ConfigManager2;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.data.CustomMap;
import com.smart.sdk.weather.ui.DataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the ordered card list for the home weather screen and chooses the location used to load
 * weather.
 */
public class HomeWeatherActivityPresenter {
    /**
     * Only the first entry is checked by hasLocationPermission.
     */
    public static String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * The context is not kept. The presenter holds no state, so release has nothing to free.
     */
    public HomeWeatherActivityPresenter(Context context) {
    }

    public void release() {
    }

    final void loadWeather(boolean bUserFlush, LocationBean locationBean,
                           final FnRunnable<CustomMap> callback) {
        // The callback receives a map with "rvData" and "weather"; both are null when the
        // repository returns no weather.
        ConfigManager2.getWeatherInfoModel().requestWeather(locationBean, bUserFlush, new FnRunnable<WeatherBean>() {
            @Override
            public void call(WeatherBean weatherBean) {
                List<DataItem<?>> rvData = buildCards(weatherBean);
                CustomMap result = new CustomMap();
                result.putValue("rvData", rvData);
                result.putValue("weather", weatherBean);
                FnRunnable.call(callback, result);
            }
        });
    }

    /**
     * Adds at most one ad item, the first config entry whose plate id matches; nothing is added in
     * audit mode or with no config.
     */
    private void addPlateAd(ConfigInfoBean config, String plateId,
                            List<DataItem<?>> dataItemList) {
        if (config != null && !config.isAuditMode() && plateId != null) {
            List<ConfigInfoBean.PlateAdConfig> list = config.getHomePlateAds();
            if (!CommonUtils.isCollectionEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    ConfigInfoBean.PlateAdConfig t = list.get(i);
                    if (plateId.equals(t.getPlateId())) {
                        // View type 4 marks an ad card. Its payload is only the ad id wrapped in a
                        // TextHolder.
                        DataItem item = new DataItem(new TextHolder(t.getAdId()), 4);
                        dataItemList.add(item);
                        break;
                    }
                }
            }
        }
    }

    public static boolean hasLocationPermission(Context context) {
        // Below Android M permissions are granted at install, so no runtime check is needed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(context, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED;
    }

    @Nullable
    private List<DataItem<?>> buildCards(WeatherBean weatherBean) {
        if (weatherBean == null) return null;
        List<Weather15DayBean> weather15DayBeanList = weatherBean.getWeather15DayList();
        // Config may be null here. addPlateAd then adds no ad cards, and the list still holds the
        // weather cards.
        ConfigInfoBean config = ConfigManager2.getConfigInfo();
        List<DataItem<?>> dataItemList = new ArrayList<>();
        // Type 1 is the card that carries the speakContent broadcast text, type 2 holds the 15-day
        // list, type 3 reuses the same bean, and type 5 has null data. With a 15-day list and ads
        // only for now_weather and weather_24, the types run 1, 4, 2, 3, 4, 5.
        DataItem<WeatherBean> currentDI = new DataItem<>(weatherBean, 1);
        String speakContent = WeatherIconUtil.buildBroadcastText(weatherBean, true);
        currentDI.putExtra("speakContent", speakContent);
        dataItemList.add(currentDI);
        addPlateAd(config, "now_weather", dataItemList);

        // An empty or missing 15-day list drops both its card and its ad, so a weather_15day ad
        // never appears alone.
        if (!CommonUtils.isCollectionEmpty(weather15DayBeanList)) {
            dataItemList.add(new DataItem<>(weather15DayBeanList, 2));
            addPlateAd(config, "weather_15day", dataItemList);
        }

        DataItem<WeatherBean> hourDI = new DataItem<>(weatherBean, 3);
        dataItemList.add(hourDI);
        addPlateAd(config, "weather_24", dataItemList);

        // The bottom card always closes the list and carries no data.
        DataItem<Void> bottomInfoDI = new DataItem<>(null, 5);
        dataItemList.add(bottomInfoDI);
        return dataItemList;
    }


    public void refreshIfNeed(Activity activity, boolean bUserFlush,
                              final FnRunnable<CustomMap> callback) {
        // Each call builds a new ConfigLoadCallback bound to this presenter. The callback is
        // answered through loadWeather, or with an empty map when the config is missing or
        // default.
        ConfigManager2.getConfigInfoModel().getConfigInfo(activity, true, new ConfigLoadCallback(this, callback, bUserFlush, activity));
    }
}
