package com.smart.sdk.zhitouadvertise.imageload;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the ad media cache's image loads on a small thread pool, with the files kept under
 * rootPath; each load ends in its listener's onLoadSuccess (bitmap set) or onLoadFailed.
 */
public class ImageLoadManager {
    private final String rootPath;
    private final Context appContext;
    private final ExecutorService executor;
    private final Map<BitmapLoadHolder, Future<?>> pending = new ConcurrentHashMap<>();

    public ImageLoadManager(String rootPath, Context context, boolean multiThread) {
        this.rootPath = rootPath;
        this.appContext = context.getApplicationContext();
        // With multiThread three loads run at once. Otherwise one thread runs them in submission
        // order.
        this.executor = multiThread ? Executors.newFixedThreadPool(3) : Executors.newSingleThreadExecutor();
    }

    public void addLoadTask(final BitmapLoadHolder holder) {
        Future<?> f = executor.submit(new Runnable() {
            @Override
            public void run() {
                // Disk reads and writes follow the holder's saveToDisk.
                Bitmap bitmap = ImageFetch.load(appContext, holder.getUrl(), rootPath, holder.isSaveToDisk(), holder.getWidth(), holder.getHeight());
                // Removed before the listener runs, so removeLoadTask after this point finds
                // nothing to cancel.
                pending.remove(holder);
                // The listener is read after loading, so one set during the load is the one told.
                LoadListener listener = holder.getListener();
                if (bitmap != null) {
                    holder.setBitmap(bitmap);
                    if (listener != null) {
                        listener.onLoadSuccess(holder);
                    }
                } else if (listener != null) {
                    listener.onLoadFailed(holder);
                }
            }
        });
        pending.put(holder, f);
    }

    /** Drops a load that has not started yet. */
    public void removeLoadTask(BitmapLoadHolder holder) {
        Future<?> f = pending.remove(holder);
        if (f != null) {
            // With false, a load already running is not interrupted and still reports.
            f.cancel(false);
        }
    }
}
