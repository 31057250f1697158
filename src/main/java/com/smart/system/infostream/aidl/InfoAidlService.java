/*
 * A bound Android service exposes one binder method that takes a command name and a JSON parameter
 * string and returns a string. Each call goes to processCall, which switches on the command and
 * parses the JSON only for the commands that need it. It then passes the work to the
 * NewsWidgetManager singleton and returns the answer as JSON text or as "true"/"false". Every bind
 * gets the same stub, so all clients share one dispatcher, and the service keeps no state for each
 * client.
 */
package com.smart.system.infostream.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.ui.launchWidget.NewsWidgetManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoAidlService extends Service {

    private final String TAG = "InfoAidlService";

    /**
     * Built once for each service instance and returned from every onBind, so calls from several
     * clients all run through this one object.
     */
    private final InfoAIDLInterface.Stub mBinder = new InfoAIDLInterface.Stub() {
        @Override
        public String call(String cmd, String json) throws RemoteException {
            // For callers in another process this runs on a binder thread, not the main thread.
            return processCall(cmd, json);
        }
    };


    /**
     * Returns null for an unknown command, for missing parameters or on any exception. The boolean
     * queries return "true" or "false".
     */
    private String processCall(String cmd, String json) {
        DebugLogUtil.d(TAG, "processCall<start> what=%s, params=%s", cmd, json);
        String result = null;
        // Commands are matched exactly and are case-sensitive. A command that matches no case
        // skips straight to the end log with result still null.
        switch (cmd) {
            case "NewsWidgetManager_getData":
                try {
                    // new JSONObject throws JSONException for malformed json. The catch below
                    // turns that into a logged error and a null result.
                    JSONObject jsonObject = new JSONObject(json);
                    // optInt also accepts a number given as a string, so "5" becomes 5. A value
                    // that is not a number falls back to the default.
                    int appWidgetId = jsonObject.optInt("appWidgetId", -1);
                    int limitSize = jsonObject.optInt("size", 0);
                    List<String> exclusionNewsIdList = null;
                    JSONArray jsonArrayExclusionId = jsonObject.optJSONArray("exclusionNewsIds");
                    // An absent or empty "exclusionNewsIds" leaves the list null rather than
                    // empty.
                    if (jsonArrayExclusionId != null && jsonArrayExclusionId.length() > 0){
                        exclusionNewsIdList = new ArrayList<>();
                        for (int ix = 0; ix< jsonArrayExclusionId.length(); ix++) {
                            // optString turns elements that are not strings into their string
                            // form, so [12, "a"] gives the ids "12" and "a".
                            String newsId = jsonArrayExclusionId.optString(ix);
                            exclusionNewsIdList.add(newsId);
                        }
                    }
                    // A missing "appWidgetId", or a "size" that is 0 or missing, fetches nothing
                    // and returns null.
                    if (appWidgetId != -1 && limitSize > 0) {
                        List<?> items = NewsWidgetManager.getInstance().getData(appWidgetId, limitSize, exclusionNewsIdList);
                        result = JsonUtils.toJson(items);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "NewsWidgetManager_getData Exception", e);
                }
                break;
            case "NewsWidgetManager_getHotInfosAsync": {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing "appWidgetId" is passed on as -1; unlike getData, this call does
                    // not check it.
                    int appWidgetId = jsonObject.optInt("appWidgetId", -1);
                    List<?> items = NewsWidgetManager.getInstance().getHotInfos(null, appWidgetId);
                    result = JsonUtils.toJson(items);
                } catch (Exception e) {
                    LogUtils.e(TAG, "NewsWidgetManager_getHotInfosAsync Exception", e);
                }
                break;
            }
            case "NewsWidgetManager_isSearchEnabled":
                // These two queries take no parameters, so json is neither parsed nor checked.
                result = String.valueOf(NewsWidgetManager.getInstance().isSearchEnabled());
                break;
            case "NewsWidgetManager_isUserAlreadyConfirm":
                result = String.valueOf(NewsWidgetManager.getInstance().isUserAlreadyConfirm());
                break;
        }
        // Logged for every command, unknown ones included, so the log always shows the final
        // result.
        DebugLogUtil.d(TAG, "processCall<end> what=%s, params=%s, result:%s", cmd, json, result);
        return result;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: ");
        // The intent is not inspected, so every bind receives the same stub.
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLogUtil.d(TAG, "onStartCommand: flags:%d, startId:%d", flags, startId);
        // This only adds logging to the base Service default return value. Commands reach the
        // service through the binder, not through start requests.
        return super.onStartCommand(intent, flags, startId);
    }
}
