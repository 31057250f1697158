/*
 * Wraps a one-argument callback as a Runnable: setArg stores the value in the instance and run
 * passes it to call. The same object can be invoked directly, over a list, or posted to a Handler.
 * Because the argument lives in a field, reusing one instance before a posted run executes
 * replaces the earlier argument.
 */
package app.news.feed.sdk.lib.core.infostream.newscard;

import android.os.Handler;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;

public abstract class FnRunnable<T> implements Runnable {
    private T t;

    @SuppressWarnings("WeakerAccess")
    public static <T> void invoke(@Nullable FnRunnable<T> fnRunnable, @Nullable T t) {
        if (fnRunnable != null) {
            fnRunnable.setArg(t).run();
        }
    }

    public static <T> void invoke(@Nullable List<FnRunnable<T>> fnRunnableList, @Nullable T t) {
        if (!CommonUtils.isEmpty(fnRunnableList)) {
            // Iterates over a copy, so a callback that adds to or removes from the source list
            // does not disturb this loop.
            List<FnRunnable<T>> list = new ArrayList<>(fnRunnableList);
            for (int i = 0; i < list.size(); i++) {
                FnRunnable<T> runnable = list.get(i);
                invoke(runnable, t);
            }
            list.clear();
        }
    }

    public static <T> void invoke(@Nullable Handler handler, @Nullable FnRunnable<T> fnRunnable, @Nullable T t) {
        if (handler != null && fnRunnable != null) {
            handler.post(fnRunnable.setArg(t));
        }
    }

    @Override
    public void run() {
        call(t);
    }

    @MainThread
    protected abstract void call(@NonNull T t);

    @SuppressWarnings("WeakerAccess")
    public FnRunnable<T> setArg(T t) {
        this.t = t;
        return this;
    }
}
