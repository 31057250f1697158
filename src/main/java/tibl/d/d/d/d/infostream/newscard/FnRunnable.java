/*
 * Wraps a one-argument callback as a Runnable. setArg stores the argument on the instance, and run
 * passes it to call, either at once through the static invoke helpers or later when posted to a
 * Handler.
 */
package tibl.d.d.d.d.infostream.newscard;

import android.os.Handler;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;

public abstract class FnRunnable<T> implements Runnable {
    private T t;

    @Override
    public void run() {
        call(t);
    }

    public FnRunnable<T> setArg(T t) {
        this.t = t;
        return this;
    }

    /**
     * 回调函数
     */
    @MainThread
    protected abstract void call(@NonNull T t);

    public static <T> void invoke(@Nullable FnRunnable<T> r, @Nullable T t) {
        if (r != null) {
            r.setArg(t).run();
        }
    }

    public static <T> void invoke(@Nullable List<FnRunnable<T>> fns, @Nullable T t) {
        // Iterates a copy, so callbacks that add to or remove from fns while running neither shift
        // the loop nor raise ConcurrentModificationException. Null entries are skipped by the
        // single-callback invoke.
        if (!CommonUtils.isEmpty(fns)) {
            ArrayList<FnRunnable<T>> list = new ArrayList<>(fns);
            for (int i = 0; i < list.size(); i++) {
                FnRunnable<T> fn = list.get(i);
                invoke(fn, t);
            }
            list.clear();
        }
    }

    public static <T> void invoke(@Nullable Handler h, @Nullable FnRunnable<T> r, @Nullable T t) {
        if (h != null && r != null) {
            // The argument lives on the instance, so a further setArg before the posted run
            // executes replaces it.
            h.post(r.setArg(t));
        }
    }
}
