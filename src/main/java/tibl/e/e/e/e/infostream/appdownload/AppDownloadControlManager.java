/*
 * Keeps one process-wide list of download controllers and hands out the controller for a news
 * item. Each controller is tied to a news item and a download layout. buildController first drops
 * installed controllers, then unbinds the given layout from controllers of other items. It then
 * reuses a controller whose item id matches, or creates and stores a new one. All controllers
 * share one main-thread handler.
 */
package tibl.e.e.e.e.infostream.appdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.infostream.download.DownloadLayout;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;

public final class AppDownloadControlManager {
    private static final String TAG = "AppDownloadControlManag";
    private Context mContext;

    private static AppDownloadControlManager appDownloadControlManager;

    private Handler mHandler;

    private List<AppDownloadController> controllerList;

    private AppDownloadControlManager(Context context) {
        mHandler = new Handler(Looper.getMainLooper());
        controllerList = new ArrayList<AppDownloadController>();
        mContext = context;
    }

    /**
     * Only the context passed on the first call is kept; contexts passed later are ignored.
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

    public AppDownloadController buildController(InfoStreamNewsBean infoStreamNewsBean, String key, DownloadLayout downloadLayout) {

        //清理已经安装的数据
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller1 = controllerList.get(i);
            if (controller1.getCurrentState() == ApkState.INSTALLED) {
                controllerList.remove(controller1);
            }
        }

        //如果下载的layout和别的app关联了，应该解除绑定
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller1 = controllerList.get(i);
            if (controller1.getInfoStreamNewsBean() != null) {
                // Ids are compared with equals, so the passed bean and its id must be non-null.
                if (!controller1.getInfoStreamNewsBean().getId().equals(infoStreamNewsBean.getId())) {
                    // Layouts are matched by identity, so only this exact view instance is
                    // unbound.
                    if (controller1.getDownloadLayout() == downloadLayout) {
                        controller1.unBindLayout();
                    }
                }
            }

        }


        // A matching controller is returned as is; the passed key and layout are not applied to it
        // here.
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller1 = controllerList.get(i);
            if (controller1.getInfoStreamNewsBean() != null && controller1.getInfoStreamNewsBean().getId().equals(infoStreamNewsBean.getId())) {
                return controller1;
            }
        }

        // New controllers receive the shared main-looper handler created in the constructor.
        AppDownloadController controller = new AppDownloadController(mContext, infoStreamNewsBean, key, downloadLayout, mHandler);
        controllerList.add(controller);
        return controller;
    }

}
