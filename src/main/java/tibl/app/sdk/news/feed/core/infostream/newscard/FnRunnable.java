/*
 * Wraps a callback that takes one argument so it can run as a plain Runnable, either directly or
 * posted to a Handler. setArg stores the argument on the instance before run reads it. If one
 * instance is posted several times, each run therefore sees the latest argument set.
 */
package tibl.app.sdk.news.feed.core.infostream.newscard;

import android.os.Handler;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;

// 通过传参数方式实现回调
public abstract class FnRunnable<T> implements Runnable {
    private T t;

    @MainThread
    protected abstract void call(@NonNull T t);

    @Override
    public void run() {
        call(t);
    }

    public FnRunnable<T> setArg(T t) {
        this.t = t;
        return this;
    }

    public static <T> void invoke(@Nullable FnRunnable<T> fn, @Nullable T arg) {
        if (fn != null) {
            fn.setArg(arg).run();
        }
    }

    public static <T> void invoke(@Nullable List<FnRunnable<T>> fnList, @Nullable T arg) {
        if (!CommonUtils.isEmpty(fnList)) {
            // Iterates a copy, so callbacks that add to or remove from fnList during dispatch do
            // not change this round.
            ArrayList<FnRunnable<T>> fns = new ArrayList<>(fnList);
            for (int i = 0; i < fns.size(); i++) {
                invoke(fns.get(i), arg);
            }
            fns.clear();
        }
    }

    public static <T> void invoke(@Nullable Handler handler, @Nullable FnRunnable<T> fn, @Nullable T arg) {
        if (handler != null && fn != null) {
            handler.post(fn.setArg(arg));
        }
    }
}
