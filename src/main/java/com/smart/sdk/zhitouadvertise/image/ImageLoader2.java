package com.smart.sdk.zhitouadvertise.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.smart.sdk.zhitouadvertise.imageload.ImageFetch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs ImageLoader3's loads on a small thread pool, keeping the files under cacheDir; each load
 * ends in its callback's onLoadSucceeded (bitmap set) or onLoadFailed.
 */
public class ImageLoader2 {
    private final String cacheDir;
    private final Context appContext;
    private final ExecutorService executor;
    /**
     * Futures of queued loads, so removeTask can cancel them. A load removes its own entry when it
     * ends.
     */
    private final Map<LoadTask, Future<?>> pending = new ConcurrentHashMap<>();

    public ImageLoader2(String cacheDir, Context context, boolean multiThread) {
        this.cacheDir = cacheDir;
        this.appContext = context.getApplicationContext();
        // With multiThread three loads run at once. Otherwise one thread runs them in submission
        // order.
        this.executor = multiThread ? Executors.newFixedThreadPool(3) : Executors.newSingleThreadExecutor();
    }

    public void addTask(final LoadTask task) {
        Future<?> f = executor.submit(new Runnable() {
            @Override
            public void run() {
                // useDisk is always true here: files are read from and written to cacheDir.
                Bitmap bitmap = ImageFetch.load(appContext, task.getUrl(), cacheDir, true, task.getWidth(), task.getHeight());
                // Removed before the callback, so removeTask after this point finds nothing to
                // cancel.
                pending.remove(task);
                // The callback is read after loading, so one set during the load is the one told.
                LoadCallback cb = task.getCallback();
                if (bitmap != null) {
                    task.setBitmap(bitmap);
                    if (cb != null) {
                        cb.onLoadSucceeded(task);
                    }
                } else if (cb != null) {
                    cb.onLoadFailed(task);
                }
            }
        });
        pending.put(task, f);
    }

    /** Drops a load that has not started yet. */
    public void removeTask(LoadTask task) {
        Future<?> f = pending.remove(task);
        if (f != null) {
            // With false, a load already running is not interrupted and still calls back.
            f.cancel(false);
        }
    }
}
