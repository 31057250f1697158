/*
 * Wraps a one-argument callback as a Runnable by storing the argument in a field that run hands to
 * call. The static invoke overloads accept a single callback, a list of callbacks or a Handler
 * plus a callback; each ignores null input. The argument is held on the instance, so one instance
 * passed around with different arguments shares that field.
 */
package ticl.shaded.sdk.lib.core.app.infostream.newscard;

import android.os.Handler;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;

abstract public class FnRunnable<T> implements Runnable
{
	
	/**
	 * Set by setArg and read by run; it stays null until setArg is called.
	 */
	private T arg;
	
	@MainThread
	protected abstract void call(@NonNull T arg);
	
	public static <T> void invoke(@Nullable FnRunnable<T> run, @Nullable T arg)
	{
		if (run != null)
		{
			// The argument is stored before run is called, so call receives exactly the value
			// passed in here.
			run.setArg(arg).run();
		}
	}
	
	@Override
	public void run()
	{
		call(arg);
	}
	
	public FnRunnable<T> setArg(T arg)
	{
		this.arg = arg;
		return this;
	}
	
	public static  <T> void invoke(@Nullable List<FnRunnable<T>> run, @Nullable T arg)
	{
		if (!CommonUtils.isEmpty(run))
		{
			// Iterates over a copy, so callbacks that add to or remove from the caller's list do
			// not disturb this loop; only the copy is cleared afterwards.
			List<FnRunnable<T>> list = new ArrayList<>(run);
			for (int i = 0; i < list.size(); i++)
			{
				invoke( list.get(i), arg);
			}
			list.clear();
		}
	}
	
	public static <T> void invoke(@Nullable Handler handler, @Nullable FnRunnable<T> run, @Nullable T arg)
	{
		if (handler != null && run != null)
		{
			// The argument is fixed when posted but read only when the Handler runs it, so a later
			// setArg on the same instance before then changes what call receives.
			handler.post(run.setArg(arg));
		}
	}
	
}
