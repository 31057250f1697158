/*
 * A Runnable that carries one argument of type T. The argument is stored by setArg and passed to
 * call when run executes. The static invoke overloads run a single callback directly, run a list
 * of callbacks directly, or post one to a Handler.
 */
package tibl.f.f.f.f.infostream.newscard;

import android.os.Handler;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;

public abstract class FnRunnable<T> implements Runnable {
    /**
     * Shared by setArg and run. A posted instance reads it only when run executes, so a later
     * setArg on the same instance before then replaces the argument.
     */
    private T t;

    public static <T> void invoke(@Nullable FnRunnable<T> fnRunnable, @Nullable T t) {
        if (fnRunnable != null) {
            fnRunnable.setArg(t).run();
        }
    }

    public static <T> void invoke(@Nullable List<FnRunnable<T>> fnRunnableList, @Nullable T t) {
        if (!CommonUtils.isEmpty(fnRunnableList)) {
            // Iterating a copy lets a callback add to or remove from the original list while the
            // loop runs, without breaking the loop.
            List<FnRunnable<T>> copy = new ArrayList<>(fnRunnableList);
            for (int i = 0; i < copy.size(); i++) {
                invoke(copy.get(i), t);
            }
            copy.clear();
        }
    }

    public static <T> void invoke(@Nullable Handler handler, @Nullable FnRunnable<T> fnRunnable, @Nullable T t) {
        if (handler != null && fnRunnable != null) {
            // setArg returns the same instance, so the argument is stored before post and is read
            // later on the handler's thread.
            handler.post(fnRunnable.setArg(t));
        }
    }

    public FnRunnable<T> setArg(T t) {
        this.t = t;
        return this;
    }

    @MainThread
    protected abstract void call(@NonNull T t);

    @Override
    public void run() {
        call(t);
    }
}
