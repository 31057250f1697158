/*
 * Static view helpers for scrolling feeds and system bars: point-based scroll checks, a search for
 * the first scrollable descendant, dp/px conversion, RecyclerView visible-range reads, view-id
 * generation and status/navigation bar styling. Each scroll check first calls contains to hit-test
 * the point against the view's visible rectangle, and only then asks the view itself. Two static
 * fields hold shared state: a status bar height cached by the first successful getStatusBarHeight
 * call, and an atomic counter advanced by generateViewId.
 */
package com.smart.system.infostream.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Build.VERSION;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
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
import com.smart.system.infostream.common.util.CommonUtils;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils extends BaseViewUtils {

    /**
     * Asks the view about the positive vertical direction only when the point lies inside it; a
     * null view or an outside point returns defaultCanScroll unchanged.
     */
    public static boolean canViewScrollDown(View view, float x,
            float y, boolean defaultCanScroll) {
        if (view != null && contains(view, x, y)) {
            return ViewCompat.canScrollVertically(view, 1);
        }
        return defaultCanScroll;
    }

    /**
     * Same pattern on the horizontal axis with direction 1, the positive direction.
     */
    public static boolean canViewScrollLeft(View view, float x, float y,
            boolean defaultCanScroll) {
        if (view != null && contains(view, x, y)) {
            return ViewCompat.canScrollHorizontally(view, 1);
        }
        return defaultCanScroll;
    }

    public static boolean canViewScrollRight(View view, float x, float y,
            boolean defaultCanScroll) {
        if (view != null && contains(view, x, y)) {
            return ViewCompat.canScrollHorizontally(view, -1);
        }
        return defaultCanScroll;
    }

    /**
     * Direction -1 is true while the view is not yet at its top.
     */
    public static boolean canViewScrollUp(View view, float x, float y, boolean defaultCanScroll) {
        if (view != null && contains(view, x, y)) {
            return ViewCompat.canScrollVertically(view, -1);
        }
        return defaultCanScroll;
    }

    /**
     * The point must be in the global coordinates that getGlobalVisibleRect reports, not
     * view-local ones; x and y are truncated, so 10.9 is tested as 10.
     */
    public static boolean contains(View view, float x, float y) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) x, (int) y);
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest: at density 2.75, 10 dp gives 27.5 + 0.5 =
     * 28. A null context assumes a factor of 2 and truncates, so 10.3 dp gives 20.
     */
    public static int dip2px(Context context, float dpValue) {
        float px = context == null ? dpValue * 2.0f : (context.getResources().getDisplayMetrics().density * dpValue) + 0.5f;
        return (int) px;
    }

    /**
     * Pre-order depth-first search that returns the first visible scrollable view. A child that is
     * not VISIBLE is skipped with its whole subtree, and the children of a scrollable view are
     * never searched. Returns null when nothing matches.
     */
    public static View findAllScrollViews(ViewGroup parent) {
        for (int curChild = 0; curChild < parent.getChildCount(); curChild++) {
            View childAt = parent.getChildAt(curChild);
            if (childAt.getVisibility() == View.VISIBLE) {
                if (isScrollableView(childAt)) {
                    return childAt;
                }
                if (childAt instanceof ViewGroup) {
                    View Child = findAllScrollViews((ViewGroup) childAt);
                    if (Child != null) {
                        return Child;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the counter's current value and advances it with compare-and-set, retrying if
     * another thread changed it in between, so concurrent callers get distinct values. The first
     * call returns 12345; after 16777215 is handed out, the next stored value is 1.
     */
    public static int generateViewId() {
        int view;
        int newNum;
        do {
            view = sNextGeneratedId.get();
            newNum = view + 1;
            if (newNum > 16777215) {
                newNum = 1;
            }
        } while (!sNextGeneratedId.compareAndSet(view, newNum));
        return view;
    }

    /**
     * Slots 0 to 3 receive the first visible, last visible, first completely visible and last
     * completely visible positions; a reused array must have length 4 or more. With no layout
     * manager or an unlisted type the array comes back untouched, so a new one holds zeros.
     */
    public static int[] getRvVisiblePosition(RecyclerView recyclerView, int[] firstLastArray) {
        if (firstLastArray == null) {
            firstLastArray = new int[4];
        }
        LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // GridLayoutManager extends LinearLayoutManager, so it has to be tested first to reach
            // its own branch.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                firstLastArray[0] = gridLayoutManager.findFirstVisibleItemPosition();
                firstLastArray[1] = gridLayoutManager.findLastVisibleItemPosition();
                firstLastArray[2] = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                firstLastArray[3] = gridLayoutManager.findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                firstLastArray[0] = linearLayoutManager.findFirstVisibleItemPosition();
                firstLastArray[1] = linearLayoutManager.findLastVisibleItemPosition();
                firstLastArray[2] = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                firstLastArray[3] = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // One span-sized array is overwritten by each of the four queries, so each result
                // is reduced right away: first positions take the minimum across spans, last
                // positions the maximum. If the spans report last positions {7, 9}, slot 1 becomes
                // 9.
                int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                firstLastArray[1] = CommonUtils.findMax(lastPositions);
                staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
                firstLastArray[0] = CommonUtils2.minOf(lastPositions);
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(lastPositions);
                firstLastArray[2] = CommonUtils2.minOf(lastPositions);
                staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
                firstLastArray[3] = CommonUtils.findMax(lastPositions);
            }
        }
        return firstLastArray;
    }

    /**
     * Returns the cached height once it is positive, without using context; before that, a null
     * context returns 0. Lookup order: the framework dimen by name, then reflection on the
     * internal R$dimen class, then a 25 dp default.
     */
    public static int getStatusBarHeight(@Nullable Context context) {
        if (mStatusBarHeight > 0) {
            return mStatusBarHeight;
        }
        if (context == null) {
            return mStatusBarHeight;
        }
        Resources res = context.getResources();
        int identifier = res.getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            mStatusBarHeight = context.getResources().getDimensionPixelSize(identifier);
        } else {
            try {
                // Reads the field's resource id by reflection; any failure is printed and falls
                // through to the default below.
                Class clz = Class.forName("com.android.internal.R$dimen");
                Object obj = clz.newInstance();
                Field field = clz.getField("status_bar_height");
                field.setAccessible(true);
                identifier = Integer.parseInt(field.get(obj).toString());
                mStatusBarHeight = context.getResources().getDimensionPixelSize(identifier);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // At density 3 the default is 25 * 3 + 0.5 = 75.5, stored as 75.
        if (mStatusBarHeight <= 0) {
            mStatusBarHeight = ViewUtils.dip2px(context, 25.0f);
        }
        return mStatusBarHeight;
    }

    /**
     * Checks only the type, not whether the view has content left to scroll.
     */
    public static boolean isScrollableView(View view) {
        return view instanceof ScrollView || view instanceof HorizontalScrollView
                || view instanceof NestedScrollView || view instanceof AbsListView
                || view instanceof RecyclerView
                || view instanceof ViewPager
                || view instanceof WebView;
    }

    public static void onPanelReset() {

    }

    public static void onPanelSlide(float slideOffset) {


    }

    /**
     * Inverse of dip2px with the same rounding: 100 px at density 3 gives 33.33 + 0.5, truncated
     * to 33.
     */
    public static int px2dip(Context context, float pxValue) {
        float dp = context == null ? pxValue / 2.0f : (pxValue / context.getResources().getDisplayMetrics().density) + 0.5f;
        return (int) dp;
    }

    public static void removeAllViews(ViewGroup viewGroup) {
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }
    }

    /**
     * A null view, or one whose parent is not a ViewGroup, is left as it is.
     */
    public static void removeFromParent(View view) {
        if (view != null && (view.getParent() instanceof ViewGroup)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Does nothing below Lollipop. On M and above it sets the 8192 visibility bit when
     * lightStatusBar is true, and otherwise clears only that bit, since -8193 is its complement.
     * The alpha argument is passed to setNavigationBarColor.
     */
    public static void setStatusBarColor(Activity activity, int statusBarColor, int alpha, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            if (VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = activity.getWindow().getDecorView();
                if (decorView != null) {
                    int systemUiVisibility = decorView.getSystemUiVisibility();
                    if (lightStatusBar) {
                        systemUiVisibility |= 8192;
                    } else {
                        systemUiVisibility &= -8193;
                    }
                    decorView.setSystemUiVisibility(systemUiVisibility);
                }
            } else if (statusBarColor == -1) {
                // Dark translucent fallback below Android M, where status bar icons cannot be darkened
                statusBarColor = 1275068416;
            }
            window.clearFlags(67108864);
            window.clearFlags(134217728);
            window.addFlags(-2147483648);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(alpha);
        }
    }

    /**
     * Toggles the same 8192 bit, setting it when lightIcons is true; does nothing below M.
     */
    public static void setStatusIconColor(Window window, boolean lightIcons) {
        if (VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                int visibility = decorView.getSystemUiVisibility();
                if (lightIcons) {
                    visibility |= 8192;
                } else {
                    visibility &= -8193;
                }
                decorView.setSystemUiVisibility(visibility);
            }
        }
    }

    /**
     * Runs only on M and above. It replaces the whole visibility value with 9984, dropping earlier
     * bits, then on versions above N_MR1 also sets bit 16 before writing it back.
     */
    public static void setStatusBarColor(Window window, int statusBarColor, int navigationBarColor) {
        if (VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(9984);
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            if (VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                systemUiVisibility |= 16;
            }
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            window.clearFlags(67108864);
            window.clearFlags(134217728);
            window.addFlags(-2147483648);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(navigationBarColor);
        }
    }

    /**
     * Zero means not yet resolved.
     */
    private static int mStatusBarHeight;

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(12345);
}
