/*
 * Builds one JSON analytics record for an event and sends it asynchronously as a GET request.
 * reportEvent fills fixed fields (time, SDK version and build, app key, Android ID, app and device
 * details). It adds the hasJD, hasJX and hasJXLite flags when the web view service supplies a
 * context. Then come the caller's props and an info string, URL-encoded, and the JSON is sent as
 * parameter v. Any failure is caught and printed, so callers never see an exception, and the
 * request callbacks discard the result.
 */
package com.kepler.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.kepler.jd.login.KeplerApiManager;

import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class EventReporter {
    public static void reportEvent(String eventId, Map<String, String> props, String eventParam) {
        // TextUtils.isEmpty treats null as empty, so a null or empty event id sends nothing.
        if ((TextUtils.isEmpty(eventId)) == true) {
            return;
        }
        try {
            Context context = KeplerApiManager.getWebViewService().getApplicatonContext();

            JSONObject outerJsonObn = new JSONObject();
            outerJsonObn.put("timestamp", String.valueOf(System.currentTimeMillis()));
            outerJsonObn.put("eventId", eventId);
            outerJsonObn.put("sdkType", "kepler");
            outerJsonObn.put("sdkVer", SdkInfo.getSdkVersion());
            outerJsonObn.put("sdkBuild", SdkInfo.getBuildNumber());
            outerJsonObn.put("appKey", AppInfo.getInstance().getAppKey());
            outerJsonObn.put("androidId", DeviceInfo.getAndroidId());
            outerJsonObn.put("os", "android");
            // Name and code are joined by an underscore before encoding; for example, name 1.2 and
            // code 5 give 1.2_5.
            outerJsonObn.put("appVer", StringHelper.encode(new StringBuilder().append(DeviceInfo.getAppVersionName(ContextHolder.getContext())).append("_").append(DeviceInfo.getAppVersionCode(ContextHolder.getContext())).toString()));
            outerJsonObn.put("appPackage", StringHelper.encode(DeviceInfo.getPackageName(ContextHolder.getContext())));
            outerJsonObn.put("androidVer", StringHelper.encode(DeviceInfo.getAndroidVersion(ContextHolder.getContext())));
            outerJsonObn.put("deviceModel", StringHelper.encode(new StringBuilder().append(DeviceInfo.getBrand(ContextHolder.getContext())).append("_").append(DeviceInfo.getModel(ContextHolder.getContext())).toString()));

            // Without an application context the three flags are omitted entirely, not written as
            // false.
            if (context != null) {
                outerJsonObn.put("hasJD", DeviceInfo.hasJdApp(context));
                outerJsonObn.put("hasJX", DeviceInfo.hasJxApp(context));
                outerJsonObn.put("hasJXLite", DeviceInfo.hasJxLiteApp(context));
            }

            if (props != null && props.size() > 0) {
                String param;
                for (String key : props.keySet()) {

                    // Entries with an empty key or value are skipped. The others can overwrite the
                    // fixed fields above, because JSONObject.put replaces an existing key, so a
                    // prop named os would replace android.
                    if ((TextUtils.isEmpty(key)) == true) {

                        continue;
                    }

                    param = props.get(key);
                    if ((TextUtils.isEmpty(param)) == true) {

                        continue;
                    }

                    // Values are stored in URL-encoded UTF-8 form, so a space becomes + inside the
                    // JSON.
                    outerJsonObn.put(key, URLEncoder.encode(param, "utf-8"));
                }
            }

            if (eventParam != null) {
                // A whitespace-only eventParam is dropped, but a non-blank one is encoded
                // untrimmed, with its surrounding spaces.
                if ((TextUtils.isEmpty(eventParam.trim())) == false) {
                    outerJsonObn.put("info", URLEncoder.encode(eventParam, "utf-8"));
                }
            }

            // The whole record travels as one serialized JSON string in v, alongside the fixed t
            // parameter.
            Hashtable<String, String> params = new Hashtable<>();
            params.put("t", "YOUR_LOG_ID");
            params.put("v", outerJsonObn.toString());

            HttpRequest request = new HttpRequest("https://log.example/log/server", params, "get");

            // Both callbacks are empty, so delivery success or failure has no effect on the
            // caller.
            new HttpTask(request, "mtaRecord", 19, new ResultCallback() {
                @Override
                public void onSuccess(final HttpResponse response) {

                }

                @Override
                public void onError(final int code, final String message) {

                }
            }).execute();
        }
        catch (Throwable e) {
            // Catching Throwable keeps JSON, encoding and network setup errors from reaching the
            // caller.
            e.printStackTrace();
        }
    }
}
