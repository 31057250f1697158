/*
 * Keeps one shared registry of download controllers, each tied to a news item and a layout, and
 * returns the controller for an item. buildController prunes installed controllers and detaches
 * other items' controllers from the requested layout. It then reuses the controller with the same
 * item id or creates and registers one.
 */
package ticl.h.h.h.h.infostream.appdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.infostream.download.DownloadLayout;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;

public final class AppDownloadControlManager {
    private static final String TAG = "AppDownloadControlManag";
    private static AppDownloadControlManager appDownloadControlManager;

    private Context mContext;
    /**
     * Main-looper handler shared by every controller this manager creates.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private List<AppDownloadController> controllerList = new ArrayList<>();

    private AppDownloadControlManager(Context context) {
        mContext = context;
    }

    public static AppDownloadControlManager getInstance(Context context) {
        if (appDownloadControlManager == null) {
            synchronized (AppDownloadControlManager.class) {
                if (appDownloadControlManager == null) {
                    // Only the first caller's context is kept; later calls return this instance
                    // whatever context they pass.
                    appDownloadControlManager = new AppDownloadControlManager(context);
                }
            }
        }
        return appDownloadControlManager;
    }

    public AppDownloadController buildController(InfoStreamNewsBean infoStreamNewsBean, String sourceChannel,
                                                 DownloadLayout downloadLayout) {
        // Walking backwards keeps the remaining indices valid while entries are removed.
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getCurrentState() == ApkState.INSTALLED) {
                controllerList.remove(controller);
            }
        }

        // A layout that shows item B and is now asked for item A is unbound from B's controller,
        // so only one controller drives each layout.
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getInfoStreamNewsBean() != null && !controller.getInfoStreamNewsBean().getId()
                    .equals(infoStreamNewsBean.getId()) && controller.getDownloadLayout() == downloadLayout) {
                controller.unBindLayout();
            }
        }

        // A controller already made for this id is reused instead of building a second one.
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getInfoStreamNewsBean() != null && controller.getInfoStreamNewsBean().getId()
                    .equals(infoStreamNewsBean.getId())) {
                return controller;
            }
        }

        // New controllers are kept in the list so later calls for the same id find them.
        AppDownloadController controller = new AppDownloadController(mContext, infoStreamNewsBean,
                sourceChannel, downloadLayout, mHandler);
        controllerList.add(controller);
        return controller;
    }
}
