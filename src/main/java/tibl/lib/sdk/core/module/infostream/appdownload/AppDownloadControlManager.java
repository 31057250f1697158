/*
 * Keeps one shared registry of app download controllers and hands a controller to each feed item.
 * Callers ask buildController for a controller for a news item and a download layout. Installed
 * entries are pruned, a layout shared with another item is unbound from that item's controller,
 * and an existing controller for the same item id is reused before a new one is made.
 */
package tibl.lib.sdk.core.module.infostream.appdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import tibl.lib.sdk.core.module.infostream.download.DownloadLayout;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;

public final class AppDownloadControlManager {
    private static final String TAG = "AppDownloadControlManag";
    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    private static AppDownloadControlManager appDownloadControlManager;
    /**
     * buildController adds a controller only when none in the list matches the item's id.
     */
    private List<AppDownloadController> controllerList = new ArrayList();
    private Context mContext;
    /**
     * A main-looper handler shared by every controller this manager creates.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private AppDownloadControlManager(Context context) {
        this.mContext = context;
    }

    /**
     * Only the context from the first call is kept; contexts passed later are ignored.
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

    public AppDownloadController buildController(InfoStreamNewsBean infoStreamNewsBean, String str, DownloadLayout downloadLayout) {
        // Drop controllers whose app is already installed
        for (int size = this.controllerList.size() - 1; size >= 0; size--) {
            // Backward iteration lets removal happen without skipping the element after the
            // removed one.
            AppDownloadController appDownloadController = this.controllerList.get(size);
            if (appDownloadController.getCurrentState() == ApkState.INSTALLED) {
                this.controllerList.remove(appDownloadController);
            }
        }
        // Release the layout from controllers of other items that still hold it
        for (int size2 = this.controllerList.size() - 1; size2 >= 0; size2--) {
            AppDownloadController appDownloadController2 = this.controllerList.get(size2);
            // Unbinds only when the controller has an item, that item's id differs, and it holds
            // this same layout object, so a recycled layout belongs to one item at a time.
            if (!(appDownloadController2.getInfoStreamNewsBean() == null || appDownloadController2.getInfoStreamNewsBean().getId().equals(infoStreamNewsBean.getId()) || appDownloadController2.getDownloadLayout() != downloadLayout)) {
                appDownloadController2.unBindLayout();
            }
        }
        // Reuse an existing controller for the same item
        for (int size3 = this.controllerList.size() - 1; size3 >= 0; size3--) {
            AppDownloadController appDownloadController3 = this.controllerList.get(size3);
            if (appDownloadController3.getInfoStreamNewsBean() != null && appDownloadController3.getInfoStreamNewsBean().getId().equals(infoStreamNewsBean.getId())) {
                // The reused controller keeps its own layout and string; the arguments passed in
                // are not applied to it.
                return appDownloadController3;
            }
        }
        AppDownloadController appDownloadController4 = new AppDownloadController(this.mContext, infoStreamNewsBean, str, downloadLayout, this.mHandler);
        this.controllerList.add(appDownloadController4);
        return appDownloadController4;
    }
}
