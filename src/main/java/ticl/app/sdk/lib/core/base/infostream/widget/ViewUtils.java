/*
 * Static helpers for Android views. They convert between dp and pixels, check scroll direction
 * under a touch point, and search depth-first for the first visible scrollable descendant. They
 * also read visible positions from a RecyclerView and resolve status-bar height and colours. All
 * callers share two pieces of static state: a lazily filled status-bar height cache and an atomic
 * counter for generated view ids. The canViewScroll methods depend on contains, and
 * findAllScrollViews depends on isScrollableView, so changing the recognised scrolling types
 * changes what the search returns. The status-bar methods check the SDK level at runtime and do
 * nothing on levels they do not handle.
 */
package ticl.app.sdk.lib.core.base.infostream.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.smart.system.commonlib.BaseViewUtils;
import com.smart.system.commonlib.CommonUtils2;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;

public class ViewUtils extends BaseViewUtils
{
    /**
     * Cached status-bar height in pixels; 0 means not yet resolved, and once it is positive
     * getStatusBarHeight returns it without reading resources again.
     */
    private static int mStatusBarHeight;
    /**
     * Counter behind generateViewId; the first id handed out is 12345, and compare-and-set keeps
     * ids distinct across threads until the counter wraps.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(12345);

    /**
     * Returns defaultValue unchanged unless the point lies inside the view's global visible
     * rectangle; then it reports whether the view can scroll toward positive vertical offsets. x
     * and y must be in the same coordinate space as getGlobalVisibleRect.
     */
    public static boolean canViewScrollDown(View view, float x, float y, boolean defaultValue)
    {
        if ((view != null) && (contains(view, x, y))) {
            defaultValue = ViewCompat.canScrollVertically(view, 1);
        }
        return defaultValue;
    }

    /**
     * Same hit test as canViewScrollDown, but asks about the positive horizontal direction.
     */
    public static boolean canViewScrollLeft(View view, float x, float y, boolean defaultValue)
    {
        if ((view != null) && (contains(view, x, y))) {
            defaultValue = ViewCompat.canScrollHorizontally(view, 1);
        }
        return defaultValue;
    }

    /**
     * Horizontal check with direction -1, the opposite of canViewScrollLeft.
     */
    public static boolean canViewScrollRight(View view, float x, float y, boolean defaultValue)
    {
        if ((view != null) && (contains(view, x, y))) {
            defaultValue = ViewCompat.canScrollHorizontally(view, -1);
        }
        return defaultValue;
    }

    /**
     * Vertical check with direction -1, the opposite of canViewScrollDown.
     */
    public static boolean canViewScrollUp(View view, float x, float y, boolean defaultValue)
    {
        if ((view != null) && (contains(view, x, y))) {
            defaultValue = ViewCompat.canScrollVertically(view, -1);
        }
        return defaultValue;
    }

    /**
     * Requires a non-null view. Coordinates are truncated, so 10.9 tests as 10; a view with no
     * visible part leaves the rectangle empty and every point tests false.
     */
    public static boolean contains(View view, float x, float y)
    {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int)x, (int)y);
    }

    public static int dip2px(Context context, float dp)
    {
        if (context == null) {
            // Without a context a fixed density of 2 is assumed and the result is truncated, e.g.
            // 10.3dp gives 20.
            return (int)(dp * 2.0F);
        }
        // Adding 0.5 before the cast rounds positive values to nearest: 10dp at density 2.75 is
        // 27.5 + 0.5, cast to 28.
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Depth-first pre-order search that returns the first visible scrollable view, or null. A
     * scrollable ViewGroup is returned as soon as it is met, so scrolling views nested inside it
     * are never reached. group must be non-null.
     */
    public static View findAllScrollViews(ViewGroup group)
    {
        for (int i = 0; i < group.getChildCount(); i++)
        {
            View child = group.getChildAt(i);
            // 0 is View.VISIBLE, so invisible or gone children are skipped together with their
            // whole subtree.
            if (child.getVisibility() == 0) {
                if (isScrollableView(child))
                {
                    return child;
                }
                else if ((child instanceof ViewGroup))
                {
                    View found = findAllScrollViews((ViewGroup)child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the current counter value and advances it atomically; if another thread changed the
     * counter between get and compareAndSet, the loop retries with the fresh value.
     */
    public static int generateViewId()
    {
        int current;
        int next;
        do
        {
            current = sNextGeneratedId.get();
            next = current + 1;
            // After handing out 16777215 the counter restarts at 1, so ids stay within 1..16777215
            // but can repeat after wrap-around.
            if (next > 16777215) {
                next = 1;
            }
        } while (!sNextGeneratedId.compareAndSet(current, next));
        return current;
    }

    /**
     * Fills the array as first visible, last visible, first completely visible, last completely
     * visible. A caller-supplied array is reused and must have at least four slots, or an
     * ArrayIndexOutOfBoundsException is thrown; null gets a new zeroed array. With no layout
     * manager, or one matching no branch, the array comes back untouched.
     */
    public static int[] getRvVisiblePosition(RecyclerView recyclerView, int[] positions)
    {
        int[] result = positions;
        if (positions == null) {
            result = new int[4];
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null)
        {
            if ((layoutManager instanceof GridLayoutManager))
            {
                // GridLayoutManager extends LinearLayoutManager, so this branch and the next run
                // the same four queries.
                LinearLayoutManager manager = (GridLayoutManager)layoutManager;
                result[0] = manager.findFirstVisibleItemPosition();
                result[1] = manager.findLastVisibleItemPosition();
                result[2] = manager.findFirstCompletelyVisibleItemPosition();
                result[3] = manager.findLastCompletelyVisibleItemPosition();
            }
            else if ((layoutManager instanceof LinearLayoutManager))
            {
                LinearLayoutManager manager = (LinearLayoutManager)layoutManager;
                result[0] = manager.findFirstVisibleItemPosition();
                result[1] = manager.findLastVisibleItemPosition();
                result[2] = manager.findFirstCompletelyVisibleItemPosition();
                result[3] = manager.findLastCompletelyVisibleItemPosition();
            }
            else if ((layoutManager instanceof StaggeredGridLayoutManager))
            {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager)layoutManager;
                // One slot per span, reused by all four queries; each query overwrites it, so its
                // result has to be stored in result before the next call.
                int[] lastPositions = new int[manager.getSpanCount()];
                manager.findLastVisibleItemPositions(lastPositions);
                result[1] = CommonUtils.findMax(lastPositions);
                manager.findFirstVisibleItemPositions(lastPositions);
                result[0] = CommonUtils2.minOf(lastPositions);
                manager.findFirstCompletelyVisibleItemPositions(lastPositions);
                result[2] = CommonUtils2.minOf(lastPositions);
                manager.findLastCompletelyVisibleItemPositions(lastPositions);
                result[3] = CommonUtils.findMax(lastPositions);
            }
        }
        return result;
    }

    /**
     * Resolution order is cached value, system dimension resource, internal R$dimen field via
     * reflection, then 25dp. A null context with an empty cache returns 0 without caching, so a
     * later call with a context still resolves the height.
     */
    public static int getStatusBarHeight(@Nullable Context context)
    {
        if (mStatusBarHeight > 0) {
            return mStatusBarHeight;
        }
        if (context == null) {
            return mStatusBarHeight;
        }
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            mStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        else
        {
            // fall back to the internal dimension resource via reflection
            try
            {
                // Any failure here, including a missing class or field, is caught and printed,
                // leaving the cache at 0 so the 25dp fallback applies.
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimenInstance = dimenClass.newInstance();
                Field field = dimenClass.getField("status_bar_height");
                field.setAccessible(true);
                resourceId = Integer.parseInt(field.get(dimenInstance).toString());
                mStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
            catch (Throwable throwable)
            {
                throwable.printStackTrace();
            }
        }
        // Also reached when the resource yields 0. The fallback is cached like a real value, e.g.
        // at density 3 it is 75, and every later call returns 75.
        if (mStatusBarHeight <= 0)
        {
            mStatusBarHeight = dip2px(context, 25.0F);
        }
        return mStatusBarHeight;
    }

    /**
     * True for ScrollView, HorizontalScrollView, NestedScrollView, AbsListView, RecyclerView,
     * ViewPager and WebView, including their subclasses; false otherwise, including for null.
     */
    public static boolean isScrollableView(View view)
    {
        if (!(view instanceof ScrollView)) {
            if (!(view instanceof HorizontalScrollView)) {
                if (view instanceof NestedScrollView) {
                    return true;
                }
                if (!(view instanceof AbsListView)) {
                    if (!(view instanceof RecyclerView)) {
                        if (!(view instanceof ViewPager)) {
                            if (!(view instanceof WebView)) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    public static void onPanelReset() {}

    public static void onPanelSlide(float offset) {}

    public static int px2dip(Context context, float px)
    {
        if (context == null) {
            // Without a context a density of 2 is assumed: 45px gives 22 after truncation.
            return (int)(px / 2.0F);
        }
        // Rounds to nearest for positive input: 300px at density 3 is 100 + 0.5, cast to 100.
        return (int)(px / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static void removeAllViews(ViewGroup group)
    {
        // Null-safe, and the removal is skipped when there are no children.
        if ((group != null) && (group.getChildCount() > 0)) {
            group.removeAllViews();
        }
    }

    public static void removeFromParent(View view)
    {
        // Detaches only when the parent is a ViewGroup; a null view or a view without a parent is
        // left alone.
        if ((view != null) && ((view.getParent() instanceof ViewGroup))) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
    }

    /**
     * Below SDK 21 nothing changes. On 23 and above, lightStatusBar toggles one visibility bit and
     * statusBarColor is used as given. Below 23 that bit is untouched and a colour of -1 is
     * replaced by a fixed default. activity must be non-null.
     */
    public static void setStatusBarColor(Activity activity, int statusBarColor, int navigationBarColor, boolean lightStatusBar)
    {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 23)
        {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null)
            {
                int visibility = decorView.getSystemUiVisibility();
                // Only bit 0x2000 changes; all other visibility flags are kept.
                visibility = lightStatusBar ? visibility | 0x2000 : visibility & ~0x2000;
                decorView.setSystemUiVisibility(visibility);
            }
        }
        else if (statusBarColor == -1)
        {
            // semi-transparent black default
            statusBarColor = 1275068416;
        }
        // Clears two window flags and adds another before the colours are applied, the same
        // sequence the Window overload uses.
        window.clearFlags(67108864);
        window.clearFlags(134217728);
        window.addFlags(-2147483648);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
    }

    /**
     * Does nothing below SDK 23. Unlike the Activity overload, it first replaces the whole system
     * UI visibility with a fixed value, discarding earlier flags, and on SDK 26 and above also
     * sets bit 0x10.
     */
    public static void setStatusBarColor(Window window, int statusBarColor, int navigationBarColor)
    {
        if (Build.VERSION.SDK_INT >= 23)
        {
            window.getDecorView().setSystemUiVisibility(9984);
            // Read back after the overwrite, so newVisibility starts from the fixed value rather
            // than the previous state.
            int visibility = window.getDecorView().getSystemUiVisibility();
            int newVisibility = visibility;
            if (Build.VERSION.SDK_INT > 25) {
                newVisibility = visibility | 0x10;
            }
            window.getDecorView().setSystemUiVisibility(newVisibility);
            window.clearFlags(67108864);
            window.clearFlags(134217728);
            window.addFlags(-2147483648);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(navigationBarColor);
        }
    }

    /**
     * Sets or clears only bit 0x2000, and only on SDK 23 and above; other visibility flags are
     * kept.
     */
    public static void setStatusIconColor(Window window, boolean lightStatusBar)
    {
        if (Build.VERSION.SDK_INT >= 23)
        {
            View decorView = window.getDecorView();
            if (decorView != null)
            {
                int visibility = decorView.getSystemUiVisibility();
                if (lightStatusBar) {
                    visibility |= 0x2000;
                } else {
                    visibility &= ~0x2000;
                }
                decorView.setSystemUiVisibility(visibility);
            }
        }
    }
}
