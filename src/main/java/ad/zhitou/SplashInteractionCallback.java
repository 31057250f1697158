/*
 * Handles the display-stage events of a shown splash ad, reaching all state through the
 * SplashLoadCallback that created it. On show it cancels a pending handler message, reports
 * exposure and raises the stored show count; on click it reports and flags the loader as clicked.
 * On skip it asks the loader to jump to the main screen, then reports and notifies the listener.
 */
package ad.zhitou;

import android.view.View;

import ad.stat.AdReporter;
import com.smart.sdk.zhitouadvertise.SplashAd2;
import log.AdLog;
import store.AdCountStore;

class SplashInteractionCallback implements SplashAd2.SplashAdListener {
	final SplashLoadCallback callback;

	SplashInteractionCallback(SplashLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onAdShow(View view, int type) {
		AdLog.e("JJZhitouSplashAd", "onAdShow");
		// Removes message 100000001 from the loader's timeoutHandler once the ad is visible.
		callback.zhitouSplashAd.timeoutHandler.removeMessages(100000001);
		AdReporter.markSplashBegin();
		AdReporter.reportAdExposureNoStyle(callback.activity, callback.zhitouSplashAd.adConfig, callback.zhitouSplashAd.adId, "templateAd");
		callback.listener.onADExposure();
		AdCountStore.getInstance(callback.activity.getApplicationContext()).setLastShowTime(System.currentTimeMillis());
		// Read-then-write of the stored count, so a stored 4 becomes 5; it is keyed by
		// adConfig.adId, not the adId field used in the reports above.
		AdCountStore.getInstance(callback.activity.getApplicationContext()).setShowCount(AdCountStore.getInstance(callback.activity.getApplicationContext()).getShowCount(callback.zhitouSplashAd.adConfig.adId) + 1, callback.zhitouSplashAd.adConfig.adId);
	}

	@Override
	public void onAdClicked(View view, int type) {
		AdLog.e("JJZhitouSplashAd", "onAdClicked");
		AdReporter.reportAdClickSimple(callback.activity, callback.zhitouSplashAd.adConfig, callback.zhitouSplashAd.adId);
		callback.listener.onTTAdClick();
		callback.zhitouSplashAd.clicked = true;
	}

	@Override
	public void onAdSkip() {
		AdLog.e("JJZhitouSplashAd", "onAdSkip");
		// shouldJump does nothing while the loader is marked unresponsive (between onPause and
		// onResume), but the skip report and listener call below still run.
		callback.zhitouSplashAd.shouldJump();

		AdReporter.reportSplashSkipIfStarted(callback.activity, callback.zhitouSplashAd.adConfig, callback.zhitouSplashAd.adId, 2);
		callback.listener.onAdSkip();
	}
}
