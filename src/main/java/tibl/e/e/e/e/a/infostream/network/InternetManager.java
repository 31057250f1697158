/*
 * Serves as the shared entry point for fetching info-stream channels, config and list data. A
 * lazily created singleton keeps the application context, and for each call it builds a new
 * service object and returns that object's getData result. Any NetException passes straight
 * through to the caller.
 */
package tibl.e.e.e.e.a.infostream.network;

import android.content.Context;

import tibl.e.e.e.e.a.infostream.common.network.NetException;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamListResponse;

/**
 * @Description 请求网络简单管理类
 */
public final class InternetManager {
	private static final String TAG = "InternetManager";

	private static InternetManager sInternetManager;

	private Context mContext;

	private InternetManager(Context context) {
		// The application context is kept instead of the given one, so the statically held
		// singleton does not hold on to a shorter-lived context.
		mContext = context.getApplicationContext();
	}

	/**
	 * Being synchronized makes concurrent first calls create only one instance. The context passed
	 * on later calls is ignored.
	 */
	public static synchronized InternetManager getInstance(Context context) {
		if (sInternetManager == null) {
			sInternetManager = new InternetManager(context);
		}
		return sInternetManager;
	}

	/**
	 * 获取信息流频道
	 *
	 * @throws NetException 网络请求异常
	 */
	public InfoStreamChannelResponse getInfoStreamChannel() throws NetException {
		// A new service is built for each call, so no request state is shared between calls.
		InfoStreamChannelGetService infoStreamChannelGetService = new InfoStreamChannelGetService(mContext);

		return infoStreamChannelGetService.getData();
	}

	/**
	 * 获取信息流配置
	 *
	 * @throws NetException 网络请求异常
	 */
	public InfoStreamConfigResponse getInfoStreamConfig() throws NetException {
		InfoStreamConfigGetService infoStreamConfigGetService = new InfoStreamConfigGetService(mContext);

		return infoStreamConfigGetService.getData();
	}

	/**
	 * 获取信息流列表数据
	 *
	 * @throws NetException 网络请求异常
	 */
	public InfoStreamListResponse getInfoStreamListData(String positionId, String cid, int accountID, String cci, int nextPage, int dpage, int size, @InfoStreamListGetService.ReqScene int reqScene, String refreshType)
		throws NetException {
		// Every list argument is passed through unchanged, and reqScene is meant to take only
		// InfoStreamListGetService.ReqScene values.
		InfoStreamListGetService infoStreamListGetService = new InfoStreamListGetService(mContext, positionId, cid, accountID, cci, nextPage, dpage, size, reqScene, refreshType);

		return infoStreamListGetService.getData();
	}
}
