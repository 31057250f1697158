/*
 * Loads one splash ad through an SDK provider and manages the jump to the host's main screen.
 * loadSplashAd stores the activity, container, listener and config in fields that both callback
 * classes read, then hands a new SplashLoadCallback to the provider. Pausing sets forceGoMain and
 * unresponsive; the next resume clears unresponsive and calls shouldJump, so leaving the app
 * during the splash sends the user to the main screen on return. shouldJump does nothing while
 * unresponsive is set.
 */
package ad.zhitou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.smart.system.commonlib.DensityUtils;
import ad.stat.AdReporter;
import app.config.DeviceInfo;
import com.smart.sdk.zhitouadvertise.AdProvider;
import com.smart.sdk.zhitouadvertise.AdSlot2;
import com.smart.sdk.zhitouadvertise.JJZhitouAdSDK;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.SplashAdLoader;
import com.smart.system.advertisement.config.AdConfigData;
import log.AdLog;

public class ZhitouSplashAd extends SplashAdLoader {
	boolean clicked;//判断广告是否被点击
	private Activity activity;
	String adId;
	AdConfigData adConfig;
	ViewGroup splashContainer;
	private AdProvider splashAd;//广告对象
	/**
	 * Set by the first onPause and never cleared in this class, so every resume after that calls
	 * shouldJump.
	 */
	private boolean forceGoMain = false;
	/**
	 * True between onPause and onResume; blocks shouldJump, so a skip while paused starts no main
	 * screen.
	 */
	private boolean unresponsive = false;//广告是否无响应
	private boolean closeOnJump = true;//跳转后是否关闭当前界面

	public ZhitouSplashAd(Context context) {
	}

	/**
	 * 加载开屏广告
	 *
	 * @param activity  上下文对象
	 * @param adId      广告位id
	 * @param adConfig  广告配置数据
	 * @param container 广告容器
	 * @param listener  监听器
	 * @param jump      跳转后是否关闭当前界面
	 */
	public void loadSplashAd(Activity activity, String adId, AdConfigData adConfig,
							 ViewGroup container, JJAdManager.LoadSplashListener listener, boolean jump, AdPosition adPosition) {

		// A positive size is given in dp and converted to px; zero or less falls back to
		// DeviceInfo's min dimension for width and max dimension for height. Example: width 360 dp
		// at density 3.0 becomes about 1080 px.
		int adWidth = adPosition.getWidth() > 0 ? DensityUtils.dp2px(activity, adPosition.getWidth()) : DeviceInfo.getMinDimension(activity);// 获取广告宽度
		int adHeight = adPosition.getHeight() > 0 ? DensityUtils.dp2px(activity, adPosition.getHeight()) : DeviceInfo.getMaxDimension(activity);// 获取广告高度
		this.closeOnJump = jump;//跳转后是否关闭当前界面
		this.activity = activity;
		this.splashContainer = container;//广告容器
		this.splashListener = listener;//监听器
		this.adId = adId;//广告位id
		this.adConfig = adConfig;//广告配置数据
		AdSlot2 adSlot = new AdSlot2();// 新建广告请求
		adSlot.setWidth(adWidth);// 设置广告宽度
		adSlot.setHeight(adHeight);// 设置广告高度
		AdLog.e("JJZhitouSplashAd", "loadSplashAd -> w=" + adWidth + "h=" + adHeight);
		markRequestStart();// 标记请求开始
		AdReporter.reportAdRequest(activity, this.adConfig, this.adId, 3);// 上报请求广告
		this.splashListener = listener;// 设置监听器
		// The provider is created on the first load only and kept for later loads of this cached
		// loader.
		if (splashAd == null) {// 广告对象为空时创建
			splashAd = JJZhitouAdSDK.createProvider(activity);//创建广告加载器
		}
		// Each load gets a new callback bound to this loader, so results reach the listener passed
		// in this call.
		splashAd.loadAd(activity, adSlot, new SplashLoadCallback(this, activity, listener));//加载开屏广告
	}


	@Override
	public void onDestroy() {
		//销毁广告
		AdLog.e("JJZhitouSplashAd", "onDestroy -->");
		// Clearing the listener and container means a later shouldJump starts no main screen and a
		// late onSplashLoaded takes the -101 path.
		unresponsive = false;//广告是否无响应
		if (splashListener != null) {//监听器
			splashListener = null;//监听器为空
		}
		if (splashContainer != null) {//广告容器
			splashContainer.removeAllViews();//删除所有视图
			splashContainer = null;//广告容器为空
		}
		if (splashAd != null) {//广告对象
			splashAd.destroy();//销毁广告
		}
	}

	@Override
	public void onPause() {
		//广告暂停
		AdLog.e("JJZhitouSplashAd",
				String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));

		forceGoMain = true;
		unresponsive = true;//广告是否无响应
		AdLog.e("JJZhitouSplashAd",
				String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
	}

	@Override
	public void onResume() {
		//开屏继续
		AdLog.e("JJZhitouSplashAd",
				String.format("onResume --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));

		unresponsive = false;//广告是否无响应
		if (forceGoMain) {//跳转到主界面
			shouldJump();
		}
		AdLog.e("JJZhitouSplashAd",
				String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
	}

	@Override
	public void onRequestTimeout() {
		// Only reports a -101 timeout failure; it neither calls the listener nor jumps.
		AdLog.e("JJZhitouSplashAd",
				String.format("operateTimeOutJump --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
		AdReporter.reportAdRespErrorSimple(activity, adConfig, this.adId, false,//上报失败
				-101, "timeout_exception", getRequestElapsed());
	}

	final void shouldJump() {
		if (unresponsive) {//广告是否无响应
			AdLog.e("JJZhitouSplashAd", "shouldJump Unresponsive state");
			return;
		}
		startMainActivity(activity, splashListener);//跳转到主界面
		// The activity is finished whenever closeOnJump is set, even if no close intent was
		// started.
		if (activity != null && closeOnJump) {//跳转后是否关闭当前界面
			activity.finish();//结束当前界面
		}
	}


	/**
	 * 跳转到主界面
	 *
	 * @param activity 当前界面
	 * @param listener 监听器
	 */
	private void startMainActivity(final Activity activity,
								   final JJAdManager.LoadSplashListener listener) {
		AdLog.e("JJZhitouSplashAd", "startMainActivity");
		// Nothing starts if onDestroy cleared the listener or the listener returns no close
		// intent.
		if (listener != null && activity != null) {
			Intent bannerClose = listener.getSplashCloseIntent();//获取广告关闭Intent
			if (bannerClose != null) {//判断广告关闭Intent是否为空
				activity.startActivity(bannerClose);//跳转到主界面
			}
		}
	}
}
