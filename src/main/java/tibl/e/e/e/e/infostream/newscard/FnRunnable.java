/*
 * A Runnable that carries one argument, set through setArg, into call when run. The static invoke
 * helpers run a callback directly, run each callback of a list over a copy so callbacks may change
 * the original list, or post a callback to a Handler. The argument is stored on the instance. If
 * the same instance is posted twice before it runs, both runs see the later argument.
 */
package tibl.e.e.e.e.infostream.newscard;

import android.os.Handler;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;

public abstract class FnRunnable<T> implements Runnable {

    public static <T> void invoke(@Nullable FnRunnable<T> fnRunnable, @Nullable T arg) {
        if (fnRunnable != null) {
            fnRunnable.setArg(arg).run();
        }
    }

    public static <T> void invoke(@Nullable List<FnRunnable<T>> callbackList, @Nullable T arg) {
        if (CommonUtils.isEmpty(callbackList)) {
            return;
        }

        // Iterates over a copy, so a callback that adds to or removes from callbackList does not
        // disturb this loop.
        List<FnRunnable<T>> list = new ArrayList<>(callbackList);
        for (int i = 0; i < list.size(); i++) {
            FnRunnable<T> callback = list.get(i);
            invoke(callback, arg);
        }
        list.clear();
    }

    public static <T> void invoke(@Nullable Handler mainHandler, @Nullable FnRunnable<T> fnRunnable, @Nullable T arg) {
        // A null handler or callback means nothing is posted.
        if (mainHandler != null && fnRunnable != null) {
            mainHandler.post(fnRunnable.setArg(arg));
        }
    }

    @Override
    public void run() {
        call(arg);
    }

    /**
     * 主线程执行
     *
     * @param arg
     */
    @MainThread
    protected abstract void call(@NonNull T arg);

    private T arg;

    public FnRunnable<T> setArg(T arg) {
        this.arg = arg;
        return this;
    }
}
