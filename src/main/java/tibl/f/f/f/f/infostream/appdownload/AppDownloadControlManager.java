/*
 * Keeps one process-wide list of download controllers and hands each caller the controller for a
 * news item's id. buildController first prunes controllers in state 7, then detaches the requested
 * layout from controllers of other items, then reuses a controller with the same item id or
 * creates and registers a new one. Only getInstance locks; the list itself is not guarded.
 */
package tibl.f.f.f.f.infostream.appdownload;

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
    private Context mContext;

    /**
     * Created on the main looper and passed to every controller built here, so their posted work
     * runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private AppDownloadControlManager(Context context) {
        mContext = context;
    }

    /**
     * Only the context from the first call is stored; contexts passed later are ignored.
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

    private List<AppDownloadController> controllerList = new ArrayList<>();

    public AppDownloadController buildController(InfoStreamNewsBean infoStreamNewsBean, String adType, DownloadLayout downloadLayout) {
        //清除状态为7的下载器
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getCurrentState() == 7) {
                controllerList.remove(controller);
            }
        }

        //解绑相同的布局
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getInfoStreamNewsBean() == null)
                continue;
            // Example: a recycled layout L that showed item A is now requested for item B, so A's
            // controller unbinds from L. Layouts are compared by identity.
            if (!controller.getInfoStreamNewsBean().getId().equals(infoStreamNewsBean.getId()) && controller.getDownloadLayout() == downloadLayout) {
                controller.unBindLayout();
            }
        }


        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getInfoStreamNewsBean() == null)
                continue;
            // A reused controller is returned as is; the adType and layout passed in this call are
            // not applied to it.
            if (controller.getInfoStreamNewsBean().getId().equals(infoStreamNewsBean.getId())) {
                return controller;
            }
        }
        AppDownloadController downloadController = new AppDownloadController(mContext, infoStreamNewsBean, adType, downloadLayout, mHandler);
        controllerList.add(downloadController);
        return downloadController;
    }

}
