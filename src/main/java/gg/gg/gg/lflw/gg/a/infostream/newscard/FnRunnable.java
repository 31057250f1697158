/*
 * Lets a Runnable carry one argument: setArg stores it on the instance, run forwards it to the
 * subclass's call, and the static invoke helpers combine those two steps directly, over a list, or
 * through a Handler post. Because the argument lives in a field, an instance holds only the last
 * value set.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard;

import android.os.Handler;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿function, 回调方法接口
 */
public abstract class FnRunnable<T> implements Runnable {
    private T arg;

    public FnRunnable<T> setArg(T arg) {
        this.arg = arg;
        return this;
    }

    @Override
    public void run() {
        call(arg);
    }

    /**
     * 回调方法
     */
    @MainThread
    protected abstract void call(@NonNull T arg);


    public static <T> void invoke(@Nullable FnRunnable<T> cb, @Nullable T arg) {
        if (cb == null) {
            return;
        }
        cb.setArg(arg).run();
    }

    public static <T> void invoke(@Nullable List<FnRunnable<T>> cbList, @Nullable T arg) {
        if (CommonUtils.isEmpty(cbList)) {
            return;
        }
        // Iterating a copy fixes the callbacks to those present on entry, so a callback that adds
        // to or removes from cbList does not change which ones run here. Null entries are skipped
        // by the single-callback invoke.
        List<FnRunnable<T>> temp = new ArrayList<>(cbList);
        for (int i = 0; i < temp.size(); i++) {
            invoke(temp.get(i), arg);
        }
        temp.clear();
    }

    public static <T> void invoke(@Nullable Handler handler, @Nullable FnRunnable<T> cb, @Nullable T arg) {
        if (handler == null || cb == null) {
            return;
        }
        // run executes later on the handler's thread and reads arg at that time, so another setArg
        // on the same instance before then changes the value call receives.
        handler.post(cb.setArg(arg));
    }

}
