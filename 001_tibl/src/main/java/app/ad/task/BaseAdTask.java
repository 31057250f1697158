package app.ad.task;

import com.smart.system.advertisement.AdBaseView;

import adapter.BaseAdManager;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * Base of the ad tasks: one load of an ad position, giving a result of type T.
 */
public abstract class BaseAdTask<T> {
    public boolean isCacheEmpty() { return false; }
    public Object priorityAd;
    public void requestAd(BaseAdManager adManager, AdConfigData adData, AdLoadListener l) {}
    public Object context;
    public Object scene;
    public Object adPosition;
    public AdLoadListener createListener(AdConfigData adData) { return null; }
    public void deliverSuccess(AdLoadListener l, AdBaseView t, boolean cacheData, AdConfigData adData) {}
    public void onTaskFinished() {}
    public void onNoAd(AdLoadListener l, boolean isCache, AdConfigData adData) {}
    public void cacheAd(AdConfigData adData, AdBaseView other) {}
    public void handleFail(AdConfigData adConfigData, AdEventListener adEventListener) {}
    public Object taskOver;
    public void handleSuccess(AdBaseView adBaseView, AdConfigData adConfigData, AdEventListener adEventListener) {}
    public boolean isTaskInterrupted(AdConfigData adConfigData) { return false; }

    public interface AdEventListener {
    }
    public void reportAdEvent(Object object, Object object1, boolean b, String string, String string4, Object object5, String string6) {}
    public void reportAdEvent(AdConfigData adConfigData, Object object, boolean b, String string, String string4, boolean b5, String string6) {}
}
