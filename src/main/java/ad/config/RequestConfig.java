/*
 * Decides when to refetch the ad configuration and runs the fetch on a background task.
 * requestConfig does nothing until setEnabled(true) is called. It then checks the network, the age
 * of the last request and the app version. If a fetch is due, it requests login info, and the
 * callback submits a task that calls the spot-list API, hands the JSON to
 * AdConfigManager.parseConfig, persists the result only when parsing succeeds and reports the
 * outcome either way.
 */
package ad.config;

import android.content.Context;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.RequestTag;

import util.AppIdProvider;
import util.NetworkUtils;
import ad.stat.AdReporter;
import app.ads.AdApi;
import app.ads.AdRequestParams;
import log.AdLog;
import preferences.AppConfigPreferences;
import executor.Task;
import executor.TaskExecutor;

import com.google.gson.JsonObject;

import java.util.Map;

final public class RequestConfig {
    private static final String TAG = "RequestConfig";

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile RequestConfig instance;

    private RequestConfig() {
    }

    /**
     * Starts false, so requestConfig does nothing until setEnabled(true) is called.
     */
    private boolean enabled;

    public static RequestConfig getInstance(){
        if (instance == null) {
            synchronized (RequestConfig.class) {
                if (instance == null) {
                    instance = new RequestConfig();
                }
            }
        }
        return instance;
    }

    /**
     * A fetch is due only with a network and either a changed app version or a last request older
     * than AdConfigManager.cacheTtl. With a 15-minute TTL, a request 10 minutes ago and the same
     * version gives false, but a version upgrade gives true.
     */
    private boolean shouldRequest(Context context) {
        boolean connected = NetworkUtils.isNetworkConnected(context);
        boolean suitTime = (System.currentTimeMillis() - AppConfigPreferences.getInstance(context.getApplicationContext()).getLastRequestTime()) > AdConfigManager.cacheTtl;

        int oldAppVersionCode = AppConfigPreferences.getInstance(context.getApplicationContext()).getAppVersionCode();
        int currentAppVersion = AppIdProvider.getAppVersionCode(context);

        AdLog.e(TAG, "isAccess --> suitTime = " + suitTime + "currentAppVersion=" + currentAppVersion + "oldAppVersionCode=" + oldAppVersionCode);
        // 无网络，或者未到请求间隔且应用版本未变时不请求
        boolean accessConfigSucceed = !connected || (!suitTime && (currentAppVersion == oldAppVersionCode));
        return !accessConfigSucceed;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public void requestConfig(Context context) {
        AdLog.e(TAG, "needRequest-> "+ enabled);
        if(!enabled){
            return;
        }
        if (shouldRequest(context)) {
            DataManager.getLoginInfoModel().requestLoginInfo("getAdConfig", false, new ConfigCallback(context));
        }
    }

    class ConfigCallback extends ArgRunnable<LoginInfoBean> {
        final Context context;

        ConfigCallback(Context context) {
            this.context = context;
        }

        /**
         * The login info itself is not used; the callback only schedules the fetch on
         * TaskExecutor.
         */
        @Override
        public void call(LoginInfoBean info) {
            TaskExecutor.getInstance().submit(new ConfigRequestTask("request_ad_config"));
        }

        class ConfigRequestTask extends Task {

            ConfigRequestTask(String aWhat) {
                super(aWhat);
            }

            @Override
            protected void execute() {
                //接口统计数据发送
                AdReporter.reportAdRequestConfig(context);

                AdApi api = AdApi.INSTANCE;
                // Builds the signed request parameters with no extra arguments.
                Map<String, String> params = AdRequestParams.buildSignedParams(null);
                RequestTag tag = RequestTag.create();
                tag.setAnalyzeMalformedJson(true);
                Result2<JsonObject> result = ApiClient.execute(api.getSpotList(params, tag));

                JsonObject resultJson = result.getData();
                ErrorInfo error = result.getError();

                // Parsing runs before anything is saved, so a response that throws leaves the last
                // request time, the saved config and the version untouched. The next requestConfig
                // call can then fetch again, and the failure is reported as UNKNOWN. A SUCCESS
                // with null data is reported with its SUCCESS code and an empty message.
                if (error == ErrorCodes.SUCCESS) {
                    boolean successParse = false;
                    if (resultJson != null) {
                        String adData = resultJson.toString();
                        try {
                            AdConfigManager.parseConfig(adData);

                            AppConfigPreferences.getInstance(context.getApplicationContext()).updateRequestTime();

                            AppConfigPreferences.getInstance(context.getApplicationContext()).saveAdConfig(adData);
                            AppConfigPreferences.getInstance(context.getApplicationContext()).saveAppVersionCode(AppIdProvider.getAppVersionCode(context));
                            //接口统计数据发送
                            AdReporter.reportConnResponse(context.getApplicationContext(), "ok", error);
                            successParse = true;
                        } catch (Exception e) {
                            error = ErrorCodes.UNKNOWN;
                        }
                    }
                    if (!successParse) {
                        //接口统计数据发送
                        AdReporter.reportConnResponse(context.getApplicationContext(), "", error);
                    }
                } else {
                    //接口统计数据发送
                    AdReporter.reportConnResponse(context.getApplicationContext(), "", error);
                }
            }
        }
    }
}
