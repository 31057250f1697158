/*
 * Singleton facade that forwards ad loading and lifecycle calls to JJAdManager only when that
 * class can be loaded, and otherwise returns silently. Availability is probed once by reflection
 * and cached in mADSDKEnable, and each method that calls JJAdManager checks it first. Loaded ads
 * and events come back through private adapters that forward to a caller's InterstitialAdCallback
 * or ListAdCallback and tolerate a null target. loadListAd_debug bypasses the SDK and posts a
 * placeholder view from createBottomAd to the main handler after a delay.
 */
package tibl.e.e.e.e.infostream;

import android.content.Context;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.thread.UiThreadUtil;

@Keep
public class AdSdKWrapper
{
  private static final String TAG = "AdSdKWrapper";
  /**
   * volatile so the double-checked locking in getInstance publishes a fully constructed instance.
   */
  private static volatile AdSdKWrapper sInstance;
  /**
   * null until ADSDKEnable runs its first check; afterwards it holds the cached result.
   */
  private Boolean mADSDKEnable;
  
  private AdSdKWrapper() {}
  
  /**
   * Builds a placeholder: an AdBaseView holding one TextView that fills it, with fixed centered
   * text and 100 px of top and bottom padding. Each call creates new views.
   */
  public static AdBaseView createBottomAd(final Context context)
  {
    AdBaseView adView = new AdBaseView(context);
    adView.setBackgroundColor(-16777216);
    TextView textView = new TextView(context);
    textView.setGravity(17);
    textView.setText("这是一个广告");
    textView.setPadding(0, 100, 0, 100);
    textView.setTextColor(-1);
    adView.addView(textView, new ViewGroup.LayoutParams(-1, -1));
    return adView;
  }
  
  public static AdSdKWrapper getInstance()
  {
    // The synchronized block is entered only while sInstance is still null. The second check
    // inside it stops two racing threads from each creating an instance.
    if (sInstance == null) {
      synchronized (AdSdKWrapper.class)
      {
        if (sInstance == null) {
          sInstance = new AdSdKWrapper();
        }
      }
    }
    return sInstance;
  }
  
  /** The ad SDK is considered available when its manager class can be loaded. */
  public boolean ADSDKEnable()
  {
    // The probe runs only while the field is null. A missing class is printed and cached as false,
    // so later calls skip the lookup.
    if (mADSDKEnable == null)
    {
      Class<?> adManagerClass = null;
      try
      {
        adManagerClass = Class.forName("com.smart.system.advertisement.JJAdManager");
      }
      catch (ClassNotFoundException e)
      {
        e.printStackTrace();
      }
      mADSDKEnable = adManagerClass != null;
      DebugLogUtil.d("AdSdKWrapper", "mADSDKEnable " + mADSDKEnable);
    }
    return mADSDKEnable;
  }
  
  /**
   * Does nothing when ADSDKEnable is false.
   */
  public void destroy(String adPlaceId)
  {
    DebugLogUtil.d("AdSdKWrapper", String.format("destroy  ADPlaceId:%s", new Object[] { adPlaceId }));
    if (!ADSDKEnable()) return;
    // The single id is wrapped in a list because JJAdManager.onDestroy takes a list. A null
    // adPlaceId is passed on as a list element.
    List<String> list = new ArrayList<>();
    list.add(adPlaceId);
    JJAdManager.getInstance().onDestroy(list);
  }
  
  public void init(Context context, boolean flag)
  {
    // With the SDK absent this returns without initializing anything, and flag is ignored.
    if (!ADSDKEnable()) {
      return;
    }
    JJAdManager.getInstance().init(context, flag);
  }
  
  public void loadInterstitialAd(Context context, String positionId, @Nullable String adPlaceId, InterstitialAdCallback callback)
  {
    DebugLogUtil.d("AdSdKWrapper", String.format("loadInterstitialAd positionId:%s, ADPlaceId:%s", new Object[] { positionId, adPlaceId }));
    if (!ADSDKEnable()) {
      return;
    }
    // A null or empty adPlaceId returns silently and the callback is never invoked, so the caller
    // gets neither an ad nor onError.
    if (TextUtils.isEmpty(adPlaceId)) {
      return;
    }
    // The caller's callback is wrapped, so events still arrive without error when it is null.
    JJAdManager.getInstance().getInterstitialAd(context, positionId, adPlaceId, new InterstitialAdCallbackImpl(callback));
  }
  
  public void loadListAd(Context context, String positionId, @Nullable String adPlaceId, int reqAdCount, boolean flag, final ListAdCallback callback, AdPosition position)
  {
    // Locale.US keeps the %d formatting of reqAdCount independent of the device locale.
    DebugLogUtil.d("AdSdKWrapper", String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", new Object[] { positionId, adPlaceId, Integer.valueOf(reqAdCount) }));
    if (!ADSDKEnable()) {
      return;
    }
    // As with interstitials, a disabled SDK or a null or empty adPlaceId ends here without any
    // callback.
    if (TextUtils.isEmpty(adPlaceId)) {
      return;
    }
    JJAdManager.getInstance().getFeedAdView(context, positionId, adPlaceId, reqAdCount, flag, new ListAdCallbackImpl(callback), position);
  }
  
  public void loadListAd(Context context, String positionId, @Nullable String adPlaceId, boolean flag, ListAdCallback callback, AdPosition position)
  {
    // Convenience overload that requests one ad.
    loadListAd(context, positionId, adPlaceId, 1, flag, callback, position);
  }
  
  /** Delivers a placeholder ad after a delay without calling the ad SDK. */
  public void loadListAd_debug(final Context context, String positionId, @Nullable String adPlaceId, int reqAdCount, boolean flag, final ListAdCallback callback, AdPosition position)
  {
    DebugLogUtil.d("AdSdKWrapper", String.format(Locale.US, "loadListAd positionId:%s, ADPlaceId:%s, reqAdCount:%d", new Object[] { positionId, adPlaceId, Integer.valueOf(reqAdCount) }));
    // positionId, adPlaceId and reqAdCount are only logged. flag and position are unused and no
    // ADSDKEnable check is made. Exactly one placeholder view arrives 2000 ms later through the
    // single-list loadAdSuccess, run on the main handler.
    UiThreadUtil.getInstance().getMainHandler().postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        ArrayList<AdBaseView> adViews = new ArrayList<>();
        adViews.add(AdSdKWrapper.createBottomAd(context));
        callback.loadAdSuccess(adViews);
      }
    }, 2000L);
  }
  
  /**
   * Like destroy, this does nothing when ADSDKEnable is false.
   */
  public void resume(String adPlaceId)
  {
    DebugLogUtil.d("AdSdKWrapper", String.format("resume  ADPlaceId:%s", new Object[] { adPlaceId }));
    if (!ADSDKEnable()) return;
    // Mirrors destroy(String): the id is wrapped in a one-element list for JJAdManager.onResume.
    List<String> list = new ArrayList<>();
    list.add(adPlaceId);
    JJAdManager.getInstance().onResume(list);
  }
  
  public void destroy(List<String> adPlaceIds)
  {
    // Passes the caller's list straight through, and unlike the single-id overload it logs
    // nothing.
    if (!ADSDKEnable()) return;
    JJAdManager.getInstance().onDestroy(adPlaceIds);
  }
  
  /**
   * Adapts JJAdManager.AdEventListener to the caller's InterstitialAdCallback. Each event reads
   * the field into a local and forwards only when it is non-null.
   */
  private static class InterstitialAdCallbackImpl
    implements JJAdManager.AdEventListener
  {
    private AdSdKWrapper.InterstitialAdCallback mInterstitialAdCallback;
    
    public InterstitialAdCallbackImpl(AdSdKWrapper.InterstitialAdCallback interstitialAdCallback)
    {
      mInterstitialAdCallback = interstitialAdCallback;
    }
    
    @Override
    public void onADDismissed()
    {
      AdSdKWrapper.InterstitialAdCallback callback = mInterstitialAdCallback;
      if (callback != null) {
        callback.onADDismissed();
      }
    }
    
    public void onADExposure()
    {
      AdSdKWrapper.InterstitialAdCallback callback = mInterstitialAdCallback;
      if (callback != null) {
        callback.onADExposure();
      }
    }
    
    @Override
    public void onAdClick()
    {
      AdSdKWrapper.InterstitialAdCallback callback = mInterstitialAdCallback;
      if (callback != null) {
        callback.onAdClick();
      }
    }
    
    @Override
    public void onAdClose()
    {
      AdSdKWrapper.InterstitialAdCallback callback = mInterstitialAdCallback;
      if (callback != null) {
        callback.onAdClose();
      }
    }
    
    @Override
    public void onAdLoaded(AdBaseView adView)
    {
      AdSdKWrapper.InterstitialAdCallback callback = mInterstitialAdCallback;
      if (callback != null) {
        callback.onAdLoaded(adView);
      }
    }
    
    @Override
    public void onError()
    {
      AdSdKWrapper.InterstitialAdCallback callback = mInterstitialAdCallback;
      if (callback != null) {
        callback.onError();
      }
    }
  }
  
  /**
   * Adapts JJAdManager.ADNativeUnifiedListener to ListAdCallback with the same null tolerance.
   */
  private static class ListAdCallbackImpl
    implements JJAdManager.ADNativeUnifiedListener
  {
    private AdSdKWrapper.ListAdCallback mListAdCallback;
    
    public ListAdCallbackImpl(AdSdKWrapper.ListAdCallback listAdCallback)
    {
      mListAdCallback = listAdCallback;
    }
    
    @Override
    public void loadAdSuccess(List<AdBaseData> adDataList, List<AdBaseView> adViews)
    {
      // Routes through the single-list overload first. A ListAdCallback therefore receives
      // loadAdSuccess(adViews) and then loadAdSuccess(adDataList, adViews) for the same result, so
      // overriding both handles the views twice.
      loadAdSuccess(adViews);
      if (mListAdCallback != null) {
        mListAdCallback.loadAdSuccess(adDataList, adViews);
      }
    }
    
    @Override
    public void loadAdSuccess(List<AdBaseView> adViews)
    {
      if (mListAdCallback != null) {
        mListAdCallback.loadAdSuccess(adViews);
      }
    }
    
    @Override
    public void removeView(AdBaseView adView)
    {
      if (mListAdCallback != null) {
        mListAdCallback.removeView(adView);
      }
    }
  }
  
  /**
   * No-op implementation of AdEventListener; subclasses override only the events they need.
   */
  public static class BannerAdCallback
    implements JJAdManager.AdEventListener
  {
    @Override
    public void onADDismissed() {}
    
    public void onADExposure() {}
    
    @Override
    public void onAdClick() {}
    
    @Override
    public void onAdClose() {}
    
    @Override
    public void onAdLoaded(AdBaseView adView) {}
    
    @Override
    public void onError() {}
  }
  
  /**
   * A concrete class with empty defaults rather than an interface, so callers override only the
   * loadAdSuccess overload or removeView they care about.
   */
  public static class ListAdCallback
  {
    public void loadAdSuccess(List<AdBaseData> adDataList, List<AdBaseView> adViews) {}
    
    public void loadAdSuccess(List<AdBaseView> adViews) {}
    
    public void removeView(AdBaseView adView) {}
  }
  
  /**
   * Unlike ListAdCallback, implementers must supply all six events.
   */
  public static abstract interface InterstitialAdCallback
  {
    public abstract void onADDismissed();
    
    public abstract void onADExposure();
    
    public abstract void onAdClick();
    
    public abstract void onAdClose();
    
    public abstract void onAdLoaded(AdBaseView adView);
    
    public abstract void onError();
  }
}
