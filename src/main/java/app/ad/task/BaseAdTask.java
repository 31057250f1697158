package app.ad.task;

import android.content.Context;
import android.os.SystemClock;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.config.AdConfigManager;
import ad.stat.AdReporter;
import adapter.AdManagerFactory;
import adapter.BaseAdManager;
import log.AdLog;

/**
 * One load of an ad position (adId) that yields a T (e.g. an AdBaseView). run() serves a
 * result kept from an earlier run if there is one; otherwise it asks the configured providers
 * one after another, in priority order, until one answers with an ad. The first ad ends the
 * task; an ad arriving after that is kept for the next run. When every provider failed, the
 * listener hears "no ad".
 */
public abstract class BaseAdTask<T> implements Runnable {
    protected Context context;
    protected String scene;
    protected String adId;
    protected AdPosition adPosition;
    /** Config of the ad kept from an earlier run (see cacheAd). */
    protected AdConfigData priorityAd;
    /** Set when the task delivered its result or gave up. */
    protected boolean taskOver;

    private List<AdConfigData> configs = new ArrayList<>();
    private int nextIndex;
    private AdConfigData current;
    private AdLoadListener currentListener;
    private long startTime;

    protected abstract boolean isCacheEmpty();

    protected abstract void requestAd(BaseAdManager adManager, AdConfigData adData, AdLoadListener listener);

    protected abstract AdLoadListener createListener(AdConfigData adData);

    protected abstract void deliverSuccess(AdLoadListener listener, T result, boolean cacheData, AdConfigData adData);

    protected abstract void onTaskFinished();

    protected abstract void onNoAd(AdLoadListener listener, boolean isCache, AdConfigData adData);

    protected abstract void cacheAd(AdConfigData adData, T result);

    @Override
    public void run() {
        // Monotonic clock, so the durations reported from this start are not moved by wall-clock
        // changes.
        startTime = SystemClock.elapsedRealtime();
        taskOver = false;
        if (!isCacheEmpty()) {
            taskOver = true;
            // With cacheData true, deliverSuccess takes the ad from its own cache, so listener and
            // result are null here.
            deliverSuccess(null, null, true, priorityAd);
            onTaskFinished();
            return;
        }
        List<AdConfigData> list = AdConfigManager.getAdConfigMap().get(adId);
        // A copy, so sorting does not reorder AdConfigManager's list; an unknown adId gives an
        // empty list and goes straight to onNoAd.
        configs = list == null ? new ArrayList<AdConfigData>() : new ArrayList<>(list);
        // Ascending: the lowest priority value is asked first, e.g. priorities 3, 1, 2 are tried
        // as 1, 2, 3.
        Collections.sort(configs, (o1, o2) -> o1.getPriority() - o2.getPriority());
        nextIndex = 0;
        requestNext();
    }

    private void requestNext() {
        while (nextIndex < configs.size()) {
            current = configs.get(nextIndex++);
            BaseAdManager manager = AdManagerFactory.getInstance().getManager(context, current);
            if (manager == null) {
                AdLog.e("BaseAdTask", "no manager for " + current.getPartnerName());
                // A provider without a manager is skipped, not counted as a failure.
                continue;
            }
            currentListener = createListener(current);
            requestAd(manager, current, currentListener);
            return;
        }
        taskOver = true;
        // onNoAd gets the last config taken and the listener of the last request made, which may
        // be null.
        onNoAd(currentListener, false, current);
        onTaskFinished();
    }

    /** A provider answered with an ad: the first one is delivered, a later one is kept. */
    protected void handleSuccess(T result, AdConfigData adData, AdLoadListener listener) {
        if (taskOver) {
            // Only one result is delivered per run; a later ad is kept so the next run serves it
            // from the cache.
            cacheAd(adData, result);
            return;
        }
        taskOver = true;
        deliverSuccess(listener, result, false, adData);
        onTaskFinished();
    }

    /** A provider failed: the next one is asked, unless the task moved on already. */
    protected void handleFail(AdConfigData adData, AdLoadListener listener) {
        // Identity test: a failure from a provider no longer current is ignored, so one failure
        // cannot advance the chain twice.
        if (isTaskInterrupted(adData)) {
            return;
        }
        requestNext();
    }

    /** Whether results for adData no longer matter: the task is over or asked another provider. */
    protected boolean isTaskInterrupted(AdConfigData adData) {
        return taskOver || adData != current;
    }

    protected void reportAdEvent(AdConfigData adData, String scene, boolean success, String code, String message, boolean useCache, String saveCache) {
        if (adData == null || context == null) {
            return;
        }
        // Duration counts from run(); "0" marks success whatever code was passed.
        AdReporter.reportGroupAdResp(context, adId, adData, scene,
                useCache, success ? "0" : code, message, SystemClock.elapsedRealtime() - startTime, false);
    }
}
