/*
 * Keeps one process-wide list of download controllers and reuses them per news item. Callers get
 * the singleton through getInstance, then call buildController with a bean and a layout. That
 * method drops installed controllers and detaches the layout from any controller of another bean.
 * It then returns the bean's existing controller, or creates and stores a new one. Every new
 * controller gets the same main-looper handler and the context from the first getInstance call.
 */
package tibl.keyguard.smart.info.sdk.infostream.appdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import tibl.g.g.g.g.infostream.download.DownloadLayout;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;

/**
 * 保存DownloadLayout与DownloadController的关系，用以管理Controller重用
 */
public final class  AppDownloadControlManager {

	private static AppDownloadControlManager appDownloadControlManager;
	private Context mContext;
	private static final String TAG = "AppDownloadControlManag";
	/**
	 * Bound to the main looper; this one instance is passed to every controller.
	 */
	private  Handler mHandler =  new Handler(Looper.getMainLooper());
	private  List<AppDownloadController> controllerList =  new ArrayList<>();


	private AppDownloadControlManager(Context context) {
		this.mContext = context;
	}

	public static AppDownloadControlManager getInstance(Context context) {
		if (appDownloadControlManager == null) {
			//采用双重检测机制，防止多线程问题
			synchronized (AppDownloadControlManager.class) {
				if (appDownloadControlManager == null) {
					// Only the context from the first call is kept; contexts passed in later calls
					// are ignored.
					appDownloadControlManager = new AppDownloadControlManager(context);
				}
			}
		}
		return appDownloadControlManager;
	}



	/**
	 * 获取与bean对应的controller，没有则新建并加入复用队列
	 */
	public  AppDownloadController buildController(InfoStreamNewsBean bean, String url, DownloadLayout layout) {

		//如果controller的状态为已安装，则删除该controller
		for (int i = controllerList.size() - 1; i >= 0; i--) {
			AppDownloadController controller = controllerList.get(i);
			if (controller.getCurrentState() == ApkState.INSTALLED) {
				// The loop runs backwards so that removing an entry does not shift the items still
				// to be checked.
				controllerList.remove(controller);
			}
		}

		//如果当前newsId
		//值和controller里面的bean.id不相等，但是controller里面到的layout和参数的layout相等，那么调用controller里面的unbindlayout
		for (int i = controllerList.size() - 1; i >= 0; i--) {
			AppDownloadController controller = controllerList.get(i);
			if (controller.getInfoStreamNewsBean()!=null &&!controller.getInfoStreamNewsBean().getId().equals(bean.getId()) &&
					controller.getDownloadLayout() == layout) {
				// Frees the layout from the old bean's controller before the layout is reused for
				// this bean.
				controller.unBindLayout();
			}
		}

		//如果当前newsId
		//值和controller里面的bean.id相等, 则直接把controller返回(无论状态是什么)
		for(int i = controllerList.size() - 1; i >= 0; i--){
			AppDownloadController controller = controllerList.get(i);
			if (controller.getInfoStreamNewsBean()!=null && controller.getInfoStreamNewsBean().getId().equals(bean.getId())) {
				return controller;
			}
		}
		//没有可复用的controller，新建并加入复用队列

		AppDownloadController controller = new AppDownloadController(mContext, bean, url, layout, mHandler);
		controllerList.add(controller);

		return controller;

	}


}
