/*
 * Shares one watcher of the system setting gesture_replace_navigation_bar among any number of
 * listeners, along with the navigation bar height in pixels and as a fraction of screen height.
 * The content observer is attached to the resolver only while at least one listener is registered.
 * Each change of that setting re-reads it and pushes the new mode, plus the stored height values,
 * to every listener.
 */
package ssui.ui.changenavigationbar;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import java.util.ArrayList;


/**
 * 导航栏改变的管理，观察者模式
 *
 */
public class ChangeNavigationManager {
    /**
     * Created by the first getInstance call; contexts passed to later calls are ignored.
     */
    private static ChangeNavigationManager instance;

    private Context mContext;

    private boolean isGesture;
    // 导航栏的高度，单位px
    private int navigationBarHeight = 0;
    // 导航栏的高度百分比
    private float navigationBarHeightPercent = 0.067f;

    private SettingsObserver mSettingsObserver;
    /**
     * Listeners in registration order; the same listener may be added twice and is then notified
     * twice.
     */
    private ArrayList<IChangeNavigationBarMode> changeNavigationBarModeList = new ArrayList<>();

    /**
     * 单例,主要用于共用一个监听{@link SettingsObserver}
     */
    public static ChangeNavigationManager getInstance(Context context) {
        // If the first call passes a null context, the instance has no observer, a height of 0,
        // the default 0.067 percent, and isGesture stays false.
        if (instance == null) {
            synchronized (ChangeNavigationManager.class) {
                if (instance == null) {
                    instance = new ChangeNavigationManager(context);
                }
            }
        }
        return instance;
    }

    private ChangeNavigationManager(Context context) {
        if (context != null) {
            // The application context is held rather than the caller's, since the singleton
            // outlives any single screen.
            mContext = context.getApplicationContext();
            mSettingsObserver = new SettingsObserver(mContext);
            // 获取底部margin
            getNavigationBarMarginBottom();
            // A setting value of 1 means gesture mode; a missing setting reads as 0, the button
            // bar.
            isGesture = Settings.System.getInt(mContext.getContentResolver(),
                    "gesture_replace_navigation_bar",
                    0) == 1;
        }
    }

    /**
     * 获取导航栏高度、百分比
     *
     */
    private void getNavigationBarMarginBottom() {
        // Looks up the framework dimension by name; an id of 0 means it was not found, leaving the
        // height at 0. These values are read once, at construction.
        int id = mContext.getResources().getIdentifier(
                "navigation_bar_height", "dimen", "android");
        if (id > 0) {
            navigationBarHeight = mContext.getResources().getDimensionPixelSize(id);
        }
        float screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        // 导航栏高度和屏幕高度都有效时才计算百分比
        if (navigationBarHeight > 0 && screenHeight > 0) {
            // For example, a 126px bar on a 2340px-tall display gives about 0.054.
            navigationBarHeightPercent = navigationBarHeight / screenHeight;
        }
    }

    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public float getNavigationBarHeightPercent() {
        return navigationBarHeightPercent;
    }

    public boolean isGesture() {
        // Re-reads the setting on each call, because the cached flag only updates while the
        // observer is registered.
        if (mContext != null) {
            isGesture = Settings.System.getInt(mContext.getContentResolver(),
                    "gesture_replace_navigation_bar",
                    0) == 1;
        }
        return isGesture;
    }

    public void register(IChangeNavigationBarMode iChangeNavigationBarMode) {
        // The observer is attached only when the first listener arrives, so the resolver holds at
        // most one registration.
        if (changeNavigationBarModeList.size() <= 0 && mSettingsObserver != null) {
            mSettingsObserver.register();
        }
        changeNavigationBarModeList.add(iChangeNavigationBarMode);
    }

    public void unRegister(IChangeNavigationBarMode iChangeNavigationBarMode) {
        // Removes one occurrence; once the list is empty the observer is detached, and a later
        // register attaches it again.
        changeNavigationBarModeList.remove(iChangeNavigationBarMode);
        if (mSettingsObserver != null && (changeNavigationBarModeList == null || changeNavigationBarModeList.size() <= 0)) {
            mSettingsObserver.unregister();
        }
    }

    /**
     * 导航栏发生改变的监听
     *
     */
    private final class SettingsObserver extends ContentObserver {
        private final Uri GESTURE_NAVIGATION_BAR_URI =
                Settings.System.getUriFor("gesture_replace_navigation_bar");
        private Context mContext;

        private SettingsObserver(Context mContext) {
            // A Handler built without a Looper binds to the current thread, so the first
            // getInstance call must run on a thread with a Looper, and onChange is delivered
            // there.
            super(new Handler());
            this.mContext = mContext;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            if (GESTURE_NAVIGATION_BAR_URI.equals(uri)) {
                isGesture = Settings.System.getInt(mContext.getContentResolver(),
                        "gesture_replace_navigation_bar",
                        0) == 1;
                if (changeNavigationBarModeList != null && changeNavigationBarModeList.size() > 0) {
                    // Listeners get the height values measured at construction. The loop walks the
                    // live list, so listeners must not register or unregister from inside the
                    // callback.
                    for (IChangeNavigationBarMode changeNavigationBarMode : changeNavigationBarModeList) {
                        changeNavigationBarMode.changeNavigationBarMode(isGesture, navigationBarHeight,
                                navigationBarHeightPercent);
                    }
                }
            }
        }

        public void register() {
            if (mContext != null) {
                final ContentResolver resolver = mContext.getContentResolver();
                // Passing false means only this exact setting URI triggers onChange, not its
                // descendants.
                resolver.registerContentObserver(GESTURE_NAVIGATION_BAR_URI, false, this);
            }
        }

        public void unregister() {
            if (mContext != null) {
                final ContentResolver resolver = mContext.getContentResolver();
                resolver.unregisterContentObserver(this);
            }
        }
    }
}
