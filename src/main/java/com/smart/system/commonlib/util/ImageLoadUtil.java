package com.smart.system.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 图片加载入口（Glide）。页面已销毁时改用 Application 的 RequestManager，避免 Glide 因 Activity 已销毁而抛异常。
 */
public class ImageLoadUtil {

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(safeContext(context));
    }

    @NonNull
    public static RequestManager getRequestManager(@NonNull Context context) {
        return with(context);
    }

    @NonNull
    public static RequestManager from(@NonNull Context context) {
        return with(context);
    }

    private static Context safeContext(Context context) {
        Context c = context;
        // Unwraps wrappers, such as a themed context, down to an Activity if there is one.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                Activity activity = (Activity) c;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    // Requests on the application context are not cancelled with the page.
                    // Otherwise the original context is returned, also when no Activity is found.
                    return context.getApplicationContext();
                }
                return context;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return context;
    }
}
