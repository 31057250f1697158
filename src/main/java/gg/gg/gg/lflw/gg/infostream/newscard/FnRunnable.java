/*
 * Wraps a one-argument callback so it can be run directly, run once for each entry of a list, or
 * posted to a Handler. setArg stores the argument in the instance, and run later passes that
 * stored value to call.
 */
package gg.gg.gg.lflw.gg.infostream.newscard;

import android.os.Handler;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 回调接口
 *
 */
public abstract class FnRunnable<T> implements Runnable
{
    /**
     * The argument is shared per instance, so if setArg is called again before a posted run
     * executes, call receives the later value.
     */
    private T t;

    public FnRunnable<T> setArg(T t)
    {
        this.t = t;
        return this;
    }

    @Override
    public void run()
    {
        call(t);
    }

    @MainThread
    protected abstract void call(@NonNull T t);

    public static <T> void invoke(@Nullable FnRunnable<T> fr, @Nullable T t)
    {
        if (fr != null)
        {
            fr.setArg(t).run();
        }
    }

    public static <T> void invoke(@Nullable List<FnRunnable<T>> fnRunnableList, @Nullable T t)
    {
        if (!CommonUtils.isEmpty(fnRunnableList))
        {
            // Loops over a copy so that callbacks which add to or remove from the passed list do
            // not disturb this pass.
            ArrayList<FnRunnable<T>> tmp = new ArrayList<FnRunnable<T>>(fnRunnableList);
            for (int i = 0; i < tmp.size(); i++)
            {
                FnRunnable<T> fr = tmp.get(i);
                invoke(fr, t);
            }
            tmp.clear();
        }
    }

    public static <T> void invoke(@Nullable Handler handler, @Nullable FnRunnable<T> fr, @Nullable T t)
    {
        if (handler != null && fr != null)
        {
            handler.post(fr.setArg(t));
        }
    }
}
