/*
 * Static helpers for an Android feed UI: they hit-test a point against a view before asking
 * whether it can scroll, convert between dp and px, find the first visible scrollable descendant,
 * hand out view ids, read a RecyclerView's visible item range and color the system bars. Only two
 * pieces of static state exist: the atomic counter behind generateViewId and the cached status bar
 * height. The four scroll checks depend on contains, and getStatusBarHeight falls back to dip2px.
 */
package app.feed.news.core.lib.ui.infostream.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.smart.system.commonlib.BaseViewUtils;
import com.smart.system.commonlib.CommonUtils2;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;

public class ViewUtils extends BaseViewUtils {

    /**
     * Holds the next id generateViewId will return and changes only through compareAndSet, so
     * concurrent callers get distinct values until the range wraps.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(12345);
    /**
     * Status bar height in pixels. A value of 0 means it has not been resolved yet; once a
     * positive value is stored, every later call returns it.
     */
    private static int mStatusBarHeight;

    /**
     * Returns defaultValue when the view is null or the point lies outside its visible area.
     * Otherwise it reports whether the view can scroll in the positive horizontal direction
     * (direction 1). The four canViewScroll methods differ only in axis and sign.
     */
    public static boolean canViewScrollLeft(View view, float x, float y, boolean defaultValue) {
        if (null != view && contains(view, x, y)) {
            return ViewCompat.canScrollHorizontally(view, 1);
        }
        return defaultValue;
    }

    /**
     * Same hit test as above, but asks about direction -1 on the horizontal axis.
     */
    public static boolean canViewScrollRight(View view, float x, float y, boolean defaultValue) {
        if (null != view && contains(view, x, y)) {
            return ViewCompat.canScrollHorizontally(view, -1);
        }
        return defaultValue;
    }

    /**
     * Direction -1 on the vertical axis, which is true when content exists above, as in a list not
     * at its top.
     */
    public static boolean canViewScrollUp(View view, float x, float y, boolean defaultValue) {
        if (null != view && contains(view, x, y)) {
            return ViewCompat.canScrollVertically(view, -1);
        }
        return defaultValue;
    }

    /**
     * Direction 1 on the vertical axis, which is true when more content lies below.
     */
    public static boolean canViewScrollDown(View view, float x, float y, boolean defaultValue) {
        if (null != view && contains(view, x, y)) {
            return ViewCompat.canScrollVertically(view, 1);
        }
        return defaultValue;
    }

    /**
     * The point must be in the global coordinates that getGlobalVisibleRect fills. Fractions are
     * truncated, and Rect.contains includes the left and top edges but excludes the right and
     * bottom ones, so for a rect spanning 0 to 100 the point 100.0 is outside.
     */
    public static boolean contains(View view, float x, float y) {
        Rect rec = new Rect();
        view.getGlobalVisibleRect(rec);
        return rec.contains((int) x, (int) y);
    }

    public static int dip2px(Context context, float dpValue) {
        // With no context the density is taken as 2 and the product is truncated. With a context,
        // 0.5 is added so the cast rounds to nearest. For 10.3 dp at density 3 that is 30.9 + 0.5
        // = 31.4, giving 31; with a null context it gives 20.6, truncated to 20.
        final float scale = (context == null) ? 2 : context.getResources().getDisplayMetrics().density;
        return (int) (context == null ? dpValue * scale : dpValue * scale + 0.5f);
    }

    /**
     * Searches depth-first in child order and returns the first scrollable view, or null. A child
     * that is not VISIBLE is skipped along with its whole subtree. The group passed in is never
     * tested itself, and a scrollable view is returned without searching inside it.
     */
    public static View findAllScrollViews(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); ++i) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE)
                continue;
            if (isScrollableView(child)) {
                return child;
            } else if (child instanceof ViewGroup) {
                View result = findAllScrollViews((ViewGroup) child);
                if (result != null)
                    return result;
            }
        }
        return null;
    }

    public static int generateViewId() {
        // Reads the counter and publishes its successor only if no other thread changed it in
        // between. If another thread won the race, the loop retries with the fresh value.
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            // Keeping ids at or below 0x00FFFFFF keeps them clear of aapt resource ids, whose top
            // byte is nonzero. When the counter holds 0x00FFFFFF, that value is returned and 1 is
            // stored.
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Fills positions as [first visible, last visible, first completely visible, last completely
     * visible] and returns the same array. A null argument becomes a new zeroed int[4], and a
     * caller's array needs at least four slots. With no layout manager, or one of an unhandled
     * type, the array comes back unchanged.
     */
    public static int[] getRvVisiblePosition(RecyclerView rv, int[] positions) {
        if (positions == null) {
            positions = new int[4];
        }
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager == null) {
            return positions;
        }
        // GridLayoutManager extends LinearLayoutManager, so it must be tested before the
        // LinearLayoutManager branch.
        if (layoutManager instanceof GridLayoutManager) {
            LinearLayoutManager manager = (GridLayoutManager) layoutManager;
            positions[0] = manager.findFirstVisibleItemPosition();
            positions[1] = manager.findLastVisibleItemPosition();
            positions[2] = manager.findFirstCompletelyVisibleItemPosition();
            positions[3] = manager.findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // A staggered grid reports one position per span, so a single span-sized array is
            // reused and overwritten by each of the four queries. First positions take the
            // smallest span value and last positions the largest. For example, if the two spans'
            // last visible items are 7 and 8, positions[1] becomes 8.
            int[] lastPositions = new int[staggeredLayoutManager.getSpanCount()];
            staggeredLayoutManager.findLastVisibleItemPositions(lastPositions);
            positions[1] = CommonUtils.findMax(lastPositions);
            staggeredLayoutManager.findFirstVisibleItemPositions(lastPositions);
            positions[0] = CommonUtils2.minOf(lastPositions);
            staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(lastPositions);
            positions[2] = CommonUtils2.minOf(lastPositions);
            staggeredLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
            positions[3] = CommonUtils.findMax(lastPositions);
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            positions[0] = manager.findFirstVisibleItemPosition();
            positions[1] = manager.findLastVisibleItemPosition();
            positions[2] = manager.findFirstCompletelyVisibleItemPosition();
            positions[3] = manager.findLastCompletelyVisibleItemPosition();
        }
        return positions;
    }

    public static int getStatusBarHeight(@Nullable Context context) {
        if (mStatusBarHeight > 0) {
            return mStatusBarHeight;
        }
        // With no context and no cached value this returns 0 and leaves the cache unset, so a
        // later call that has a context can still resolve it.
        if (context == null) {
            return mStatusBarHeight;
        }

        // getIdentifier returns 0 when the platform dimension is not found, and that sends control
        // to the reflection path.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            mStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            try {
                // Any failure in this reflective lookup is caught and printed, which leaves the
                // cache at 0 for the fallback below.
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimenInstance = dimenClass.newInstance();
                Field statusBarHeight = dimenClass.getField("status_bar_height");
                statusBarHeight.setAccessible(true);
                int status = Integer.parseInt(statusBarHeight.get(dimenInstance).toString());
                mStatusBarHeight = context.getResources().getDimensionPixelSize(status);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // Last resort of 25 dp. At density 2.75 this is 68.75 + 0.5, stored as 69 px, and it is
        // cached like any other result.
        if (mStatusBarHeight <= 0) {
            mStatusBarHeight = dip2px(context, 25);
        }
        return mStatusBarHeight;
    }

    /**
     * Tests the view's type only; it does not check whether the view currently has content to
     * scroll.
     */
    public static boolean isScrollableView(View view) {
        // ListView, GridView, ScrollView, RecyclerView, ViewPager
        return view instanceof ScrollView
                || view instanceof HorizontalScrollView
                || view instanceof NestedScrollView
                || view instanceof AbsListView
                || view instanceof RecyclerView || view instanceof ViewPager
                || view instanceof WebView;
    }

    public static int px2dip(Context context, float pxValue) {
        // Inverse of dip2px with the same rules. For 31 px at density 3, 10.33 + 0.5 gives 10.
        final float scale = (context == null) ? 2 : context.getResources().getDisplayMetrics().density;
        return (int) (context == null ? pxValue / scale : pxValue / scale + 0.5f);
    }

    public static void removeAllViews(ViewGroup parent) {
        if (null != parent && parent.getChildCount() > 0) {
            parent.removeAllViews();
        }
    }

    public static void removeFromParent(View view) {
        // A null view, or one whose parent is not a ViewGroup, is left alone.
        if (null != view && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Does nothing below API 21. On API 23 and above only the light-status-bar bit is toggled, so
     * other system UI flags are kept. Below API 23, isBlackFontColor is ignored.
     */
    public static void setStatusBarColor(Activity activity, int color, int navColor, boolean isBlackFontColor) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= 23) {
                View view = activity.getWindow().getDecorView();
                if (view != null) {
                    int vis = view.getSystemUiVisibility();
                    if (isBlackFontColor) {
                        vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    view.setSystemUiVisibility(vis);
                }
            } else {
                // API 21 and 22 cannot draw dark status icons, so a white bar is replaced by black
                // at alpha 0x4C to keep the white icons visible. Any other color is used as given.
                color = color == Color.WHITE ? Color.argb(0x4C, 0, 0, 0) : color;
            }
            // The translucent flags must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
            // the window ignores the colors set next.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            window.setNavigationBarColor(navColor);
        }
    }

    public static void setStatusIconColor(Window window, boolean isBlackFontColor) {
        if (Build.VERSION.SDK_INT >= 23) {
            View view = window.getDecorView();
            if (view != null) {
                int vis = view.getSystemUiVisibility();
                if (isBlackFontColor) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                view.setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * Unlike the Activity overload, this replaces the whole system UI visibility value. Flags set
     * earlier, for example by setStatusIconColor, are therefore lost, content is laid out behind
     * both bars and status icons are always dark. Below API 23, nothing is done, not even
     * coloring.
     */
    public static void setStatusBarColor(Window window, int color, int navColor) {
        if (Build.VERSION.SDK_INT >= 23) {
            // 状态栏字体设置为深色，SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 为SDK23增加
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // Reads back the value just set so that SDK_INT > 25 (API 26 and above) can add the
            // light-navigation-bar bit.
            int options = window.getDecorView().getSystemUiVisibility();
            if (Build.VERSION.SDK_INT > 25) {
                // dark nagigation
                options |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            window.getDecorView().setSystemUiVisibility(options);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            window.setNavigationBarColor(navColor);
        }

    }

    public static void onPanelReset() {
    }

    public static void onPanelSlide(float offset) {

    }

}
