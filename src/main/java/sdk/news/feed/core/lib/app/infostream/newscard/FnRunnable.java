/*
 * A Runnable that carries one argument, stored by setArg and passed to call() when run.
 */
package sdk.news.feed.core.lib.app.infostream.newscard;

import android.os.Handler;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;

/**
 * Runnable 代替方案，他传递了一个 arg 变量
 */

public abstract class FnRunnable<T> implements Runnable {
    private T arg;

    @MainThread
    protected abstract void call(@NonNull T item);

    @Override
    public void run() {
        call(arg);
    }

    public FnRunnable<T> setArg(T arg) {
        this.arg = arg;
        return this;
    }

    public static <T> void invoke(@Nullable FnRunnable<T> fnRunnable, @Nullable T obj) {
        if (fnRunnable != null) {
            fnRunnable.setArg(obj).run();
        }
    }

    /**
     * Iterates over a copy, so callbacks that change the original list do not disturb this pass.
     */
    public static <T> void invoke(@Nullable List<FnRunnable<T>> fnRunnableList, @Nullable T obj) {
        if (!CommonUtils.isEmpty(fnRunnableList)) {
            ArrayList<FnRunnable<T>> arrayList = new ArrayList<>(fnRunnableList);
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                FnRunnable<T> fnRunnable = arrayList.get(i);
                invoke(fnRunnable, obj);
            }
            arrayList.clear();
        }
    }

    /**
     * The argument is stored on the shared instance when posted, so calling setArg again before
     * the handler runs changes what call() receives.
     */
    public static<T> void invoke(@Nullable Handler handler, @Nullable FnRunnable<T> fnRunnable, @Nullable T obj) {
        if (handler != null && fnRunnable != null) {
            handler.post(fnRunnable.setArg(obj));
        }
    }
}
