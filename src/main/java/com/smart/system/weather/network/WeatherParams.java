/*
 * Builds query maps for weather requests. The base map is the common parameters stamped with the
 * current time, plus the SDK version and package. The forecast map adds location and option fields
 * and skips null values.
 */
package com.smart.system.weather.network;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.commonlib.network.CommonParams;

import java.util.Map;

public class WeatherParams {
    /**
     * The int options always appear, as strings, since String.valueOf never yields null for them.
     */
    public static Map<String, String> buildForecastParams(
            String area,
            String areaCode,
            int needHour24,
            int needDay15,
            int ipSearch,
            int scene,
            Double lon,
            Double lat,
            String coorType,
            String address,
            String province,
            String city,
            String town,
            String townCode,
            @Nullable String locMethod
    ) {
        CustomArrayMap<String, String> params = buildBaseParams();
        // put, not addEntryIfNotNull, so dsv overwrites any value from the common parameters.
        params.put("dsv", "2");
        params.addEntryIfNotNull("area", area);
        params.addEntryIfNotNull("areaCode", areaCode);
        params.addEntryIfNotNull("needHour24", String.valueOf(needHour24));
        params.addEntryIfNotNull("needDay15", String.valueOf(needDay15));
        params.addEntryIfNotNull("ipSearch", String.valueOf(ipSearch));
        params.addEntryIfNotNull("scene", String.valueOf(scene));
        params.addEntryIfNotNull("health", "0");
        // Coordinates are sent as a pair or not at all; e.g. lon 116.3 with lat null sends
        // neither.
        if (lon != null && lat != null) {
            params.addEntryIfNotNull("lon", String.valueOf(lon));
            params.addEntryIfNotNull("lat", String.valueOf(lat));
        }
        params.addEntryIfNotNull("coorType", String.valueOf(coorType));
        // The location method goes out under the areaType name and is left out when null.
        params.addEntryIfNotNull("areaType", locMethod);
        params.addEntryIfNotNull("address", address);
        params.addEntryIfNotNull("province", province);
        params.addEntryIfNotNull("city", city);
        params.addEntryIfNotNull("town", town);
        params.addEntryIfNotNull("townCode", townCode);
        return params;
    }

    public static CustomArrayMap<String, String> buildBaseParams() {
        // No wake-up params are added (null extra params map).
        Map<String, String> wakeKey = null;
        long timestamp = TimeUtils.currentTimeMillis();
        // The cast requires createCommonParams to return a CustomArrayMap; anything else throws
        // ClassCastException.
        CustomArrayMap<String, String> params = (CustomArrayMap<String, String>) CommonParams.createCommonParams(timestamp, wakeKey);
        params.addEntryIfNotNull("sdkv", "2.66.6");
        params.addEntryIfNotNull("sdkp", "com.smart.sdk.weather");
        return params;
    }
}
