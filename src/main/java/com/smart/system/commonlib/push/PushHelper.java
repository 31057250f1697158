/*
 * Sets up push delivery for the app: on the first init, and only in the main process, it registers
 * with the Umeng push SDK and installs its display and click handlers. It then registers whichever
 * vendor channels match the device and are present at runtime, starts the JPush manager and
 * schedules notification channel creation. Tokens flow from SDK callbacks to the configured
 * PushTokenCallback, and vendor tokens also go to the server. The PushConfig held by the singleton
 * is read by the handlers, so its message handler decides how notifications are shown and how
 * clicks are handled. The system notification setting is compared with the last uploaded value at
 * init, one minute later and on each return to the foreground, and the switches are uploaded when
 * they differ.
 */
package com.smart.system.commonlib.push;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.smart.system.commonlib.ActivityLifecycleManager;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.BrandUtils;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.analysis.StatsUtils2;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.LoginInfoModel;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.ApiService;
import com.smart.system.commonlib.network.CommonParams;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.push.jpush.JPushManager;
import com.smart.system.commonlib.push.jpush.ReqTimeRangeBean;
import com.smart.system.commonlib.util.LogUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.List;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * 推送帮助类，包含友盟、极光、和小米、华为、OPPO、VIVO、荣耀等国内厂商推送
 */
public class PushHelper {

    private static final String TAG = "PushHelper";

    /**
     * Tags this device should carry on Umeng; setUmengPushTags adds any of them that the device
     * does not already have.
     */
    private static final String[]tagsToAdd = new String[]{"smartpush_1"};
    /**
     * Tags to strip when present; while this is null, setUmengPushTags deletes nothing.
     */
    private static final String[]tagsToRemove = null;
    /**
     * Held statically, so the value set by setPushTag is shared across the process, apart from the
     * singleton.
     */
    private static String pushTag;

    /**
     * Starts as a default config so getters and handlers have an object before init; init replaces
     * it with the caller's config.
     */
    private PushConfig pushConfig = new PushConfig();
    private JPushManager jpushHelper = new JPushManager();
    /**
     * Makes init run once, and also gates setJPushEnabled, setPushEnabled and updateReqTimeRange,
     * which do nothing before init.
     */
    private boolean initialized = false;

    /**
     * Holds local and last uploaded switch states; this class uses it for the notiEnabled switch.
     */
    private PushOptionsSwitchStateManager switchStateManager = new PushOptionsSwitchStateManager();

    private PushHelper() {
    }

    public static PushHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static PushHelper instance = new PushHelper();
    }

    //获取pushTag
    public static String getPushTag() {
        return pushTag;
    }

    /**
     * 初始化友盟push
     */
    private void initUmengPushSDK(final Context context, final PushConfig config) {
        // The SDK is optional: when its class is absent at runtime, no Umeng setup is done, so no
        // Umeng or vendor token callbacks are set from here.
        if(!CommonUtils2.classExists("com.umeng.message.PushAgent")) {
            //没有集成 umeng push
            LogUtils.logInfo(TAG, "没有集成 umeng push sdk");
            return;
        }

        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setResourcePackageName(config.getResourcePackageName());
        setupUmengHandlers(context);

        //监听消息厂商返回的token
        pushAgent.setThirdTokenCallback(new UPushThirdTokenCallback() {
            //获取厂商消息注册token
            @Override
            public void onToken(String type, String token) {
                // A vendor token goes to the caller's listener first and then to uploadPushToken,
                // which sends it only under its own conditions.
                LogUtils.logInfo(TAG, "initUmengPushSDK push type:"+type+" token:"+token);
                // The listener is read from the config on each callback, so a listener set on the
                // config after init is still reached.
                PushTokenCallback listener = config.getListener();
                if(listener != null) {
                    listener.onToken(type, token);
                }
                //上传服务器
                uploadPushToken(type, token);
            }
        });

        LogUtils.logInfo(TAG, "initUmengPushSDK register");
        // Registration is asynchronous: on success the Umeng device token goes to the listener and
        // the tag sync starts; on failure only the listener is told.
        pushAgent.register(new UPushRegisterCallback() {
            //获取友盟Token
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.logInfo(TAG, "initUmengPushSDK deviceToken --> " + deviceToken);

                PushTokenCallback listener = config.getListener();
                if(listener != null) {
                    listener.onSuccess(deviceToken);
                }

                // Tags are synchronized only after a successful registration; a failed register
                // never touches tags.
                setUmengPushTags(context);
            }

            @Override
            public void onFailure(String code, String desc) {
                LogUtils.logInfo(TAG, "initUmengPushSDK register failure：--> code:"+code+",desc:"+desc );
                PushTokenCallback listener = config.getListener();
                if(listener != null) {
                    listener.onFailure(code, desc);
                }
            }
        });

    }

    /**
     * Posted from init with a 60000 ms delay, so the setting is checked a second time in the same
     * session under the label init_delay.
     */
    private void checkNotificationPermissionDelayed() {
        checkNotificationPermission("init_delay");
    }

    /**
     * Compares the system notification setting with the notiEnabled value last accepted by the
     * server. Example: if 1 was uploaded and the user has since turned notifications off, true
     * differs from false, so local notiEnabled becomes 0 and an upload starts. A missing remote
     * entry counts as off, so enabled notifications then trigger an upload.
     */
    private void checkNotificationPermission(String from) {
        final Context context = CommonLibManager.getContext();
        boolean uploadStatus = switchStateManager.isRemoteSwitchOn("notiEnabled");
        boolean areNotificationsEnabled = NotificationHelper.areNotificationsEnabled(context);
        boolean debug = LogUtils.debug;
        if(debug) {
            LogUtils.logFormat(TAG, "checkUploadNotificationPermission[%s] 检查通知开关状态 uploadStatus:%s, areNotificationsEnabled:%s", from, uploadStatus, areNotificationsEnabled);
        }
        if(uploadStatus != areNotificationsEnabled) {
            if(debug) {
                LogUtils.logInfo(TAG, "checkUploadNotificationPermission 上传通知开关状态");
            }
            // NotificationsEnabledChanged
            switchStateManager.setSwitchState("notiEnabled", areNotificationsEnabled);
            // Uploads every switch whose local value differs from the remote one, not only
            // notiEnabled.
            switchStateManager.uploadSwitchStates("NotificationsEnabledChanged");
        }
    }

    /**
     * Registered in init; each move to the foreground re-runs the check and catches a setting
     * changed in system settings while the app was in the background.
     */
    private ActivityLifecycleManager.EmptyStartAppListener foregroundListener = new ActivityLifecycleManager.EmptyStartAppListener() {
        @Override
        public void onForegroundChanged(boolean foreground) {
            if(foreground) {
                // app切换到前台，更新一下订阅的按钮开关状态
                checkNotificationPermission("foreground");
            }
        }
    };

    private void setupUmengHandlers(final Context context) {

        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setDisplayNotificationNumber(0);//设置最多展示的通知条数
        //自定义消息处理
        pushAgent.setMessageHandler(new UmengMessageHandler(){
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                //执行自定义消息处理
                super.dealWithCustomMessage(context, msg);
                LogUtils.logInfo(TAG, "dealWithCustomMessage:" + msg.getRaw().toString());
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {

                // Decides whether the SDK displays the notification. Anything other than go_custom
                // is shown, and so is go_custom when fromJson yields null. Otherwise it is shown
                // only if the handler is absent or supports it and the action has a push action;
                // in every other case it is dropped. Example: go_custom with a handler whose
                // supportCustomOpenType is false gives dealWith false.
                PushMessageHandler handler = getPushMessageHandler();
                CustomAction custom = CustomAction.fromJson(msg.custom);
                boolean dealWith;
                if (!"go_custom".equals(msg.after_open)) {
                    //非 go_custom 的消息，按默认方式显示
                    dealWith = true;
                } else if (custom == null) {
                    //没有自定义的消息内容，按默认方式显示
                    dealWith = true;
                } else if (handler == null || handler.supportCustomOpenType(msg)) {
                    //执行自定义消息显示
                    dealWith = PushUtils.hasPushAction(custom);
                } else {
                    dealWith = false;
                }
                if(dealWith) {
                    //显示通知
                    super.dealWithNotificationMessage(context, msg);
                }
                // Read after the display decision and reported together with it, so stats also
                // record messages that were suppressed or arrived while notifications were off.
                boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
                LogUtils.logInfo(TAG, "dealWithNotificationMessage:" + msg.getRaw().toString()
                        + ", dealWith:" + dealWith
                        + ", areNotificationsEnabled:" + areNotificationsEnabled
                );
                StatsUtils2.reportPushNotificationReceived(context, msg.msg_id,
                        msg.after_open,
                        dealWith,
                        areNotificationsEnabled);
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {

                LogUtils.logInfo(TAG, "getNotification:" + msg.getRaw().toString() + ", msg.builder_id:" + msg.builder_id);
                return super.getNotification(context, msg);
            }
        });

        //消息点击处理
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler(){

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // These stay null when the configured handler consumes the click, so the report
                // then carries no links or reason.
                String deeplinkUrl = null;
                String httpUrl = null;
                String reason = null;

                LogUtils.logInfo(TAG, "dealWithCustomAction: " + msg.getRaw().toString());

                // Read before the click is processed, because handling the action may bring the
                // app to the foreground.
                boolean mainForeground = ActivityLifecycleManager.getInstance().isForeground();

                PushMessageHandler handler = getPushMessageHandler();
                // The configured handler gets the click first; the default custom action runs only
                // when there is no handler or it returns false.
                if (handler == null || !handler.dealWithCustomAction(context, msg)) {
                    CustomAction custom = CustomAction.fromJson(msg.custom);
                    PushUtils.handleCustomAction(context, custom);
                    if(custom != null) {
                        deeplinkUrl = custom.getDeeplink();
                        httpUrl = custom.getUrl();
                        reason = custom.getReason();
                    }
                }

                StatsUtils2.reportClickPushNotification(context, "umeng",
                        msg.msg_id,
                        msg.after_open,
                        deeplinkUrl, httpUrl, reason,
                        mainForeground);
            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                LogUtils.logInfo(TAG, "click dismissNotification: " + msg.getRaw().toString());
                super.dismissNotification(context, msg);
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                // Read before super.launchApp so the report records the foreground state at click
                // time rather than after the launch.
                boolean mainForeground = ActivityLifecycleManager.getInstance().isForeground();
                LogUtils.logInfo(TAG, "click launchApp: " + msg.getRaw().toString());
                super.launchApp(context, msg);

                StatsUtils2.reportClickPushNotification(context, "umeng",
                        msg.msg_id,
                        msg.after_open,
                        null, null, null, mainForeground);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                // Read before super.openActivity for the same reason as in launchApp.
                boolean mainForeground = ActivityLifecycleManager.getInstance().isForeground();
                LogUtils.logInfo(TAG, "click openActivity: " + msg.getRaw().toString());
                super.openActivity(context, msg);

                StatsUtils2.reportClickPushNotification(context, "umeng",
                        msg.msg_id,
                        msg.after_open,
                        null, null, null, mainForeground);
            }
        });
    }

    /**
     * 注册厂商(小米、华为、OPPO、VIVO、荣耀)通道
     */
    private static void registerDeviceChannels(final Context context, PushConfig config) {
        //注册小米通道
        if(BrandUtils.isXiaomi() && CommonUtils2.classExists("org.android.agoo.xiaomi.MiPushRegistar")) {
            // Each channel is registered only when its brand check passes and its register class
            // exists at runtime; otherwise that channel is skipped with a log line.
            LogUtils.logInfo(TAG, "registerDeviceChannel xiaomi");
            MiPushRegistar.register(context, config.getXiaomiAppId(), config.getXiaomiAppKey());
        } else {
            LogUtils.logInfo(TAG, "registerDeviceChannel 非xiaomi环境");
        }

        if(BrandUtils.isHuawei() && CommonUtils2.classExists("org.android.agoo.huawei.HuaWeiRegister")) {
            LogUtils.logInfo(TAG, "registerDeviceChannel huawei");
            //华为厂商通道注册。
            HuaWeiRegister.register(context.getApplicationContext());
        } else {
            LogUtils.logInfo(TAG, "registerDeviceChannel 非huawei环境");
        }

        // Three brand checks share this one channel.
        if((BrandUtils.isOppo() || BrandUtils.isRealme() || BrandUtils.isOnePlus())
                && CommonUtils2.classExists("org.android.agoo.oppo.OppoRegister")) {
            LogUtils.logInfo(TAG, "registerDeviceChannel oppo");
            //OPPO 厂商通道注册。
            OppoRegister.register(context, config.getOppoAppKey(), config.getOppoAppSecret());
        } else {
            LogUtils.logInfo(TAG, "registerDeviceChannel 非oppo系环境");
        }

        if(BrandUtils.isVivo() && CommonUtils2.classExists("org.android.agoo.vivo.VivoRegister")) {
            LogUtils.logInfo(TAG, "registerDeviceChannel vivo");
            //VIVO厂商通道注册
            VivoRegister.register(context);
        } else {
            LogUtils.logInfo(TAG, "registerDeviceChannel 非vivo环境");
        }

        // This registration is gated only on the class being present, with no brand check.
        if(CommonUtils2.classExists("org.android.agoo.honor.HonorRegister")) {
            LogUtils.logInfo(TAG, "registerDeviceChannel honor");
            //荣耀厂商通道注册
            HonorRegister.register(context);
        } else {
            LogUtils.logInfo(TAG, "registerDeviceChannel 非honor环境");
        }
    }

    //在代码里设置push tag
    public static void setPushTag(String pushTag) {
        PushHelper.pushTag = pushTag;
    }

    /**
     * Reads the tags already set on the device and applies only the difference: entries of
     * tagsToAdd missing from the result are added, and entries of tagsToRemove present in it are
     * deleted. Example: a result of [] gives an add of [smartpush_1], while a result of
     * [smartpush_1] makes no addTags call.
     */
    private void setUmengPushTags(Context context) {

        PushAgent pushAgent = PushAgent.getInstance(context);
        TagManager tagManager = pushAgent.getTagManager();
        //获取设置的push标签
        tagManager.getTags(new UPushTagCallback<List<String>>() {
            @Override
            public void onMessage(boolean isSuccess, List<String> result) {
                LogUtils.logFormat(TAG, "setUmengPushTag getTags: %s, result:%s", isSuccess, result);

                List<String> tagsNeedAdd = new ArrayList<>();
                List<String> tagsNeedDelete = new ArrayList<>();
                if(tagsToAdd != null) {
                    for(int i=0;i<tagsToAdd.length;i++
                    ) {
                        String tag = tagsToAdd[i];
                        if(!CommonUtils2.containsItem(result, tag)) {
                            tagsNeedAdd.add(tag);
                        }
                    }
                }
                if(tagsToRemove != null) {
                    for(int i=0;i<tagsToRemove.length;i++
                    ) {
                        String tag = tagsToRemove[i];
                        if(CommonUtils2.containsItem(result, tag)) {
                            tagsNeedDelete.add(tag);
                        }
                    }
                }
                LogUtils.logFormat(TAG, "setUmengPushTag add:%s, delete:%s ", tagsNeedAdd, tagsNeedDelete);

                // Empty lists are skipped, so no SDK call is made when the tags already match.
                if(!CommonUtils2.isEmpty(tagsNeedAdd)) {
                    //添加标签
                    tagManager.addTags(new UPushTagCallback<ITagManager.Result>() {
                        @Override
                        public void onMessage(boolean isSuccess, ITagManager.Result result) {
                            LogUtils.logFormat(TAG, "setUmengPushTag addTags: %s --> %s, result:%s", tagsNeedAdd,
                                    isSuccess,
                                    result
                            );
                        }
                    }, tagsNeedAdd.toArray(new String[tagsNeedAdd.size()]));
                }

                if(!CommonUtils2.isEmpty(tagsNeedDelete)) {
                    //删除标签
                    tagManager.deleteTags(new UPushTagCallback<ITagManager.Result>() {
                        @Override
                        public void onMessage(boolean isSuccess, ITagManager.Result result) {
                            LogUtils.logFormat(TAG, "setUmengPushTag deleteTags: %s --> %s, result:%s", tagsNeedDelete,
                                    isSuccess,
                                    result
                            );
                        }
                    }, tagsNeedDelete.toArray(new String[tagsNeedDelete.size()]));
                }
            }
        });

    }

    //上传push的token
    private void uploadPushToken(String type, String token) {
        // Runs only when the config supports the smart push SDK. The token is bound to the user id
        // from the fetched login info, and nothing is sent when that info is null.
        if(pushConfig != null && pushConfig.isSupportSmartPushSdk()) {
            LoginInfoModel.getInstance().fetchWithCallback("uploadPushToken", false, new ArgRunnable<LoginInfoBean>() {
                @Override
                public void call(@Nullable LoginInfoBean loginInfoBean) {
                    if(loginInfoBean != null) {
                        // The response is not inspected; both callbacks are empty.
                        ApiClient.enqueue(ApiService.service.bindPushToken(loginInfoBean.getUserId(), type, token,
                                CommonParams.createCommonParams()), new ApiCallback<JsonResult<Void>>() {
                            @Override
                            public void onError(ErrorInfo error) {

                            }

                            @Override
                            public void onSuccess(JsonResult<Void> result) {

                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Forwards the area to the JPush manager; unlike the setters below, this one does not check
     * initialized.
     */
    public void setJPushParams(String province, String city,
                               String district, String street,
                               String adCode, boolean useSdkFetchReqTime) {
        jpushHelper.bindPushArea(province, city, district, street, adCode, useSdkFetchReqTime);
    }

    JPushManager getJPushHelper() {
        return jpushHelper;
    }

    public PushConfig getPushConfig() {
        return pushConfig;
    }

    /**
     * Returns null when there is no config or the config has no handler; the Umeng handlers then
     * fall back to default display and click behaviour.
     */
    PushMessageHandler getPushMessageHandler() {
        PushMessageHandler handler = null;
        PushConfig config = getPushConfig();
        if (config != null) {
            handler = config.getPushMessageHandler();
        }
        return handler;
    }

    public PushOptionsSwitchStateManager getSwitchStateManager() {
        return switchStateManager;
    }

    /**
     * Sets initialized before the main-process check. In other processes the config is therefore
     * stored but nothing registers, and later calls still pass their initialized checks.
     */
    public void init(final Context context, @NonNull PushConfig config) {
        if (initialized) {
            return;
        }
        initialized = true;
        if(LogUtils.isDebug()) {
            LogUtils.logFormat(TAG, "init push %s", config);
        }
        this.pushConfig = config;
        if (!CommonUtils2.isMainProcess(context)) {
            return;
        }

        // Order: Umeng first, then the vendor channels, then JPush with the configured request
        // time ranges.
        initUmengPushSDK(context, config);
        //注册厂商通道，小米、华为、oppo、vivo、荣耀
        registerDeviceChannels(context, config);

        jpushHelper.init(config.getJPushReqTimeRangeList());

        // Added only once, because repeated init calls return early.
        ActivityLifecycleManager.getInstance().addListener(foregroundListener);

        checkNotificationPermission("init");
        // A second check 60000 ms (one minute) later, posted on the main handler.
        ThreadUtils2.getMainHandler().postDelayed(()->checkNotificationPermissionDelayed(), 60000);

        // Channels are created 10 * 1000 ms after init, and only on API 26 (O) and above, where
        // notification channels exist; the task reads the list from the config again when it runs.
        if(!CommonUtils2.isEmpty(config.getNotificationChannels()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ThreadUtils2.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<NotificationChannelConfig> channels = config.getNotificationChannels();
                    for(int i=0;i<channels.size();i++) {
                        NotificationChannelConfig channelConfig = channels.get(i);
                        if(LogUtils.debug) {
                            LogUtils.logFormat(TAG, "createNotificationChannel %s", channelConfig);
                        }
                        PushUtils.createNotificationChannel(channelConfig.id, channelConfig.name, channelConfig.description, channelConfig.importance);
                    }
                }
            }, 10 * 1000);
        }
    }

    public void setJPushEnabled(boolean enabled) {
        LogUtils.logFormat(TAG, "setJPushEnabled[%s] mIsInit[%s]", enabled, initialized);
        if(!initialized) {
            return;
        }

        // Updates both the stored config and the live JPush manager so the two agree.
        pushConfig.setJPushEnabled(enabled);
        jpushHelper.setJPushEnabled(enabled);
    }

    public void setPushEnabled(boolean enabled) {
        if(!initialized) {
            return;
        }

        // The flag is stored as the JPush foreground-service option in the config; nothing else is
        // changed here.
        pushConfig.setJPushUseForegroundService(enabled);
    }

    public void updateReqTimeRange(List<ReqTimeRangeBean> reqTimeRangeList) {

        LogUtils.logFormat(TAG, "updateReqTimeRange mIsInit:%s", initialized);
        if(!initialized) {
            return;
        }

        pushConfig.setJPushReqTimeRangeList(reqTimeRangeList);
        // The fetch check runs only when the manager reports that the new ranges changed
        // something.
        boolean hasChange = jpushHelper.updateReqTimeRange("timeRangeUpdated", reqTimeRangeList);
        if(hasChange) {
            jpushHelper.checkFetchPushMessage("timeRangeUpdated");
        }
    }
}
