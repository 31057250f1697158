/*
 * Helps this app's widgets get placed on the home screen and records what happened. setWidget
 * calls gotoSetWidget, which asks the launcher to pin a widget through requestPinAppWidget when
 * the platform allows it; on devices matched by isXiaoMiBrand it first checks an app-op through
 * reflection. Otherwise it opens this app's details settings or LaunchWidgetSettingActivity, and
 * setWidget logs the chosen SetWidgetResult string as a stats event. getAppWidgetPreviewList
 * builds a sorted list of widget descriptions from the meta-data of this app's receivers. The
 * preview list, the brand check and the reflected method are cached in static fields, so they keep
 * the value from the first call.
 */
package com.smart.system.infostream.ui.launchWidget;

import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.BrandUtils;
import com.smart.system.infostream.InfoBroadcastReceiver;
import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppWidgetUtils {
    static final String TAG = "AppWidgetUtils";

    /**
     * String constants returned by gotoSetWidget, and sent as the "result" field of the stats
     * event in setWidget.
     */
    public interface SetWidgetResult  {
        String DirectlySetWidget = "DirectlySetWidget";
        String GoGuide = "GoGuide";
        String GoApplicationDetailsSettings = "GoApplicationDetailsSettings";
    }


    /**
     * Set by the first call to getAppWidgetPreviewList, even when that call hit an exception and
     * produced an empty or partial list, so later calls never rescan the package.
     */
    private static List<WidgetPreviewBean> mWidgetPreviewList;

    /**
     * Reads this app's own receivers with their meta-data. Each receiver whose "infoWidgetParams"
     * string parses to a non-null WidgetPreviewBean is kept, with that receiver's label and class
     * name filled in. Receivers with no meta-data or no such key are skipped.
     */
    public static List<WidgetPreviewBean> getAppWidgetPreviewList(Context context) {
        if(mWidgetPreviewList != null) {
            return mWidgetPreviewList;
        }
        List<WidgetPreviewBean> widgetPreviewList = new ArrayList<>();
        try {
            PackageManager pm = context.getPackageManager();
            // GET_META_DATA is required here; without it receiver.metaData would be null for every
            // receiver and the list would stay empty.
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS|PackageManager.GET_META_DATA);

            ActivityInfo[] receivers = packageInfo.receivers;
            if(receivers != null) {
                for (ActivityInfo receiver : receivers) {

                    Bundle metaData = receiver.metaData;
                    if(DebugLogUtil.DEBUG) {
                        DebugLogUtil.d(TAG, "getAppWidgetPreviewList receiver: %s, metaData:%s",  receiver.name, metaData);
                    }

                    if (metaData != null) {

                        String infoWidget = metaData.getString("infoWidgetParams");
                        if(DebugLogUtil.DEBUG) {
                            DebugLogUtil.d(TAG, "getAppWidgetPreviewList infoWidget: %s", infoWidget);
                        }
                        if (infoWidget != null) {
                            WidgetPreviewBean widgetPreviewBean = JsonUtils.fromJson(infoWidget, WidgetPreviewBean.class);
                            if(DebugLogUtil.DEBUG) {
                                DebugLogUtil.d(TAG, "getAppWidgetPreviewList widgetPreviewBean: %s", widgetPreviewBean);
                            }
                            if (widgetPreviewBean != null) {
                                widgetPreviewBean.setLabel(receiver.loadLabel(pm).toString());
                                widgetPreviewBean.setProviderName(receiver.name);
                                widgetPreviewList.add(widgetPreviewBean);
                            }
                        }
                    }
                }
            } else {
                if(DebugLogUtil.DEBUG) {
                    DebugLogUtil.d(TAG, "getAppWidgetPreviewList no receivers ");
                }
            }
        } catch (Exception e) {
            if(DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "getAppWidgetPreviewList Exception", e);
            }
        }
        // Orders by ascending getSort(); for example, sort values 3, 1, 2 come out as 1, 2, 3.
        Collections.sort(widgetPreviewList, new Comparator<WidgetPreviewBean>() {
            @Override
            public int compare(WidgetPreviewBean widgetPreviewBean, WidgetPreviewBean widgetPreviewBean1) {
                return widgetPreviewBean.getSort() - widgetPreviewBean1.getSort();
            }
        });
        mWidgetPreviewList = widgetPreviewList;
        return widgetPreviewList;
    }

    /**
     * Returns DirectlySetWidget only when requestPinAppWidget returned true. When the brand check
     * matches and the app-op is not MODE_ALLOWED, it opens app details settings and returns
     * GoApplicationDetailsSettings. Every other case opens LaunchWidgetSettingActivity and returns
     * GoGuide: API below 26, no pin support, a false request result, or a reflection exception.
     */
    public static String gotoSetWidget(Context context, Class<?> appWidgetClass) {
        boolean goApplicationDetailsSettings= false;
        boolean directlySetWidget = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean requestPinAppWidgetSupported = AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported();
            if(DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "gotoSetWidget cls:%s, isRequestPinAppWidgetSupported:%s", appWidgetClass, requestPinAppWidgetSupported);
            }
            if (requestPinAppWidgetSupported) {

                boolean isXiaoMiBrand = isXiaoMiBrand();
                if(DebugLogUtil.DEBUG) {
                    DebugLogUtil.d(TAG, "gotoSetWidget isXiaoMiBrand:%s", isXiaoMiBrand);
                }

                if (isXiaoMiBrand) {
                    try {
                        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                        String packageName = context.getPackageName();
                        int uid = context.getApplicationInfo().uid;

                        // checkOpNoThrow is looked up by reflection with an (int, int, String)
                        // signature, then invoked with op 10017, this app's uid and its package
                        // name.
                        Class appOpCls = Class.forName(AppOpsManager.class.getName());

                        final int OP_CREATE_DESKTOP_SHORTCUT = 10017;

                        Method checkOpNoThrow = appOpCls.getDeclaredMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                        Object i = checkOpNoThrow.invoke(appOpsManager, new Object[]{OP_CREATE_DESKTOP_SHORTCUT, uid, packageName});
                        if(DebugLogUtil.DEBUG) {
                            DebugLogUtil.d(TAG, "gotoSetWidget i:%d", (Integer) i);
                        }

                        // A null result from invoke makes this unboxing throw; the catch below
                        // then leaves both flags false, so the call ends in GoGuide.
                        if ((Integer) i == AppOpsManager.MODE_ALLOWED) {
                            directlySetWidget = requestPinAppWidget(context, appWidgetClass);
                        } else {
                            // Shows a long toast first, then opens this app's details settings so
                            // the permission can be changed there.
                            Toast.makeText(context, "请在权限设置中允许桌面快捷方式", Toast.LENGTH_LONG).show();
                            startApplicationDetailsSettings(context);
                            goApplicationDetailsSettings = true;
                        }
                    } catch (Exception e) {
                        DebugLogUtil.d(TAG, "requestPinAppWidget Exception", e);
                    }
                } else {
                    //  非小米手机
                    directlySetWidget = AppWidgetUtils.requestPinAppWidget(context, appWidgetClass);
                }
            }
        }

        if(directlySetWidget){
            return SetWidgetResult.DirectlySetWidget;
        } else if(goApplicationDetailsSettings) {
            return  SetWidgetResult.GoApplicationDetailsSettings;
        } else {
            // Fallback guide screen, reached whenever no direct pin was accepted and settings were
            // not opened.
            LaunchWidgetSettingActivity.start(context);
            return  SetWidgetResult.GoGuide;
        }

    }

    /**
     * Does the same app-op lookup as gotoSetWidget, but keeps the reflected Method in
     * Method_checkOpNoThrow. Returns the mode from checkOpNoThrow, or -1 when any step throws; -1
     * never equals MODE_ALLOWED, so callers read a failure as not allowed.
     */
    private static int checkOpNoThrowForXiaomi(Context context, int op) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            String packageName = context.getPackageName();
            int uid = context.getApplicationInfo().uid;
            if(Method_checkOpNoThrow == null) {
                Class appOpCls = Class.forName(AppOpsManager.class.getName());
                Method_checkOpNoThrow = appOpCls.getDeclaredMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            }
            // The cast unboxes the Integer returned by invoke; a null return throws and ends in
            // -1.
            int result = (int) Method_checkOpNoThrow.invoke(appOpsManager, op, uid, packageName);
            DebugLogUtil.d(TAG, "checkOpNoThrowForXiaomi code:%s result:%s", op, result);
            return result;
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "checkOpNoThrowForXiaomi Exception", e);
        }

        return -1;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity.
     */
    private static void startApplicationDetailsSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI naming this app makes the settings screen open on this app's own details
        // page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        CommonUtils2.startActivity(context, intent);
    }

    /**
     * Asks the launcher to pin the given provider class; true only means the request was accepted
     * by AppWidgetManager. The result of the placement arrives later as a broadcast to
     * InfoBroadcastReceiver with the ADD_APPWIDGET_CALLBACK action. Returns false below API 26 or
     * on any exception.
     */
    public static boolean requestPinAppWidget(Context context, Class<?> appWidgetClass) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager appWidgetManager = null;

            try {
                appWidgetManager = AppWidgetManager.getInstance(context);
                ComponentName componentName = new ComponentName(context, appWidgetClass);
                Intent intent = new Intent(context, InfoBroadcastReceiver.class);
                intent.setAction("com.smart.system.info.ADD_APPWIDGET_CALLBACK");
                int flag =PendingIntent.FLAG_UPDATE_CURRENT;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    // From API 31 a PendingIntent must state its mutability; mutable lets the
                    // system add extras to this callback intent when it fires.
                    flag = flag | PendingIntent.FLAG_MUTABLE;
                }
                // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses and updates the
                // same PendingIntent.
                PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, intent, flag);
                boolean result = appWidgetManager.requestPinAppWidget(componentName, null, successCallback);
                DebugLogUtil.d(TAG, "requestPinAppWidget...result:%s", result);
                return result;
            } catch (Exception e) {
                DebugLogUtil.d(TAG, "requestPinAppWidget Exception", e);
            }
        }

        return false;
    }

    /**
     * Runs the pin flow, then reports the widget class's simple name, the caller-supplied origin
     * and the resulting SetWidgetResult string as event "info_set_widget_result".
     */
    public static void setWidget(Context context, String from, Class<?> appWidgetClass) {
        String setResult = gotoSetWidget(context, appWidgetClass);
        Context cloudContext = CommonLibManager.getContext();
        DataMap dm = DataMap.create();
        dm.putString("whichWidget", appWidgetClass.getSimpleName());
        dm.putString("from", from);
        dm.putString("result", setResult);
        StatsAgent2.onEvent(cloudContext, "info_set_widget_result", dm);
    }

    /**
     * Null until the first isXiaoMiBrand call; from then on it holds the device check for the
     * process.
     */
    private static Boolean isXiaoMiBrand;

    public static boolean isXiaoMiBrand() {
        if (isXiaoMiBrand == null) {
            // Lowercasing makes the match case-insensitive, and a hit in any one of manufacturer,
            // brand or model counts.
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            String brand = Build.BRAND.toLowerCase();
            String model = Build.MODEL.toLowerCase();

            isXiaoMiBrand = manufacturer.contains("xiaomi") || brand.contains("xiaomi") || model.contains("xiaomi");
        }
        return isXiaoMiBrand;
    }


    private static Boolean sSupportDirectlySetWidget;

    public static void setSupportDirectlySetWidget(boolean result) {
        sSupportDirectlySetWidget = result;
    }

    /**
     * Reports, without opening any screen or toast, whether a direct pin looks possible. It
     * returns false where BrandUtils.isVivo() holds, and false below API 26 or without launcher
     * pin support. On brand-matched devices it is true only when op 10017 reads MODE_ALLOWED; a
     * reflection failure yields -1, so false.
     */
    public static boolean supportDirectlySetWidget() {
        if(BrandUtils.isVivo()) {
            return false;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && AppWidgetManager.getInstance(CommonLibManager.getContext()).isRequestPinAppWidgetSupported()) {
            if(isXiaoMiBrand()) {
                int result = AppWidgetUtils.checkOpNoThrowForXiaomi(CommonLibManager.getContext(), 10017);
                return result == AppOpsManager.MODE_ALLOWED;
            } else {
                return true;
            }
        }
        return false;
    }
    /**
     * True only in a process whose name ends in ":widgetProvider"; a null process name gives
     * false.
     */
    public static boolean isWidgetProviderProcess() {
        String processName = CommonUtils2.getProcessName(CommonLibManager.getContext());
        if(processName != null) {
            return processName.endsWith(":widgetProvider");
        }
        return false;
    }
    /**
     * Filled lazily by checkOpNoThrowForXiaomi and reused on later calls.
     */
    private static Method Method_checkOpNoThrow;

    /**
     * A widget counts as enabled when at least one instance of this provider is bound, that is,
     * when getAppWidgetIds returns a non-empty array.
     */
    public static boolean isEnabled(Context context, Class<?> appWidgetClass) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, appWidgetClass);

        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        return appWidgetIds != null && appWidgetIds.length > 0;
    }
}
