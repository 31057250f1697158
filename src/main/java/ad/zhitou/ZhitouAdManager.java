/*
 * Routes ad requests to JJZhitouAdSDK, serving splash ads only: banner, feed and interstitial
 * requests fail at once with e101, and reward requests do nothing. A lazily created singleton
 * checks at construction whether the SDK class is on the classpath and, if so, forwards the SDK's
 * stat events to the host's AppStatAgent. Splash loaders are cached by partnerPosId, so a repeat
 * request reuses the same loader. The lifecycle methods look up every config under a position id
 * and pass destroy, pause or resume to whichever loaders are still cached.
 */
package ad.zhitou;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ad.config.AdConfigManager;
import adapter.BaseAdManager;
import com.smart.sdk.zhitouadvertise.JJZhitouAdConfig;
import com.smart.sdk.zhitouadvertise.JJZhitouAdSDK;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import log.AdLog;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 直投广告管理器
 */
public class ZhitouAdManager extends BaseAdManager {
	/**
	 * volatile so the double-checked lock in getInstance publishes a fully built manager to other
	 * threads.
	 */
	private static volatile ZhitouAdManager instance;
	/**
	 * Keys are partnerPosId strings; as a WeakHashMap, an entry can vanish once nothing else
	 * references its key string, and showSplashAd then creates a fresh loader.
	 */
	private Map<String, BaseAdLoader> viewCache = new WeakHashMap<>();
	/**
	 * Set once in the constructor; the SDK calls in this class run only when it is true, so the
	 * manager still works when the SDK class is absent.
	 */
	private boolean ttSdkSupported;
	/**
	 * Makes initSdk configure the SDK only once per manager.
	 */
	private boolean sdkInitialized;

	public static ZhitouAdManager getInstance() {// 返回广告管理器的实例
		if (instance == null) {
			synchronized (ZhitouAdManager.class) {// 加锁的目的，是为了防止两个线程（或者多个线程）同时调用getInstance()方法
				if (instance == null) {
					instance = new ZhitouAdManager();
				}
			}
		}
		return instance;// 返回广告管理器的实例
	}

	/**
	 * Creates nothing, so callers get null until getInstance has run once.
	 */
	public static ZhitouAdManager getInstanceOrNull() {// 返回广告管理器的实例，可能为空
		return instance;
	}

	private ZhitouAdManager() {// 构造方法
		ttSdkSupported = isTtSdkAvailable();// 判断是否支持直投 SDK
		AdLog.e("JJZhitouAdManager", "mIsSupportTTSdk = " + ttSdkSupported);
		// Referencing JJZhitouAdSDK without the class on the classpath would throw
		// NoClassDefFoundError, so the stat bridge is installed only when the probe succeeded.
		if (ttSdkSupported) {
			JJZhitouAdSDK.setAppStatAgent(new JJZhitouAdSDK.AppStatAgent() {
				@Override
				public void onEvent(Context context, String id) {
					// The agent is fetched at each event rather than captured once, so an agent
					// set on JJAdManager later is still used, and events are dropped while none is
					// set.
					JJAdManager.AppStatAgent appStatAgent = JJAdManager.getAppStatAgent();
					if (appStatAgent != null) {
						appStatAgent.onEvent(context, id);
					}
				}

				@Override
				public void onEvent(Context context, String id, String paramString) {
					JJAdManager.AppStatAgent appStatAgent = JJAdManager.getAppStatAgent();
					if (appStatAgent != null) {
						appStatAgent.onEvent(context, id, paramString);
					}
				}

				@Override
				public void onEvent(Context context, String id, Map<String, String> mapParam) {
					JJAdManager.AppStatAgent appStatAgent = JJAdManager.getAppStatAgent();
					if (appStatAgent != null) {
						appStatAgent.onEvent(context, id, mapParam);
					}
				}
			});
		}
	}

	/**
	 * Probes by class name; a missing class prints its stack trace and yields false.
	 */
	public static boolean isTtSdkAvailable() {// 判断是否支持直投 SDK
		boolean isSupport = true;
		try {
			Class.forName("com.smart.sdk.zhitouadvertise.JJZhitouAdSDK");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			isSupport = false;
		}
		return isSupport;
	}

	@Override
	public void initSdk(Context appContext, AdConfigData adConfig) {// 初始化 SDK
		// Channel and app list are read at the first init only; later changes to
		// AdConfigManager.getZhitouApps() do not reach the SDK config.
		if (ttSdkSupported && !sdkInitialized) {
			JJZhitouAdSDK.setConfig(new JJZhitouAdConfig.Builder()
					.setChannel(JJAdManager.getInstance().getSmartLibsChannel())
					.setZhitouAdNeedAppList(AdConfigManager.getZhitouApps())
					.build());

			sdkInitialized = true;
		}
	}

	@Override
	public void loadBannerAd(Context appContext, String appId, AdConfigData adConfig, JJAdManager.InterstitialAdEventListener interstitialAdEventListener, AdPosition adPosition) {
		// Rejected at once with e101, as are the feed and interstitial requests below.
		notifyBannerFail(interstitialAdEventListener, "e101", adConfig);
	}

	@Override
	public void loadFeedAd(Context appContext, String appId, AdConfigData adConfig, int adWidth, boolean isFullScreen, JJAdManager.AdViewEventListener interstitialAdEventListener, AdPosition adPosition) {
		notifyFeedFail(interstitialAdEventListener, "e101", adConfig);
	}

	@Override
	public void loadInterstitialAd(Context appContext, String appId, AdConfigData adConfig, final JJAdManager.InterstitialAdEventListener interstitialAdEventListener, AdPosition adPosition) {
		notifyInterstitialFail(interstitialAdEventListener, "e101", adConfig);
	}

	@Override
	public void loadRewardAd(final Context appContext, final String appId, final AdConfigData adConfig, String mediaId, String userId, final JJAdManager.RewardAdEventListener rewardAdEventListener, boolean allowTtsPlay) {
	}

	@Override
	public void showSplashAd(final Activity activity, String appId, final ViewGroup splashContainer, final AdConfigData adConfig, final JJAdManager.LoadSplashListener splashListener, boolean closeOnJump, AdPosition adPosition) {
		boolean zhitouAd = isSplashAd(adConfig);
		// zhitouApp already implies zhitouAd, so the next check means a splash config plus a
		// non-empty app list. An empty list gives e102; a valid config with the SDK missing gives
		// e100.
		boolean zhitouApp = zhitouAd && AdConfigManager.getZhitouApps() != null && AdConfigManager.getZhitouApps().size() > 0;
		if (zhitouApp && zhitouAd) {
			if(ttSdkSupported) {
				initSdk(activity, adConfig);
				// Reusing the cached loader also reuses its SDK provider, which loadSplashAd
				// creates only when absent.
				BaseAdLoader baseAdLoader = viewCache.get(adConfig.partnerPosId);
				ZhitouSplashAd zhitouSplashAd;
				if (baseAdLoader instanceof ZhitouSplashAd) {
					zhitouSplashAd = (ZhitouSplashAd) baseAdLoader;
				} else {
					zhitouSplashAd = new ZhitouSplashAd(activity);
					viewCache.put(adConfig.partnerPosId, zhitouSplashAd);
				}
				zhitouSplashAd.loadSplashAd(activity, appId, adConfig, splashContainer, splashListener, closeOnJump, adPosition);
			} else {
				notifySplashFail(activity, splashListener, "e100");
			}
		} else {
			notifySplashFail(activity, splashListener, "e102");
		}
	}

	@Override
	public void onDestroy(final String partnerPosId, final Context context) {
		AdLog.e("JJZhitouAdManager", "onDestroy adId= " + partnerPosId);
		// Precondition: AdConfigManager must hold a config list for partnerPosId, because the loop
		// below iterates it directly.
		List<AdConfigData> partnerPoses = AdConfigManager.getAdConfigMap().get(partnerPosId);
		// Each config under this id is looked up by its own id. After destroy the
		// entry is removed, so pause and resume skip it.
		for (AdConfigData partnerPos : partnerPoses) {
			String key = partnerPos.partnerPosId;
			BaseAdLoader tTAd = viewCache.get(key);
			if (tTAd != null) {
				tTAd.onDestroy();
				viewCache.remove(key);
			}
		}
	}

	@Override
	public void onResume(final String partnerPosId, final Context context) {
		AdLog.e("JJZhitouAdManager", "onResume adId= " + partnerPosId);
		List<AdConfigData> partnerPoses = AdConfigManager.getAdConfigMap().get(partnerPosId);
		// Only loaders still in the cache are resumed; nothing is removed here.
		for (AdConfigData partnerPos : partnerPoses) {
			String key = partnerPos.partnerPosId;
			BaseAdLoader tTAd = viewCache.get(key);
			if (tTAd != null) {
				tTAd.onResume();
			}
		}
	}

	@Override
	public void onPause(final String partnerPosId, final Context context) {
		AdLog.e("JJZhitouAdManager", "onPause adId= " + partnerPosId);
		List<AdConfigData> partnerPoses = AdConfigManager.getAdConfigMap().get(partnerPosId);
		// Pausing marks each cached splash loader so that its next onResume jumps to the main
		// screen.
		for (AdConfigData partnerPos : partnerPoses) {
			String key = partnerPos.partnerPosId;
			BaseAdLoader tTAd = viewCache.get(key);
			if (tTAd != null) {
				tTAd.onPause();
			}
		}
	}
}
