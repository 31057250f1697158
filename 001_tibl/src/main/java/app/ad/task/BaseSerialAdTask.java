package app.ad.task;

import android.app.Activity;

import com.smart.system.advertisement.AdPosition;

import java.util.List;

import com.smart.system.advertisement.config.AdConfigData;
import adapter.BaseAdManager;

import android.content.Context;

/**
 * Base of the serial ad tasks: tries the configured providers one after another.
 */
public abstract class BaseSerialAdTask extends BaseAdTask<Object> {
    public BaseSerialAdTask(Context context, String string, String string2, int i, boolean b, Object object, boolean b6, String string7) {}
    public void startAd(Context context, String scene, AdConfigData current, BaseAdManager manager) {}
    public void onAdListLoaded(List<AdConfigData> adConfigDataList) {}
    public void onFailed(String errMsg) {}
    public boolean canDoNext() { return false; }
    public Object logTag;
    public Object scene;
    public void reportCurrentSuccess() {}
    public void onNewRound(String string) {}
    public BaseSerialAdTask(Context context, String string, String string2, int i, boolean b, AdPosition adPosition, boolean b6, String string7) {}
    public void updateAdState(AdConfigData adConfigData, int i) {}
    public Object adPosition;
    public boolean isShowOnLoad() { return false; }
    public Object isUseCache;
    public Object needCache;
    public boolean isAllFinished() { return false; }
    public boolean isLastItem(AdConfigData adConfigData) { return false; }
    public void onError2(String string) {}
    public boolean hasLoadingItem() { return false; }
    public Object context;
    public void onSuccess(AdConfigData adConfigData) {}
    public Object adId;
    public void preloadAds(AdConfigData adConfigData) {}
    public Object requestMode;
    public Object autoRetry;
    public void finishGroupWithError(String string) {}
    public Object getCurrentAd() { return null; }
    public long getStartTime() { return 0; }
    public BaseSerialAdTask(Activity activity, String string, String string2, int i, boolean b, AdPosition adPosition, boolean b6, String string7) {}
    public void onPrepare() {}
    public void reportEvent(AdConfigData adConfigData, Object object, boolean b, String string, String string4, boolean b5, String string6) {}
    public void reportEventWith(AdConfigData adConfigData, Object object, boolean b, String string, String string4, boolean b5, String string6, String string7) {}
    public void reportEventWith(AdConfigData adConfigData, Object object, boolean b, String string, String string4, Object object5, String string6, String string7) {}
    public void reportEvent(AdConfigData adConfigData, Object object, boolean b, String string, String string4, Object object5, String string6) {}
    public void reportEvent(Object object, Object object1, boolean b, String string, String string4, Object object5, String string6) {}
    public void reportEvent(Object object, Object object1, boolean b, String string, String string4, boolean b5, String string6) {}
}
