/*
 * Wraps a one-argument callback as a Runnable. setArg stores the argument in the instance, and run
 * passes it to call, so one object can run at once, run for every callback in a list, or be posted
 * to a Handler. Because the argument lives in a single field, a setArg made before a posted run
 * executes replaces the value that run will see.
 */
package tibl.sdk.feed.news.core.infostream.newscard;

import android.os.Handler;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.infostream.common.util.CommonUtils;

public abstract class FnRunnable<T> implements Runnable {

    /**
     * Argument for the next run; it is kept after running and is null until setArg is called.
     */
    private T t;

    /**
     * call func
     */
    @MainThread
    protected abstract void call(@NonNull T t);

    /**
     * invoke runnable
     */
    public static <T> void invoke(@Nullable FnRunnable<T> fn,
                                  @Nullable T arg) {
        if (fn != null) {
            fn.setArg(arg)
                    .run();
        }
    }

    /**
     * invoke runnable
     */
    public static <T> void invoke(@Nullable List<FnRunnable<T>> fn,
                                  @Nullable T arg) {
        if (!CommonUtils.isEmpty(fn)) {
            // Iterates over a copy, so callbacks that change the original list during the loop
            // don't disturb it; null elements are skipped by the single-callback invoke.
            List<FnRunnable<T>> clone = new ArrayList<>(fn);
            for (int i = 0; i < clone.size(); i++) {
                invoke(clone.get(i), arg);
            }
            clone.clear();
        }
    }

    /**
     * 通过Handler post 通知回调
     * invoke callback runnable
     */
    public static <T> void invoke(@Nullable Handler handler, @Nullable FnRunnable<T> fn, @Nullable T arg) {
        if (handler != null && fn != null) {
            // The argument is stored at post time, and the Handler's thread later calls run with
            // whatever value the field holds then.
            handler.post(fn.setArg(arg));
        }
    }

    @Override
    public void run() {
        call(t);
    }

    public FnRunnable<T> setArg(T arg) {
        t = arg;
        return this;
    }
}
