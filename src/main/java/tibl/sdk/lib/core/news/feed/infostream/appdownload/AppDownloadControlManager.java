/*
 * Keeps one process-wide list of download controllers and hands out one controller per news item
 * id. buildController first drops controllers that report INSTALLED, then unbinds other items'
 * controllers from the requested layout, then reuses a controller with the same item id or creates
 * and stores a new one.
 */
package tibl.sdk.lib.core.news.feed.infostream.appdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.lib.core.news.feed.infostream.download.DownloadLayout;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;

public final class AppDownloadControlManager {

    /**
     * Created lazily by getInstance and never replaced.
     */
    private static AppDownloadControlManager appDownloadControlManager;

    private Context mContext;
    private List<AppDownloadController> controllerList;
    private Handler mHandler;

    private static final String TAG = "AppDownloadControlManag";

    private AppDownloadControlManager(Context context) {
        // Bound to the main looper so every controller built here shares one main-thread handler.
        mHandler = new Handler(Looper.getMainLooper());
        controllerList = new ArrayList<>();
        mContext = context;
    }

    /**
     * Only the context from the first call is kept; later calls' contexts are ignored.
     */
    public static AppDownloadControlManager getInstance(Context context) {
        if (appDownloadControlManager == null) {
            synchronized (AppDownloadControlManager.class) {
                if (appDownloadControlManager == null) {
                    appDownloadControlManager =new AppDownloadControlManager(context);
                }
            }
        }
        return appDownloadControlManager;
    }

    public AppDownloadController buildController(InfoStreamNewsBean infoStreamNewsBean, String dataKey, DownloadLayout downloadLayout) {
        // drop controllers whose app is already installed
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController appDownloadController = controllerList.get(i);
            if (appDownloadController.getCurrentState() == ApkState.INSTALLED) {
                // Walking from the end keeps the remaining indexes valid after a removal.
                controllerList.remove(appDownloadController);
            }
        }
        // a layout reused for another item is released from its old controller
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController appDownloadController = controllerList.get(i);
            // Controllers with no bean are skipped here and in the lookup below.
            if (appDownloadController.getInfoStreamNewsBean() != null&&!appDownloadController.getInfoStreamNewsBean().getId().equals(infoStreamNewsBean.getId())) {
                // Compared by reference, so only this exact layout instance is released.
                if(appDownloadController.getDownloadLayout() == downloadLayout) {
                    appDownloadController.unBindLayout();
                }
            }
        }
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController appDownloadController = controllerList.get(i);
            if (appDownloadController.getInfoStreamNewsBean() != null&& appDownloadController.getInfoStreamNewsBean().getId().equals(infoStreamNewsBean.getId())) {
                // A reused controller keeps its own dataKey and layout; the dataKey and
                // downloadLayout passed in are not applied to it.
                return appDownloadController;
            }
        }
        AppDownloadController appDownloadController = new AppDownloadController(this.mContext, infoStreamNewsBean, dataKey, downloadLayout, mHandler);
        controllerList.add(appDownloadController);
        return appDownloadController;
    }
}
