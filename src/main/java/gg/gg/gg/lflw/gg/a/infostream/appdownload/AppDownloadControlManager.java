/*
 * Hands out one download controller per news item id from a single shared manager. Each
 * buildController call first prunes controllers in state 7, then unbinds the given layout from
 * controllers of other items, then returns an existing controller for the id or creates and
 * records a new one. New controllers share the manager's main-looper handler and the context from
 * the first getInstance call.
 */
package gg.gg.gg.lflw.gg.a.infostream.appdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import gg.gg.gg.lflw.gg.a.infostream.download.DownloadLayout;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;

import java.util.ArrayList;
import java.util.List;

public final class AppDownloadControlManager {
    private final static String TAG = "AppDownloadControlManag";
    private static AppDownloadControlManager appDownloadControlManager = null;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;

    private AppDownloadControlManager(Context context) {
        this.mContext = context;
    }

    /**
     * Only the first call's context is stored; contexts passed later are ignored.
     */
    public static AppDownloadControlManager getInstance(Context context) {
        if(appDownloadControlManager == null) {
            synchronized(AppDownloadControlManager.class) {
                if(appDownloadControlManager == null) {
                    appDownloadControlManager = new AppDownloadControlManager(context);
                }
            }
        }

        return appDownloadControlManager;
    }

    /**
     * Holds controllers made by buildController; an entry leaves only when a later call finds it
     * in state 7.
     */
    private List<AppDownloadController> controllerList = new ArrayList<>();

    public AppDownloadController buildController(InfoStreamNewsBean infoStreamNewsBean,String sid,DownloadLayout downloadLayout){
        // Drop controllers whose state is 7
        for (int i = controllerList.size()-1;i >= 0;i--) {
            // Walking backward keeps the remaining indices valid while entries are removed.
            AppDownloadController controller = controllerList.get(i);
            if (controller.getCurrentState() == 7){
                controllerList.remove(controller);
            }
        }
        // Release the layout from controllers bound to a different item
        for (int i = controllerList.size()-1;i >= 0;i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getInfoStreamNewsBean() != null
                    && !controller.getInfoStreamNewsBean().getId().equals(infoStreamNewsBean.getId())
                    && controller.getDownloadLayout() == downloadLayout){
                controller.unBindLayout();
            }
        }
        // Reuse an existing controller for the same item
        for (int i = controllerList.size()-1;i >= 0;i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getInfoStreamNewsBean() != null
                    && controller.getInfoStreamNewsBean().getId().equals(infoStreamNewsBean.getId())){
                // The found controller keeps its original sid and layout; the ones passed here are
                // not applied to it.
                return controller;
            }
        }
        AppDownloadController tempController = new AppDownloadController(mContext,infoStreamNewsBean, sid, downloadLayout,mHandler);
        controllerList.add(tempController);

        return tempController;
    }

}
