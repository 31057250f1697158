/*
 * Wraps a one-argument callback as a Runnable that stores its argument in the instance, so it can
 * run directly, over a list, or be posted to a Handler.
 */
package ticl.sdk.core.lib.base.app.infostream.newscard;

import android.os.Handler;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;

/**
 * 可传递一个参数的回调接口
 */
public abstract class FnRunnable<T> implements Runnable {
    private T arg;

    /**
     * 在主线程中回调动作类方法
     */
    @MainThread
    protected abstract void call(@NonNull T arg);

    /**
     * Runs synchronously on the caller's thread, so callers must already be on the thread call
     * expects.
     */
    public static <T> void invoke(@Nullable FnRunnable<T> runFun, @Nullable T arg) {
        if (runFun != null) {
            runFun.setArg(arg).run();
        }
    }

    public static <T> void invoke(@Nullable List<FnRunnable<T>> runList, @Nullable T arg) {
        if (!CommonUtils.isEmpty(runList)) {
            // Iterating a copy lets callbacks add to or remove from runList while the loop runs
            // without breaking iteration.
            ArrayList<FnRunnable<T>> temp = new ArrayList<>(runList);
            for (int index = 0; index < temp.size(); index++) {
                invoke(temp.get(index), arg);
            }
            temp.clear();
        }
    }

    public static <T> void invoke(@Nullable Handler handler, @Nullable FnRunnable<T> runFun, @Nullable T arg) {
        if (handler != null && runFun != null) {
            // The argument lives in the instance, so if the same instance is invoked again before
            // this posted run executes, both runs see the later argument.
            handler.post(runFun.setArg(arg));
        }
    }

    @Override
    public void run() {
        call(arg);
    }

    public FnRunnable<T> setArg(T arg) {
        this.arg = arg;
        return this;
    }

}
