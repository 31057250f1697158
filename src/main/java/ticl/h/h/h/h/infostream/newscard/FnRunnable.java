/*
 * Runnable that carries one argument stored by setArg and passes it to call when run. The static
 * invoke helpers run a callback at once, run a list of callbacks, or post one to a Handler. The
 * argument lives in a field, so a later setArg before a posted run replaces what that run
 * receives.
 */
package ticl.h.h.h.h.infostream.newscard;

import android.os.Handler;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.infostream.common.util.CommonUtils;

public abstract class FnRunnable<T> implements Runnable {

    private T arg;

    @MainThread
    protected abstract void call(@NonNull T arg);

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

    public static <T> void invoke(@Nullable List<FnRunnable<T>> fns, @Nullable T arg) {
        if (!CommonUtils.isEmpty(fns)) {
            // Iterates over a copy so callbacks that change the original list during the loop do
            // not disturb it.
            List<FnRunnable<T>> copyFns = new ArrayList<>(fns);
            for (int i = 0; i < copyFns.size(); i++) {
                FnRunnable<T> fn = copyFns.get(i);
                FnRunnable.invoke(fn, arg);
            }
            copyFns.clear();
        }
    }

    public static <T> void invoke(@Nullable Handler handler, @Nullable FnRunnable<T> fn, @Nullable T arg) {
        if (handler != null && fn != null) {
            fn.setArg(arg);
            handler.post(fn);
        }
    }
}
