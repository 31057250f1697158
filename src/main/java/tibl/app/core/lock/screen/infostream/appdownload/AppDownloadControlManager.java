/*
 * Keeps one shared registry of AppDownloadController objects keyed by news item id, for list items
 * that reuse DownloadLayout views. Each buildController call drops INSTALLED controllers, unbinds
 * other items' controllers holding the same layout, then returns the item's existing controller or
 * registers a new one. New controllers share the main-looper Handler and the first Context given.
 */
package tibl.app.core.lock.screen.infostream.appdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.infostream.download.DownloadLayout;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;

public final class AppDownloadControlManager {
    private static final String TAG = "AppDownloadControlManag";
    private static AppDownloadControlManager appDownloadControlManager;

    private Context      mContext;
    private Handler      mHandler = new Handler(Looper.getMainLooper());
    private List<AppDownloadController> controllerList = new ArrayList<>();

    private AppDownloadControlManager(Context context) {
        mContext = context;
    }

    /**
     * Lazy creation on first call; a context passed on any later call is ignored.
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

    public AppDownloadController buildController(InfoStreamNewsBean bean, String tmpPath, DownloadLayout layout) {
        //移除已安装状态的controller
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getCurrentState() == ApkState.INSTALLED) {
                // Walking the list backwards means each removal cannot shift entries not yet
                // visited.
                controllerList.remove(controller);
            }
        }
        //其他item的controller若引用了同一个downloadLayout，则解除绑定
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller = controllerList.get(i);
            // A controller for the same item keeps its layout; only other items' controllers are
            // unbound, so a recycled view serves one item.
            if (controller.getInfoStreamNewsBean() != null && !controller.getInfoStreamNewsBean().getId().equals(bean.getId())) {
                if (controller.getDownloadLayout() == layout) {//如果能找到当前同一个view，则调用unbindlayout
                    controller.unBindLayout();
                }
            }
        }
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getInfoStreamNewsBean() != null
                    && controller.getInfoStreamNewsBean().getId().equals(bean.getId())) {
                // The existing controller is returned as is; the layout argument is not applied to
                // it here.
                return controller;
            }
        }

        AppDownloadController controller = new AppDownloadController(mContext, bean,
                tmpPath, layout, mHandler);
        // Registered so later calls with the same item id reuse this controller.
        controllerList.add(controller);

        return controller;
    }

}
