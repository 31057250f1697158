package app.ad.task;

import android.content.Context;
import android.os.SystemClock;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.config.AdConfigManager;
import ad.stat.AdReporter;
import adapter.AdManagerFactory;
import adapter.BaseAdManager;
import log.AdLog;

/**
 * An ad group load that tries the configured providers of an ad position one after another.
 * run() takes the position's config list, lets the subclass order it (onAdListLoaded), and
 * starts the first provider (startAd). A subclass calls onNewRound when the current provider
 * failed or took too long, which starts the next one while canDoNext() allows; when none is
 * left, onError2 ends the group and onFailed tells the caller. onSuccess marks the group done.
 *
 * Item states (updateAdState): 0 waiting, 1 loading, 2-9 finished with the subclass's result
 * codes, 10 group over, 11 done without use.
 */
public abstract class BaseSerialAdTask implements Runnable {
    public static final int STATE_WAITING = 0;
    public static final int STATE_LOADING = 1;

    protected Context context;
    protected String scene;
    protected String adId;
    protected String logTag = "BaseSerialAdTask";
    protected AdPosition adPosition;
    /** The count / request mode the caller passed (both names are used by subclasses). */
    protected int requestMode;
    protected int isUseCache;
    /** The caller's retry / cache flag (both names are used by subclasses). */
    protected boolean autoRetry;
    protected boolean needCache;
    protected final String adForm;

    private final boolean showOnLoad;
    private final List<AdConfigData> items = new ArrayList<>();
    private final Map<AdConfigData, Integer> states = new HashMap<>();
    private int nextIndex;
    private AdConfigData currentAd;
    private long startTime;
    private boolean finished;

    public BaseSerialAdTask(Context context, String scene, String adId, int requestMode, boolean autoRetry,
                            AdPosition adPosition, boolean showOnLoad, String adForm) {
        this.context = context;
        this.scene = scene;
        this.adId = adId;
        this.requestMode = requestMode;
        // Both names hold the same value; subclasses may read either.
        this.isUseCache = requestMode;
        this.autoRetry = autoRetry;
        this.needCache = autoRetry;
        this.adPosition = adPosition;
        this.showOnLoad = showOnLoad;
        this.adForm = adForm;
    }

    /** Asks one provider for the current item. */
    public abstract void startAd(Context context, String scene, AdConfigData current, BaseAdManager manager);

    /** The whole group failed. */
    public abstract void onFailed(String errMsg);

    /** Called once before the first request. */
    public void onPrepare() {
    }

    /** Lets the subclass order or filter the config list before the first request. */
    public void onAdListLoaded(List<AdConfigData> adConfigDataList) {
    }

    /** Whether a failure may move on to the next provider. */
    public boolean canDoNext() {
        return true;
    }

    @Override
    public void run() {
        startTime = System.currentTimeMillis();
        finished = false;
        // Every run starts from a clean state, so the task can be run again.
        items.clear();
        states.clear();
        nextIndex = 0;
        List<AdConfigData> list = AdConfigManager.getAdConfigMap().get(adId);
        // A missing or empty config fails at once; onPrepare is not called then.
        if (list == null || list.isEmpty()) {
            AdLog.e(logTag, "no ad config for " + adId);
            finished = true;
            onFailed("no ad config");
            return;
        }
        items.addAll(list);
        onPrepare();
        // Gets the live list: what the subclass removes or reorders here sets which providers are
        // asked, and in what order.
        onAdListLoaded(items);
        // The subclass filtered out every item.
        if (items.isEmpty()) {
            finished = true;
            onFailed("no ad config");
            return;
        }
        startNext();
    }

    private void startNext() {
        while (nextIndex < items.size()) {
            AdConfigData item = items.get(nextIndex++);
            BaseAdManager manager = AdManagerFactory.getInstance().getManager(context, item);
            if (manager == null) {
                AdLog.e(logTag, "no manager for " + item.getPartnerName());
                // A provider without a manager is marked 10 and skipped without a request.
                updateAdState(item, 10);
                continue;
            }
            currentAd = item;
            // Marked loading before startAd, so hasLoadingItem sees it even if the provider
            // answers at once.
            updateAdState(item, STATE_LOADING);
            startAd(context, scene, item, manager);
            return;
        }
        // Going through onError2, so onFailed cannot run twice for this group.
        onError2("no next ad");
    }

    /** The current provider failed or timed out: start the next one if allowed. */
    public void onNewRound(String reason) {
        // After success or group failure, late failures and timeouts are ignored.
        if (finished) {
            return;
        }
        AdLog.e(logTag, "onNewRound: " + reason);
        // When canDoNext refuses or no item is left, the group fails with this reason.
        if (canDoNext() && nextIndex < items.size()) {
            startNext();
        } else {
            onError2(reason);
        }
    }

    /** No provider is left: the group fails. */
    public void onError2(String errMsg) {
        if (finished) {
            return;
        }
        // Set before onFailed, so a callback that ends the group again is a no-op.
        finished = true;
        onFailed(errMsg);
    }

    public void finishGroupWithError(String errMsg) {
        onError2(errMsg);
    }

    /** A provider delivered: the group is done. */
    public void onSuccess(AdConfigData adConfigData) {
        // Not guarded by finished: a success after the group failed still records its config as
        // current.
        finished = true;
        if (adConfigData != null) {
            currentAd = adConfigData;
        }
    }

    public boolean isShowOnLoad() {
        return showOnLoad;
    }

    public AdConfigData getCurrentAd() {
        return currentAd;
    }

    /** Wall-clock start of run(), in ms. */
    public long getStartTime() {
        return startTime;
    }

    public void updateAdState(AdConfigData adConfigData, int state) {
        if (adConfigData != null) {
            states.put(adConfigData, state);
        }
    }

    private int stateOf(AdConfigData adConfigData) {
        Integer s = states.get(adConfigData);
        // An item never updated reads as waiting.
        return s == null ? STATE_WAITING : s;
    }

    /** Whether the group is still open: nothing handed to the client yet and not ended. */
    public boolean isAllFinished() {
        return !finished;
    }

    public boolean hasLoadingItem() {
        for (AdConfigData item : items) {
            if (stateOf(item) == STATE_LOADING) {
                return true;
            }
        }
        return false;
    }

    public boolean isLastItem(AdConfigData adConfigData) {
        // Identity compare with the last item in the order onAdListLoaded left.
        return !items.isEmpty() && items.get(items.size() - 1) == adConfigData;
    }

    /**
     * Refills the cache of this config through its provider's preload (no listener: the loaded
     * ads only go to the cache for the next show).
     */
    public void preloadAds(AdConfigData adConfigData) {
        BaseAdManager manager = AdManagerFactory.getInstance().getManager(context, adConfigData);
        if (manager == null) {
            return;
        }
        AdRequest request = new AdRequest.Builder().withConfig(adConfigData).withKey(scene).withPosition(adPosition).build();
        // The request mode goes to the preload as its third argument.
        manager.preloadInterstitialAd(context, request, isUseCache);
    }

    public void reportCurrentSuccess() {
        if (currentAd != null) {
            // Reported as a success with code "0", not served from the cache.
            reportEvent(currentAd, scene, true, "0", "success", false, "unsave_cache");
        }
    }

    public void reportEvent(AdConfigData adConfigData, String scene, boolean success, String code, String message, boolean useCache, String saveCache) {
        // The user type is "unknown" unless a caller uses reportEventWith.
        reportEventWith(adConfigData, scene, success, code, message, useCache, saveCache, "unknown");
    }

    public void reportEventWith(AdConfigData adConfigData, String scene, boolean success, String code, String message, boolean useCache, String saveCache, String userType) {
        if (context == null) {
            return;
        }
        // Duration is wall-clock time since run(); "0" marks success whatever code was passed.
        AdReporter.reportGroupAdResp(context, adId, adConfigData, scene,
                useCache, success ? "0" : code, message, System.currentTimeMillis() - startTime, isShowOnLoad());
    }
}
