/*
 * Keeps one process-wide manager that holds an AppDownloadController for each news item id.
 * buildController first drops controllers whose state is INSTALLED. It then unbinds any controller
 * for a different news item that is still bound to the same DownloadLayout. Finally it returns the
 * existing controller for the bean's id, or creates and stores a new one. Every controller it
 * creates shares the single main-looper Handler.
 */
package ticl.c.c.c.c.infostream.appdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.infostream.download.DownloadLayout;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;

public final class AppDownloadControlManager {

    private static final String TAG = "AppDownloadControlManag";

    private static AppDownloadControlManager appDownloadControlManager;

    private Context mContext;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private List<AppDownloadController> controllerList = new ArrayList<>();

    private AppDownloadControlManager(Context context) {
        this.mContext = context;
    }

    /**
     * Only the context from the first call is stored; context arguments on later calls are
     * ignored.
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

    public AppDownloadController buildController(InfoStreamNewsBean bean, String tigId, DownloadLayout downloadLayout) {
        // 先清除已安装的下载控制器
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController appDownloadController = controllerList.get(i);
            if (appDownloadController.getCurrentState() == ApkState.INSTALLED) {
                // Walking from the end keeps the indices still to visit valid after a removal.
                controllerList.remove(appDownloadController);
            }
        }

        /**
         * 当前新闻所绑定的布局与下载进度ui有所不同,需要解绑后再绑定新的布局
         */
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController appDownloadController = controllerList.get(i);
            if (appDownloadController.getInfoStreamNewsBean() != null
                    && !appDownloadController.getInfoStreamNewsBean().getId().equals(bean.getId())
                    && appDownloadController.getDownloadLayout() == downloadLayout) {
                // This frees a reused layout for the controller returned below; a controller for
                // the same id keeps its binding.
                appDownloadController.unBindLayout();
            }
        }

        // 检查是否已存在同一条新闻的控制器
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController appDownloadController = controllerList.get(i);
            if(appDownloadController.getInfoStreamNewsBean() != null) {
                if (appDownloadController.getInfoStreamNewsBean().getId().equals(bean.getId())) {
                    // The existing controller is returned as is, so its layout and tigId are not
                    // changed here.
                    return appDownloadController;
                }
            }
        }
        // 如果不存在就新建并保存
        AppDownloadController appDownloadController = new AppDownloadController(mContext, bean, tigId, downloadLayout, mHandler);
        controllerList.add(appDownloadController);
        return appDownloadController;
    }

}
