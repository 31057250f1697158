/*
 * Receives the SDK's load result for one splash request and turns it into a report plus a
 * LoadSplashListener call. A loaded ad is shown only if the loader still holds a container and the
 * activity is not finishing. SplashInteractionCallback is attached before the view is placed, so
 * display events reach the same listener. Each outcome, including SDK errors, is reported with
 * getRequestElapsed from the loader.
 */
package ad.zhitou;

import android.app.Activity;
import android.widget.Toast;

import ad.stat.AdReporter;
import com.smart.sdk.zhitouadvertise.AdProvider;
import com.smart.sdk.zhitouadvertise.SplashAd2;
import com.smart.system.advertisement.JJAdManager;
import log.AdLog;

class SplashLoadCallback implements AdProvider.ProviderListener {
	final Activity activity;
	final JJAdManager.LoadSplashListener listener;
	final ZhitouSplashAd zhitouSplashAd;

	SplashLoadCallback(ZhitouSplashAd zhitouSplashAd, Activity activity, JJAdManager.LoadSplashListener listener) {
		this.zhitouSplashAd = zhitouSplashAd;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onSplashLoaded(SplashAd2 ad) {
		AdLog.e("JJZhitouSplashAd", "onSplashAdLoad ->");
		// A null ad is reported as a failed response with code 0 and reaches the listener as an
		// error, not as a load.
		if (ad == null) {// 广告对象为空
			AdReporter.reportAdRespErrorSimple(activity, zhitouSplashAd.adConfig, zhitouSplashAd.adId,
					false, 0, "no data", zhitouSplashAd.getRequestElapsed());
			listener.onError("无广告", "wuguanggao");
			return;
		}
		if (zhitouSplashAd.splashContainer != null && !activity.isFinishing()) {
			AdReporter.reportAdRespErrorSimple(activity, zhitouSplashAd.adConfig, zhitouSplashAd.adId,//上报成功
					true, 0, "success", zhitouSplashAd.getRequestElapsed());
			// Attached before showSplashView, so show, click and skip events from this ad go
			// through SplashInteractionCallback and this object's listener.
			ad.setAdListener(new SplashInteractionCallback(this));
			zhitouSplashAd.splashContainer.removeAllViews();//移除所有视图
			ad.showSplashView(zhitouSplashAd.splashContainer);//开屏广告加载到widget中
			listener.onAdLoaded();
		} else {// 广告容器为空或者界面销毁了
			// Covers either a null container, as after ZhitouSplashAd.onDestroy clears it, or a
			// finishing activity; both are reported and passed on as code -101.
			AdLog.e("JJZhitouSplashAd",
					String.format("onError -view = null && splashContainer = null && activity.isFinishing()"));
			AdReporter.reportAdRespErrorSimple(activity, zhitouSplashAd.adConfig, zhitouSplashAd.adId,
					false, -101, "other", zhitouSplashAd.getRequestElapsed());
			listener.onError("-101", "onError -view = null && splashContainer = null && activity.isFinishing()");
		}
	}


	@Override
	public void onError(int code, String message) {
		AdLog.e("JJZhitouSplashAd", String.format("onError -> code= %d, msg= %s", code, message));
		AdReporter.reportAdRespErrorSimple(activity, zhitouSplashAd.adConfig, zhitouSplashAd.adId,//上报失败
				false, code, message, zhitouSplashAd.getRequestElapsed());
		// The int code is passed on as text, so code 40001 becomes "40001".
		listener.onError("" + code, message);
		if (AdLog.isDebugMode()) {
			Toast.makeText(activity, "请求jj开屏失败", Toast.LENGTH_LONG).show();
		}
	}
}
