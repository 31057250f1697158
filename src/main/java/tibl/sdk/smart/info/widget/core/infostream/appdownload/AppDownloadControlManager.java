/*
 * Keeps one shared list of download controllers per process and hands out a controller for each
 * news item id. buildController runs three passes before creating anything. It first drops
 * controllers in the INSTALLED state. It then unbinds the given layout from any controller of a
 * different item. Finally it returns the existing controller for the same id, or makes a new one.
 * Each new controller gets the manager's context and its main-looper handler.
 */
package tibl.sdk.smart.info.widget.core.infostream.appdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import tibl.g.g.g.g.a.infostream.download.DownloadLayout;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;

public final class AppDownloadControlManager {
    private static final String TAG = "AppDownloadControlManag";
    private Context mContext;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private List<AppDownloadController> controllerList = new ArrayList<>();
    private static AppDownloadControlManager appDownloadControlManager;

    private AppDownloadControlManager(Context context) {
        mContext = context;
    }

    /**
     * Lazy singleton with double-checked locking; only the context from the first call is kept,
     * and later context arguments are ignored.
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

    public AppDownloadController buildController(InfoStreamNewsBean bean, String memberId, DownloadLayout downloadLayout) {
        // Drop controllers whose app is already installed
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getCurrentState() == ApkState.INSTALLED) {
                // Walking from the end means removing an entry does not shift any index still to
                // be visited.
                controllerList.remove(controller);
            }
        }
        // Detach the layout from controllers that belong to another item
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController appDownloadController = controllerList.get(i);
            // Layouts are compared by reference, so a recycled layout keeps driving only the item
            // it now shows.
            if (appDownloadController.getInfoStreamNewsBean() != null && !appDownloadController.getInfoStreamNewsBean().getId().equals(bean.getId()) && appDownloadController.getDownloadLayout() == downloadLayout) {
                appDownloadController.unBindLayout();
            }
        }
        // Reuse an existing controller for the same item
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getInfoStreamNewsBean() != null && controller.getInfoStreamNewsBean().getId().equals(bean.getId())) {
                // A reused controller keeps its first memberId and layout; the arguments given
                // here are not applied to it.
                return controller;
            }
        }
        AppDownloadController controller = new AppDownloadController(mContext, bean, memberId, downloadLayout, mHandler);
        controllerList.add(controller);
        return controller;
    }

}
