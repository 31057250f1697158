/*
 * A Runnable that carries one argument in a field and passes it to call when run. The static
 * invoke helpers run a single action at once, run each action in a list in order, or post an
 * action to a Handler. The single-action and posting helpers skip a null action or handler.
 */
package tibl.e.e.e.e.a.infostream.newscard;

import android.os.Handler;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;

/**
 * Runnable with arg param
 */
public abstract class FnRunnable<T> implements Runnable {
    /**
     * run reads this field only when it executes, so for a posted action, a later setArg before it
     * runs replaces the argument.
     */
    private T arg;

    @MainThread
    protected abstract void call(@NonNull T arg);

    @Override
    public void run() {
        call(arg);
    }

    /**
     * Returns this so setting the argument and running or posting can happen in one expression.
     */
    public FnRunnable<T> setArg(T arg) {
        this.arg = arg;
        return this;
    }

    public static <T> void invoke(@Nullable FnRunnable<T> action, @Nullable T arg) {
        if (action != null) {
            action.setArg(arg).run();
        }
    }

    public static <T> void invoke(@Nullable List<FnRunnable<T>> actionList, @Nullable T arg) {
        if (!CommonUtils.isEmpty(actionList)) {
            // Iterates over a copy, so actions that add to or remove from the original list while
            // running do not disturb the loop; null entries are skipped by the single-action
            // invoke.
            ArrayList<FnRunnable<T>> cloneList = new ArrayList<>(actionList);
            for (int i = 0; i < cloneList.size(); i++) {
                invoke(cloneList.get(i), arg);
            }
            cloneList.clear();
        }
    }

    public static <T> void invoke(@Nullable Handler handler, @Nullable FnRunnable<T> action,
                                  @Nullable T arg) {
        if (handler != null && action != null) {
            handler.post(action.setArg(arg));
        }
    }
}
