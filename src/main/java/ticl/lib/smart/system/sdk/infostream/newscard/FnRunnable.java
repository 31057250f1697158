/*
 * Wraps a one-argument callback as a Runnable: setArg stores the value in a field and run passes
 * it to call, so one object can be run directly or posted to a Handler. The static invoke helpers
 * skip null callbacks and null handlers.
 */
package ticl.lib.smart.system.sdk.infostream.newscard;

import android.os.Handler;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;

public abstract class FnRunnable<T> implements Runnable {
    private T arg;

    @MainThread
    protected abstract void call(@NonNull T arg1);

    @Override
    public void run() {
        call(arg);
    }

    public FnRunnable<T> setArg(T arg) {
        this.arg = arg;
        return this;
    }

    public static <T> void invoke(@Nullable FnRunnable<T> fn, @Nullable T arg) {
        if (fn != null) {
            fn.setArg(arg).run();
        }
    }

    /**
     * Iterates a copy, so callbacks that add or remove entries of fns during the loop neither
     * throw ConcurrentModificationException nor shift the iteration.
     */
    public static <T> void invoke(@Nullable List<FnRunnable<T>> fns, @Nullable T arg) {
        if (!CommonUtils.isEmpty(fns)) {
            List<FnRunnable<T>> simpleArrayList = new ArrayList<>(fns);
            for (int i = 0; i < simpleArrayList.size(); i++) {
                invoke(simpleArrayList.get(i), arg);
            }
            simpleArrayList.clear();
        }
    }

    /**
     * The argument is stored on fn and read only when run executes, so posting the same instance
     * again with another arg before it runs makes both runs see the later value.
     */
    public static <T> void invoke(@Nullable Handler handler, @Nullable FnRunnable<T> fn, @Nullable T arg) {
        if (handler != null && fn != null) {
            handler.post(fn.setArg(arg));
        }
    }
}
