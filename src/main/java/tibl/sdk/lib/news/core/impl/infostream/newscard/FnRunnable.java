/*
 * Wraps a one-argument callback as a Runnable by storing the argument on the instance before
 * running it. Three dispatch paths exist: posting to a Handler, running at once, or running each
 * callback in a list in turn.
 */
package tibl.sdk.lib.news.core.impl.infostream.newscard;

import android.os.Handler;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;

public abstract class FnRunnable<T> implements Runnable {

    /**
     * Holds the argument for the next run; a later setArg made before a posted run executes
     * replaces it.
     */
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

    public static <T> void invoke(@Nullable Handler handler, @Nullable FnRunnable<T> runnable, @Nullable T t) {
        if(handler != null && runnable != null) {
            handler.post(runnable.setArg(t));
        }
    }

    public static <T> void invoke(@Nullable FnRunnable<T> runnable, @Nullable T t) {
        if(runnable != null) {
            runnable.setArg(t).run();
        }
    }

    public static <T> void invoke(@Nullable List<FnRunnable<T>> list, @Nullable T t) {
        if(!CommonUtils.isEmpty(list)) {
            // Iterates a copy, so callbacks that change the original list do not disturb this
            // pass.
            ArrayList<FnRunnable<T>> tmp = new ArrayList<>(list);
            for(int i = 0; i < tmp.size(); i++) {
                FnRunnable<T> r = tmp.get(i);
                invoke(r, t);
            }
            tmp.clear();
        }
    }
}
