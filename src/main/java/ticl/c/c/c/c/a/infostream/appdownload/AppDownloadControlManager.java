/*
 * Keeps one shared list of AppDownloadController objects keyed by news item id and hands them to
 * download layouts. buildController first drops controllers whose state is INSTALLED, then unbinds
 * any controller for a different item that still holds the requested layout, and finally returns
 * the existing controller for the item or creates, registers and returns a new one. Every
 * controller built here shares the manager's main-looper Handler.
 */
package ticl.c.c.c.c.a.infostream.appdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.a.infostream.download.DownloadLayout;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;

public final class AppDownloadControlManager {

    private static final String TAG = "AppDownloadControlManag";
    private static AppDownloadControlManager appDownloadControlManager;
    private Context mContext;
    /**
     * Bound to the main looper, so anything controllers post through it runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private AppDownloadControlManager(Context context) {
        this.mContext = context;
    }

    /**
     * Holds at most one controller per news item id, because buildController returns a match
     * before adding.
     */
    private List<AppDownloadController> controllerList = new ArrayList<>();


    /**
     * Lazily creates the singleton with double-checked locking; only the first call's Context is
     * kept.
     */
    public static AppDownloadControlManager getInstance(Context mContext) {
        if (appDownloadControlManager == null) {
            synchronized (AppDownloadControlManager.class) {
                if (appDownloadControlManager == null) {
                    appDownloadControlManager = new AppDownloadControlManager(mContext);
                }
            }
        }
        return appDownloadControlManager;
    }

    public AppDownloadController buildController(
            InfoStreamNewsBean infoStreamNewsBean,
            String imgUrl, DownloadLayout downloadlayout) {

        // Walks backward so each removal doesn't shift entries not yet visited.
        for (int i = controllerList.size()-1; i >= 0 ; i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getCurrentState() == ApkState.INSTALLED) {
                controllerList.remove(controller);
            }
        }
        //unbindLayoutController
        for (int i = controllerList.size()-1; i >= 0 ; i--) {
            AppDownloadController controller = controllerList.get(i);
            // A layout showing another item's id is detached from that item's controller.
            if (controller.getInfoStreamNewsBean() != null && !controller.getInfoStreamNewsBean().getId().equals(infoStreamNewsBean.getId())
                    && controller.getDownloadLayout() == downloadlayout) {
                controller.unBindLayout();
            }
        }

        for (int i = controllerList.size()-1; i >= 0 ; i--) {
            AppDownloadController controller = controllerList.get(i);
            // An existing controller is returned as is; nothing here rebinds it to downloadlayout.
            if (controller.getInfoStreamNewsBean() != null && controller.getInfoStreamNewsBean().getId().equals(infoStreamNewsBean.getId())) {
                return controller;
            }
        }
        //创建控制器
        AppDownloadController appDownloadController = new AppDownloadController(mContext,infoStreamNewsBean,imgUrl,downloadlayout,mHandler);
        //加入队列
        controllerList.add(appDownloadController);
        return appDownloadController;

    }
}
