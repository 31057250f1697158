/*
 * Helpers for scroll checks, dp/px conversion, view IDs, RecyclerView positions and system bar
 * styling, all static and stateless except for two cached fields. The four canViewScroll methods
 * first test a screen point with contains() and only then ask the view about the scroll direction.
 * findAllScrollViews uses isScrollableView to find the first visible scrollable descendant.
 * getStatusBarHeight keeps its first valid result in a static field and falls back to dip2px. The
 * three status bar methods each clear translucent flags before setting bar colours.
 */
package tibl.app.news.feed.sdk.infostream.widget;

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

import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;

/**
 * 处理view的各种工具类方法
 */

public class ViewUtils extends BaseViewUtils {

    /**
     * Source for generateViewId, shared by all callers; the first call returns 12345.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(12345);

    /**
     * Returns defValue when the view is null or the point lies outside its visible area; otherwise
     * reports whether it can still scroll toward content further down (positive direction).
     */
    public static boolean canViewScrollDown(View scrollView, float x, float y, boolean defValue) {
        if (scrollView != null) {
            boolean b = contains(scrollView, x, y);
            if (b) {
                return ViewCompat.canScrollVertically(scrollView, 1);
            }
        }
        return defValue;
    }

    /**
     * Like canViewScrollDown, but asks whether the view can scroll horizontally in the positive
     * direction, toward content to the right.
     */
    public static boolean canViewScrollLeft(View scrollView, float x, float y, boolean defValue) {
        if (scrollView != null) {
            boolean b = contains(scrollView, x, y);
            if (b) {
                return ViewCompat.canScrollHorizontally(scrollView, 1);
            }
        }
        return defValue;
    }


    /**
     * Asks about the negative horizontal direction, toward content to the left; defValue covers a
     * null view or a point outside it.
     */
    public static boolean canViewScrollRight(View scrollView, float x, float y, boolean defValue) {
        if (scrollView != null) {
            boolean b = contains(scrollView, x, y);
            if (b) {
                return ViewCompat.canScrollHorizontally(scrollView, -1);
            }
        }

        return defValue;
    }

    /**
     * Asks about the negative vertical direction, meaning the view is not yet at its top.
     */
    public static boolean canViewScrollUp(View scrollView, float x, float y, boolean defValue) {
        if (scrollView != null) {
            boolean b = contains(scrollView, x, y);
            if (b) {
                return ViewCompat.canScrollVertically(scrollView, -1);
            }
        }
        return defValue;
    }

    /**
     * x and y are screen coordinates, compared with the view's visible bounds in window-global
     * space; the fractions are dropped, so 10.9 is tested as 10.
     */
    public static boolean contains(View view, float x, float y) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        return r.contains((int) x, (int) y);
    }


    /**
     * Rounds half up for positive input: 10dp at density 2.75 gives 27.5 + 0.5 = 28px. With no
     * context a density of 2 is assumed, truncated instead, so 10.3dp gives 20px.
     */
    public static int dip2px(Context context, float dipValue) {
        int px = 0;
        if (context == null) {
            px = (int) (dipValue * 2);
        } else {
            px = (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        return px;
    }

    /**
     * Depth-first, pre-order search: each child is tested before its own children, and the first
     * match wins. A child that is not VISIBLE is skipped with its whole subtree. Returns null when
     * nothing matches.
     */
    public static View findAllScrollViews(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt.getVisibility() != View.VISIBLE) {
                continue;
            }

            if (isScrollableView(childAt)) {
                return childAt;
            }
            if (childAt instanceof ViewGroup) {
                View morePossibleScrollView = findAllScrollViews((ViewGroup) childAt);
                if (morePossibleScrollView != null) {
                    return morePossibleScrollView;
                }
            }
        }
        return null;
    }

    /**
     * Lock-free: if another thread changes the counter between get and compareAndSet, the CAS
     * fails and the loop retries with a fresh value, so concurrent callers get distinct IDs.
     * Values stay in 1..0x00FFFFFF, and after 0x00FFFFFF is returned the next one is 1.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }


    /**
     * Fills intOut with first visible, last visible, first completely visible and last completely
     * visible positions, allocating a 4-element array if none is passed. For other layout
     * managers, intOut is returned without being written.
     */
    public static int[] getRvVisiblePosition(RecyclerView recyclerView, int[] intOut) {
        // A caller can pass an array to reuse across scroll events; with a null layout manager a
        // new array comes back as four zeros.
        if (null == intOut) {
            intOut = new int[4];
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (null != layoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so this branch must come before the
            // linear one to be chosen; both read the same four positions.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

                int findFirstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                intOut[0] = findFirstVisibleItemPosition;

                int findLastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                intOut[1] = findLastVisibleItemPosition;

                int findFirstCompletelyVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                intOut[2] = findFirstCompletelyVisibleItemPosition;

                int findLastCompletelyVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                intOut[3] = findLastCompletelyVisibleItemPosition;
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                intOut[0] = findFirstVisibleItemPosition;

                int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                intOut[1] = findLastVisibleItemPosition;

                int findFirstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                intOut[2] = findFirstCompletelyVisibleItemPosition;

                int findLastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                intOut[3] = findLastCompletelyVisibleItemPosition;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // A staggered grid reports one position per span, so one array sized to the span
                // count is reused for all four queries, each overwriting it. Last positions go
                // through CommonUtils.findMax, first positions through CommonUtils2.minOf; for two
                // spans with last [7, 8] and first [0, 1], a max and min would give 8 and 0.
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int spanCount = staggeredGridLayoutManager.getSpanCount();
                int[] intLastPositions = new int[spanCount];

                staggeredGridLayoutManager.findLastVisibleItemPositions(intLastPositions);
                intOut[1] = CommonUtils.findMax(intLastPositions);
                staggeredGridLayoutManager.findFirstVisibleItemPositions(intLastPositions);
                intOut[0] = CommonUtils2.minOf(intLastPositions);
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(intLastPositions);
                intOut[2] = CommonUtils2.minOf(intLastPositions);
                staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(intLastPositions);
                intOut[3] = CommonUtils.findMax(intLastPositions);
            }
        }
        return intOut;
    }


    /**
     * Cached height in pixels; 0 means not yet resolved, and once positive it is returned without
     * reading resources again.
     */
    private static int mStatusBarHeight = 0;

    public static int getStatusBarHeight(@Nullable Context context) {
        if (mStatusBarHeight > 0) {
            return mStatusBarHeight;
        }

        // Without a context nothing can be resolved, so 0 is returned and nothing is cached.
        if (null == context) {
            return mStatusBarHeight;
        }

        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            mStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            try {
                // Fallback when the public resource lookup finds nothing: reads the field from the
                // framework's internal dimen class by reflection. Any failure is printed and left
                // to the default below.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();

                Field field = c.getField("status_bar_height");
                field.setAccessible(true);
                int x = Integer.parseInt(field.get(obj).toString());
                mStatusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // 如果高度无效，则默认值使用25dp
        if (mStatusBarHeight <= 0) {
            // At density 3.0 this stores 25 × 3 + 0.5 = 75.5, truncated to 75px.
            mStatusBarHeight = ViewUtils.dip2px(context, 25f);
        }

        return mStatusBarHeight;
    }

    /**
     * Type check only; whether the view can scroll right now is not tested.
     */
    public static boolean isScrollableView(View view) {
        return view instanceof ScrollView
                || view instanceof HorizontalScrollView
                || view instanceof NestedScrollView
                || view instanceof AbsListView
                || view instanceof RecyclerView
                || view instanceof ViewPager
                || view instanceof WebView;
    }

    /**
     * Inverse of dip2px with the same rounding: 100px at density 3.0 gives 33.33 + 0.5, truncated
     * to 33dp. Without a context, density 2 is assumed.
     */
    public static int px2dip(Context context, float pxValue) {
        int dip = 0;
        if (context == null) {
            dip = (int) (pxValue / 2);
        } else {
            dip = (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
        }
        return dip;
    }

    public static void removeAllViews(ViewGroup viewGroup) {
        // Does nothing when the group is null or already empty.
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }
    }

    /**
     * 从父组件中移除
     *
     * @param view
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            // Views with no parent, or with a parent that is not a ViewGroup, are left alone.
            if (view.getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = ((ViewGroup) view.getParent());
                viewGroup.removeView(view);
            }
        }
    }


    /**
     * Does nothing below Lollipop. On Marshmallow and later, only one bit of the decor view's
     * system UI visibility is set or cleared from isTextDark, and the other bits are kept.
     */
    public static void setStatusBarColor(Activity activity, int statusColor,
                                         int navigationColor, boolean isTextDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0及以上
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0及以上
                View decorView = activity.getWindow().getDecorView();
                if (decorView != null) {
                    int vis = decorView.getSystemUiVisibility();
                    if (isTextDark) {
                        vis = vis | 8192;
                    } else {
                        vis = vis & ~8192;
                    }
                    decorView.setSystemUiVisibility(vis);
                }

            } else {
                if (statusColor == Color.WHITE) {
                    statusColor = 0x4c000000;// 状态栏的白色背景用这个暗色代替
                }
            }

            // Android draws the bar colours only when the window draws system bar backgrounds and
            // the translucent flags are off, so these three calls must come before setting the
            // colours.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(statusColor);
            window.setNavigationBarColor(navigationColor);
        }
    }

    /**
     * Read-modify-write of the visibility flags, so layout and fullscreen bits already set on the
     * decor view survive. Below API 23 nothing happens.
     */
    public static void setStatusIconColor(Window window, boolean isTextDark) {
        if (Build.VERSION.SDK_INT >= 23) {
            final View decorView = window.getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (isTextDark) {
                    vis = vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis = vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }


    /**
     * Below Marshmallow this does nothing at all, not even colouring.
     */
    public static void setStatusBarColor(Window window, int statusColor,
                                         int navigationColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Replaces all earlier visibility flags: content is laid out behind the status and
            // navigation bars, and status bar icons are drawn dark.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            int visibility = window.getDecorView().getSystemUiVisibility();
            // N_MR1 is API 25, so the dark navigation icons are added only from API 26 on.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            window.getDecorView().setSystemUiVisibility(visibility);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(statusColor);
            window.setNavigationBarColor(navigationColor);
        }
    }

    public static void onPanelSlide(float slideOffset) {

    }

    public static void onPanelReset() {

    }
}
