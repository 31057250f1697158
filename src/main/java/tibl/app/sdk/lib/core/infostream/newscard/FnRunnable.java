/*
 * Wraps a one-argument callback as a Runnable by storing the argument in a field before run()
 * passes it to call(). The static invoke helpers run the callback at once, fan it out over a list,
 * or post it to a Handler.
 */
package tibl.app.sdk.lib.core.infostream.newscard;

import android.os.Handler;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import tibl.g.g.g.g.infostream.common.util.CommonUtils;

public abstract class FnRunnable<T> implements Runnable {
    /**
     * Argument set by setArg and read when run executes; a posted runnable reads whatever value
     * the field holds at that later moment.
     */
    private T t;

    public static <T> void invoke(@Nullable FnRunnable<T> fnMsg, @Nullable T t) {
        if (fnMsg != null) {
            // Runs synchronously on the caller's thread; a null callback does nothing.
            fnMsg.setArg(t).run();
        }
    }

    @Override
    public void run() {
        call(this.t);
    }

    @MainThread
    protected abstract void call(@NonNull T t);

    public FnRunnable<T> setArg(T t) {
        this.t = t;
        return this;
    }

    /**
     * Iterates over a copy of the list, so callbacks that add or remove listeners during this pass
     * do not change which listeners run now.
     */
    public static <T> void invoke(@Nullable List<FnRunnable<T>> listeners, @Nullable T t) {
        if (!CommonUtils.isEmpty(listeners)) {
            final ArrayList<FnRunnable<T>> listenerSafeCopy = new ArrayList<>(listeners);
            for (int i = 0; i < listenerSafeCopy.size(); i++) {
                FnRunnable<T> listener = listenerSafeCopy.get(i);
                invoke(listener, t);
            }
            listenerSafeCopy.clear();
        }
    }

    public static <T> void invoke(@Nullable Handler handler, @Nullable FnRunnable<T> fnMsg, @Nullable T t) {
        if (handler != null && fnMsg != null) {
            // The argument is stored before posting, so a second setArg on the same instance
            // before the post runs replaces what call() receives.
            handler.post(fnMsg.setArg(t));
        }
    }
}
