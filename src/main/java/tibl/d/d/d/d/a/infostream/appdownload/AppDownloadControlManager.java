/*
 * Keeps one process-wide list of AppDownloadController objects and hands out a controller per news
 * item. buildController first drops controllers in the INSTALLED state. It then unbinds any
 * controller for a different item that holds the same DownloadLayout. Finally it returns the
 * stored controller for the item's id, or creates, stores and returns a new one. Every new
 * controller gets the shared main-looper Handler and the context from the first getInstance call.
 */
package tibl.d.d.d.d.a.infostream.appdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.a.infostream.download.DownloadLayout;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;

public final class AppDownloadControlManager {
    private static final String TAG = "AppDownloadControlManag";
    private static AppDownloadControlManager appDownloadControlManager;
    private Context mContext;
    private Handler mHandler;
    private  List<AppDownloadController> controllerList;

    private AppDownloadControlManager(Context context) {
        mHandler = new Handler(Looper.getMainLooper());
        controllerList = new ArrayList<>();
        mContext = context;
    }

    /**
     * Lazy singleton with a double check; the context passed on later calls is ignored, so the
     * first caller's context is kept.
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

    public  AppDownloadController buildController(InfoStreamNewsBean infoStreamNewsBean, String apkInstallDesc, DownloadLayout downloadLayout) {

        //删除已安装的apk.

        for(int index = controllerList.size() - 1;index >= 0;index--){
            // Walking from the end means removing an element does not shift the ones still to be
            // visited.
            AppDownloadController controller = controllerList.get(index);
            if(controller.getCurrentState() == ApkState.INSTALLED){
                controllerList.remove(controller);
            }
        }


        //解除正在使用同一个布局的按钮

        for(int index = controllerList.size() - 1;index >= 0;index--){
            AppDownloadController controller = controllerList.get(index);
            InfoStreamNewsBean newsBean = controller.getInfoStreamNewsBean();
            // Layouts are compared by reference, and a controller whose bean is null is skipped,
            // so it keeps its layout.
            if(newsBean != null &&
                    !newsBean.getId().equals(infoStreamNewsBean.getId())&&
                    controller.getDownloadLayout() == downloadLayout){
                controller.unBindLayout();
            }
        }

        //返回已有的控制器

        for(int index = controllerList.size() - 1;index >= 0;index--){
            AppDownloadController controller = controllerList.get(index);
            InfoStreamNewsBean newsBean = controller.getInfoStreamNewsBean();
            if(newsBean != null &&
                    newsBean.getId().equals(infoStreamNewsBean.getId())){
                return controller;
            }
        }



        // Reached only when no stored controller's bean has the same id.
        AppDownloadController controller = new AppDownloadController(mContext, infoStreamNewsBean, apkInstallDesc, downloadLayout, mHandler);
        controllerList.add(controller);
        return controller;
    }
}
