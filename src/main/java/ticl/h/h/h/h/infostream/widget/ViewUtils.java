/*
 * Helpers for views, the status bar and window colors, most of them static and stateless. The four
 * scroll checks use contains to test whether a touch point falls inside the view's on-screen area
 * before asking ViewCompat about scrolling in one direction. findAllScrollViews uses
 * isScrollableView to pick the first scrolling container in a view tree. Two static fields hold
 * shared state: an atomic counter used by generateViewId, and a cached status bar height that
 * getStatusBarHeight fills on its first successful lookup and returns from then on. The dp and
 * pixel converters fall back to a fixed density of 2 when no context is given.
 */
package ticl.h.h.h.h.infostream.widget;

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

import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;

public class ViewUtils extends BaseViewUtils {

    /**
     * Returns the fallback v when the view is null or the point lies outside it; otherwise asks
     * whether the content can still move in direction 1, toward its bottom.
     */
    public static boolean canViewScrollDown(View view, float x, float y, boolean v) {
        if (view == null) {
            return v;
        }
        if (contains(view, x, y)) {
            return ViewCompat.canScrollVertically(view, 1);
        }
        return v;
    }

    /**
     * Same gate as canViewScrollDown, but asks about horizontal direction 1, toward the content's
     * right end.
     */
    public static boolean canViewScrollLeft(View view, float x, float y, boolean v) {
        if (view == null) {
            return v;
        }
        if (contains(view, x, y)) {
            return ViewCompat.canScrollHorizontally(view, 1);
        }
        return v;
    }

    /**
     * Same gate, asking about horizontal direction -1, toward the content's left start.
     */
    public static boolean canViewScrollRight(View view, float x, float y, boolean v) {
        if (view == null) {
            return v;
        }
        if (contains(view, x, y)) {
            return ViewCompat.canScrollHorizontally(view, -1);
        }
        return v;
    }

    /**
     * Same gate, asking about vertical direction -1, toward the content's top.
     */
    public static boolean canViewScrollUp(View view, float x, float y, boolean v) {
        if (view == null) {
            return v;
        }
        if (contains(view, x, y)) {
            return ViewCompat.canScrollVertically(view, -1);
        }
        return v;
    }

    /**
     * x and y must be in the same global space as getGlobalVisibleRect and are truncated toward
     * zero before the test, so 10.9 is checked as 10.
     */
    public static boolean contains(View view, float x, float y) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) x, (int) y);
    }

    /**
     * Adds 0.5 before the int cast so the result rounds: 10 dp at density 3 gives 30.5, which
     * becomes 30. With a null context the factor 2 is used and nothing is added, so 10 dp gives
     * 20.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (null == context ? dp * 2.0F : dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Depth-first, in child order. Children that are not VISIBLE are skipped along with their
     * whole subtree, and vg itself is never tested. Returns the first scrollable view found, or
     * null if there is none.
     */
    public static View findAllScrollViews(ViewGroup vg) {
        for (int i = 0; i <vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child.getVisibility()!= View.VISIBLE) {
                continue;
            }
            if (isScrollableView(child)) {
                return  child;
            }
            if(child instanceof ViewGroup){
                View scrollView = findAllScrollViews((ViewGroup)child);
                if (scrollView != null) {
                    return scrollView;
                }
            }
        }
        return null;
    }

    /**
     * Shared by every caller of generateViewId. The first id handed out is 12345.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(12345);
    /**
     * Returns the current counter value and advances it, so the ids run 12345, 12346 and so on.
     * When the counter reaches 0x00FFFFFF, that value is still returned and the next stored value
     * wraps to 1.
     */
    public static int generateViewId() {
        for (;;) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            // If another thread changed the counter since the get, the CAS fails and the loop
            // retries, so two threads never receive the same value before the counter wraps.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * return RecyclerView 滑动位置
     *
     * @param rv          RecyclerView
     * @param outPosition outPosition[0]:firstVisibleItemPosition;outPosition[1]:lastVisibleItemPosition
     *                    outPosition[2]:firstCompletelyVisibleItemPosition;outPosition[3]:lastCompletelyVisibleItemPosition
     */
    public static int[] getRvVisiblePosition(RecyclerView rv, @Nullable int[] outPosition) {
        // With no array passed in, a new array of four zeros is filled and returned; otherwise the
        // caller's array is overwritten in place.
        if (outPosition == null) {
            outPosition = new int[4];
        }
        final RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager != null) {
            // GridLayoutManager is a subclass of LinearLayoutManager, so it also matches the next
            // branch; both branches read the same four values.
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                outPosition[0] = gridLayoutManager.findFirstVisibleItemPosition();
                outPosition[1] = gridLayoutManager.findLastVisibleItemPosition();
                outPosition[2] = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                outPosition[3] = gridLayoutManager.findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) { //LinearLayoutManager
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                outPosition[0] = linearLayoutManager.findFirstVisibleItemPosition();
                outPosition[1] = linearLayoutManager.findLastVisibleItemPosition();
                outPosition[2] = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                outPosition[3] = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Holds one position per span and is reused for all four queries, since each call
                // overwrites it completely.
                final int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(into);
                // Across the spans, the last positions take the largest value and the first
                // positions take the smallest. For example, two spans with last visible {7, 8}
                // give 8.
                outPosition[1] = CommonUtils.findMax(into);
                staggeredGridLayoutManager.findFirstVisibleItemPositions(into);
                outPosition[0] = CommonUtils2.minOf(into);
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(into);
                outPosition[2] = CommonUtils2.minOf(into);
                staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(into);
                outPosition[3] = CommonUtils.findMax(into);
            }
        }
        // With a null or other kind of layout manager, the array is returned unchanged.
        return outPosition;
    }


    /**
     * Zero until the first lookup that finds a positive height. After that it is never reset.
     */
    private static int mStatusBarHeight;
    public static int getStatusBarHeight(@Nullable Context context) {
        // Once a height is cached, later calls return it even when the context is null.
        if (mStatusBarHeight > 0) {
            return mStatusBarHeight;
        }
        // With no cache and no context this returns 0, so the 25 dp fallback below needs a
        // context.
        if (context == null) {
            return mStatusBarHeight;
        }
        // Looks up the platform's own status bar height dimension by name.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            mStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            // When the public lookup finds nothing, reads the resource id from the internal dimen
            // class by reflection. Any failure is printed and leaves the height at 0.
            try{
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                field.setAccessible(true);
                int demResid = Integer.parseInt(field.get(obj).toString());
                mStatusBarHeight = context.getResources().getDimensionPixelSize(demResid);
            }catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Last resort is 25 dp. At density 3 this gives 75.5, which is cast to 75.
        if(mStatusBarHeight<=0){
            mStatusBarHeight = dip2px(context, 25);
        }
        return mStatusBarHeight;
    }

    /**
     * Uses instanceof, so subclasses of these types also count as scrollable.
     */
    public static boolean isScrollableView(View view) {
        return view instanceof ScrollView
                ||  view instanceof HorizontalScrollView
                ||  view instanceof NestedScrollView
                ||  view instanceof AbsListView
                ||  view instanceof RecyclerView
                ||  view instanceof ViewPager
                ||  view instanceof WebView;
    }

    /**
     * Rounds by adding 0.5: 45 px at density 3 gives 15.5, which becomes 15. With a null context
     * it divides by 2 and does not round.
     */
    public static int px2dip(Context context, float px) {
        return (int) (null == context ? px / 2.0F : px / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Does nothing for a null parent or one with no children.
     */
    public static void removeAllViews(ViewGroup parent) {
        if (parent != null && parent.getChildCount() > 0) {
            parent.removeAllViews();
        }
    }

    /**
     * Detaches the view only when its parent is a ViewGroup. A null view, or one with no parent,
     * is left alone.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent()instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Does nothing below API 21, where the window has no status bar color setter. On API 23 and
     * later, light controls the light-status-bar flag; on API 21 and 22, which have no such flag,
     * a white status bar color is replaced with a fixed color before it is applied.
     */
    public static void setStatusBarColor(Activity activity, int statusBarColor, int navigationColor, boolean light) {
        if (Build.VERSION.SDK_INT < 21) {
            return ;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView!= null) {
                // Reads the current flags and changes only the light-status-bar bit, so every
                // other system UI flag is kept.
                int vis = decorView.getSystemUiVisibility();
                if (light) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }else{
            if (statusBarColor == Color.WHITE) {
                statusBarColor = 0x4c000000;
            }
        }
        // The translucent flags are cleared and the bar-background flag is added because the
        // window only paints the colors set below when it draws the system bar backgrounds itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationColor);
    }


    public static void onPanelSlide(float slideOffset) {
    }

    public static void onPanelReset() {
    }


    /**
     * Same light-status-bar toggle as setStatusBarColor(Activity, ...), without any color change.
     * Below API 23 it does nothing.
     */
    public static void setStatusIconColor(Window mWindow, boolean enable) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = mWindow.getDecorView();
            if (decorView!= null) {
                int vis = decorView.getSystemUiVisibility();
                if (enable) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * Does nothing below API 23. Unlike the Activity overload, it always turns on light status bar
     * icons and lets the content lay out under the status and navigation bars.
     */
    public static void setStatusBarColor(Window window, int statusBarColor, int navigationColor) {
        if (Build.VERSION.SDK_INT >= 23) {
            // This call replaces every existing system UI flag with these four, rather than adding
            // to them.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            int vis = window.getDecorView().getSystemUiVisibility();
            // The light navigation bar flag exists only from API 26, so it is added on top of the
            // flags just written only when the SDK is above 25.
            if (Build.VERSION.SDK_INT > 25) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            window.getDecorView().setSystemUiVisibility(vis);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(navigationColor);
        }
    }
}
