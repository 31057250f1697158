/*
 * Keeps one shared list of AppDownloadController objects, at most one per news record id, and
 * hands them to download layouts. Each buildController call drops installed controllers, unbinds
 * other records' controllers from the requested layout, then reuses or creates the record's
 * controller. Every controller shares one main-looper Handler and the Context from the first
 * getInstance call.
 */
package com.smart.system.infostream.appdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smart.system.infostream.download.DownloadLayout;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

import java.util.ArrayList;
import java.util.List;

public final class AppDownloadControlManager {
    private static final String TAG = "AppDownloadControlManag";
    private static AppDownloadControlManager appDownloadControlManager = null;
    private Handler mHandler;
    private Context mContext;
    private List<AppDownloadController> controllerList;

    /**
     * Double-checked creation; the context passed on later calls is ignored.
     */
    public static AppDownloadControlManager getInstance(Context context) {
        if (appDownloadControlManager == null) {
            synchronized (AppDownloadControlManager.class) {
                if (appDownloadControlManager == null) {
                    appDownloadControlManager = new AppDownloadControlManager(context);
                }
            }
        }
        return appDownloadControlManager;
    }

    private AppDownloadControlManager(Context context) {
        mHandler = new Handler(Looper.getMainLooper());
        controllerList = new ArrayList<>();
        mContext = context;
    }

    public AppDownloadController buildController(InfoStreamNewsBean newRecord, String uniqueUrl, DownloadLayout downloadLayout) {
        //移除已安装
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getCurrentState() == ApkState.INSTALLED) {
                controllerList.remove(controller);
            }
        }

        //解除已绑定图标
        for (int j = controllerList.size() - 1; j >= 0; j--) {
            AppDownloadController controller = controllerList.get(j);
            if (controller.getInfoStreamNewsBean() != null) {
                // Example: if layout L showed record A and is now asked for record B, A's
                // controller is unbound from L. Record ids must be non-null here.
                if (!controller.getInfoStreamNewsBean().getId().equals(newRecord.getId()) && controller.getDownloadLayout() == downloadLayout) {
                    controller.unBindLayout();
                }
            }
        }

        //返回已有的控制器
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getInfoStreamNewsBean() != null && controller.getInfoStreamNewsBean().getId().equals(newRecord.getId())) {
                // The existing controller is returned unchanged; uniqueUrl and downloadLayout are
                // not applied to it.
                return controller;
            }
        }
        AppDownloadController appDownloadController = new AppDownloadController(mContext, newRecord, uniqueUrl, downloadLayout, mHandler);
        // Stored so later calls for the same record id get this controller.
        controllerList.add(appDownloadController);
        return appDownloadController;
    }

}
