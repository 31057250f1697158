/*
 * Keeps one shared list of download controllers, one per news bean, and hands them out so that a
 * reused layout drives only one bean's download at a time. Each buildController call first drops
 * controllers whose state is installed. It then unbinds the given layout from controllers of other
 * beans. Finally it returns the existing controller for the bean's id, or creates, stores and
 * returns a new one. All controllers share the manager's context and a main-thread handler.
 */
package ticl.sdk.core.lib.prirera.keyguard.infostream.appdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.a.infostream.download.DownloadLayout;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;

/**
 * 封装广告所有控制对象，统一控制
 */
public final class AppDownloadControlManager {
    private static final String TAG = "AppDownloadControlManag";
    /**
     * Single instance created lazily by getInstance; the context given on that first call is the
     * one every controller receives.
     */
    private static AppDownloadControlManager appDownloadControlManager;
    private Context mContext;
    private Handler mHandler;
    /**
     * Controllers handed out so far, at most one per bean id, since buildController returns an
     * existing match before it adds a new one.
     */
    private List<AppDownloadController> controllerList;

    private AppDownloadControlManager(Context context) {
        // Every controller gets this handler, so work it posts runs on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
        controllerList = new ArrayList<>();
        mContext = context;
    }

    public static AppDownloadControlManager getInstance(Context context) {
        if (appDownloadControlManager == null) {
            synchronized (AppDownloadControlManager.class) {
                if (appDownloadControlManager == null) {
                    // Later calls return this instance and ignore their context argument.
                    appDownloadControlManager = new AppDownloadControlManager(context);
                }
            }
        }
        return appDownloadControlManager;
    }

    /**
     * @param layout 这里采用了复用技术即：存在一个layout 对应多个界面数据
     *               bindLayout 判断如果这时的layout 和其他InfoStreamNewsBean 关联，
     *               则解除其绑定，因为这个原因就不存在一个InfoStreamNewsBean 绑定多个Layout,
     *               这样只需要每个界面共有一个controller,不需要使remove 将该当前界面对应的controller,
     *               同时不存在两个界面绑定同一个Layout,所以控制和下载状态一一映射。
     */
    public AppDownloadController buildController(InfoStreamNewsBean infoStreamNewsBean, String id, DownloadLayout layout) {
        // 1.first remove all Controller that has installed
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            // Walking from the end keeps the remaining indices valid while entries are removed.
            AppDownloadController ctrl = controllerList.get(i);
            if (ctrl.getCurrentState() == ApkState.INSTALLED) {
                controllerList.remove(ctrl);
            }
        }
        // 2.unbind the layout from controllers of other beans
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getInfoStreamNewsBean() != null) {
                // Ids are compared with equals, so a stored bean's id must be non-null;
                // controllers without a bean are skipped.
                if (!controller.getInfoStreamNewsBean().getId().equals(infoStreamNewsBean.getId())) {
                    // Identity check: only the very same layout object is unbound, so one layout
                    // never stays bound to two beans.
                    if (controller.getDownloadLayout() == layout) {
                        controller.unBindLayout();
                    }
                }
            }
        }
        // 3.reuse an existing controller for the same bean
        for (int i = controllerList.size() - 1; i >= 0; i--) {
            AppDownloadController controller = controllerList.get(i);
            if (controller.getInfoStreamNewsBean() != null) {
                if (controller.getInfoStreamNewsBean().getId().equals(infoStreamNewsBean.getId())) {
                    // The stored controller is returned unchanged; this method does not apply the
                    // given id or layout to it.
                    return controller;
                }
            }
        }
        // No controller matched the bean id, so a new one bound to the layout is stored for later
        // reuse.
        AppDownloadController controller = new AppDownloadController(mContext, infoStreamNewsBean, id, layout, mHandler);
        controllerList.add(controller);
        return controller;
    }
}
