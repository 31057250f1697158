/*
 * Hands out one download controller per news item through a single lazily created instance.
 * buildController first drops controllers whose state is 7. It then unbinds other items'
 * controllers from the requested layout. Finally it returns the controller already registered for
 * the item's id, or creates and registers a new one. All controllers built here share the same
 * main-looper Handler.
 */
package gg.gg.gg.lflw.gg.infostream.appdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import gg.gg.gg.lflw.gg.infostream.download.DownloadLayout;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;

import java.util.ArrayList;
import java.util.List;

public final class AppDownloadControlManager {
    private static final String TAG = "AppDownloadControlManag";

    private Context mContext;
    /**
     * Bound to the main looper and passed to every controller this manager creates.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    private AppDownloadControlManager(Context context){
        this.mContext = context;
    }

    private static AppDownloadControlManager appDownloadControlManager = null;

    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static AppDownloadControlManager getInstance(Context context){
        if(appDownloadControlManager == null){
            synchronized (AppDownloadControlManager.class){
                if(appDownloadControlManager == null){
                    appDownloadControlManager = new AppDownloadControlManager(context);
                }
            }
        }
        return appDownloadControlManager;
    }

    /**
     * When filled only through buildController, this list holds at most one controller per news
     * id.
     */
    private List<AppDownloadController> controllerList = new ArrayList<>();

    public AppDownloadController buildController(InfoStreamNewsBean infoStreamNewsBean, String scenesId, DownloadLayout downloadLayout) {
        //移除状态为7的控制器
        for (int i = controllerList.size()-1;i >= 0; i--){
            AppDownloadController controller = controllerList.get(i);
            if(controller.getCurrentState() == 7) {
                controllerList.remove(controller);
            }
        }
        //解绑占用同一布局的其他控制器
        for (int i = controllerList.size()-1;i >= 0; i--){
            AppDownloadController controller = controllerList.get(i);
            // For example, if layout L shows item A and the call asks for item B with L, A's
            // controller is unbound so only B's drives L.
            if (controller.getInfoStreamNewsBean() != null && !controller.getInfoStreamNewsBean().getId().equals(infoStreamNewsBean.getId())
                    && controller.getDownloadLayout() == downloadLayout) {
                controller.unBindLayout();
            }
        }
        //创建或者获取
        for (int i = controllerList.size()-1;i >= 0; i--){
            AppDownloadController controller = controllerList.get(i);
            if (controller.getInfoStreamNewsBean() != null && controller.getInfoStreamNewsBean().getId().equals(infoStreamNewsBean.getId())) {
                return controller;
            }
        }
        // Reached only when no registered controller has a matching id.
        AppDownloadController controller = new AppDownloadController(mContext, infoStreamNewsBean,scenesId, downloadLayout, mHandler);
        controllerList.add(controller);
        return controller;
    }

}
