/*
 * Wraps a one-argument callback as a Runnable: setArg stores the argument and run passes it to
 * call. An argument set before posting is the one that is delivered. The static invoke helpers run
 * one callback at once, run every callback in a list, or post a callback to a Handler, and each
 * skips null inputs.
 */
package ticl.plugin.sdk.shell.host.app.infostream.newscard;

import android.os.Handler;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;

public abstract class FnRunnable<T> implements Runnable {
    /**
     * One slot per instance, so a later setArg replaces the value before any pending run reads it.
     */
    private T arg;

    public FnRunnable() {

    }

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

    public static <T> void invoke(@Nullable FnRunnable<T> fnRunnable, @Nullable T arg) {
        if (fnRunnable != null) {
            fnRunnable.setArg(arg).run();
        }
    }

    public static <T> void invoke(@Nullable List<FnRunnable<T>> cbList, @Nullable T arg) {
        if (!CommonUtils.isEmpty(cbList)) {
            // Loops over a copy, so callbacks that add to or remove from cbList do not disturb
            // this pass.
            List<FnRunnable<T>> clonedList = new ArrayList<>(cbList);
            for (int i = 0; i < clonedList.size(); i++) {
                FnRunnable<T> cb = clonedList.get(i);
                FnRunnable.invoke(cb, arg);
            }
            clonedList.clear();
        }
    }

    public static <T> void invoke(@Nullable Handler handler, @Nullable FnRunnable<T> fnRunnable, @Nullable T arg) {
        if (handler != null && fnRunnable != null) {
            handler.post(fnRunnable.setArg(arg));
        }
    }
}
