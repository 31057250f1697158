/*
 * Helpers for Android views shared across the feed UI. They convert between dp and pixels, tint
 * the status and navigation bars and switch their icon contrast, and measure the status bar once
 * and cache it. They also test whether a view under a touch point can scroll in a direction, find
 * the first visible scrollable descendant, detach views, read a RecyclerView's visible item range
 * and hand out unique view ids. The scroll probes rely on contains for the hit test, and the
 * visible-range reader uses findMin and CommonUtils.findMax for staggered grids. The only state is
 * the cached status bar height and the atomic id counter, both static.
 */
package tibl.news.feed.sdk.core.base.infostream.widget;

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

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;

public class ViewUtils extends BaseViewUtils {
    /**
     * Status bar height in pixels, cached by getStatusBarHeight. It stays 0 until a non-null
     * Context is passed in, and after that it is positive because of the 25 dp fallback.
     */
    private static int mStatusBarHeight;

    /**
     * Next id that generateViewId hands out; it starts at 12345 and stays within 1..0x00FFFFFF.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(12345);

    public static void onPanelSlide(float slideOffset) {
    }

    public static void onPanelReset() {
    }

    /**
     * Divides by the display density and rounds half up. For example, 100 px at density 2.75 gives
     * 36.36 + 0.5 = 36.86, truncated to 36. With a null context a density of 2 is assumed, and the
     * result is truncated without the half-up rounding.
     */
    public static int px2dip(Context context, float float1) {
        if (context == null) {
            return (int) (float1 / 2);
        } else {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (float1 / scale + 0.5f);
        }
    }

    /**
     * Inverse of px2dip: 10 dp at density 3 gives 30 + 0.5, truncated to 30. A null context
     * assumes density 2, so 10 dp becomes 20.
     */
    public static int dip2px(Context context, float float1) {
        if (context == null) {
            return (int) (float1 * 2);
        } else {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (float1 * scale + 0.5f);
        }
    }

    /**
     * Does nothing below Lollipop. On M and later it sets or clears only the light-status-bar flag
     * on the decor view and keeps the other visibility flags as they are.
     */
    public static void setStatusBarColor(Activity activity, int statusColor, int navigationColor, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = activity.getWindow().getDecorView();
                if (decorView != null) {
                    int vis = decorView.getSystemUiVisibility();
                    if (lightStatusBar) {
                        vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    decorView.setSystemUiVisibility(vis);
                }
            } else {
                //不支持浅色状态栏图标，白色改用半透明黑色
                if (statusColor == Color.WHITE) {
                    statusColor = 0x4C000000;
                }
            }
            // setStatusBarColor and setNavigationBarColor take effect only when the translucent
            // flags are cleared and the window draws its own system bar backgrounds, which is why
            // these flag calls come before the color calls.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
            window.setNavigationBarColor(navigationColor);
        }
    }

    /**
     * Applies the same light-icon toggle as the Activity overload without changing any colors; it
     * has no effect below M.
     */
    public static void setStatusIconColor(Window window, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (lightStatusBar) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * Unlike setStatusIconColor, the first call replaces every existing visibility flag with a
     * fixed set: light status icons, layout extended under the status and navigation bars, and
     * stable insets. As a result, content lays out behind the bars. Nothing happens below M.
     */
    public static void setStatusBarColor(Window window, int color, int navcolor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            int uiVisibility = window.getDecorView().getSystemUiVisibility();
            if (android.os.Build.VERSION.SDK_INT > 25)// 安卓8.0以后版本设置浅色导航栏
                uiVisibility |= 0x00000010;
            window.getDecorView().setSystemUiVisibility(uiVisibility);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            window.setNavigationBarColor(navcolor);
        }
    }

    /**
     * Returns the cached value when it is set, and a null context returns the cache as is, which
     * is 0 if it was never computed. Otherwise it tries the public android dimen resource, then
     * the internal R$dimen class by reflection, and finally 25 dp, so a non-null context never
     * yields 0.
     */
    public static int getStatusBarHeight(@Nullable Context context) {
        if (mStatusBarHeight > 0) {
            return mStatusBarHeight;
        }
        if (context == null) {
            return mStatusBarHeight;
        }
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            mStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            try {
                Class<?> aClazz = Class.forName("com.android.internal.R$dimen");
                Object object = aClazz.newInstance();
                Field field = aClazz.getField("status_bar_height");
                field.setAccessible(true);
                int value = Integer.parseInt(field.get(object).toString());
                mStatusBarHeight = context.getResources().getDimensionPixelSize(value);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (mStatusBarHeight <= 0) {
            mStatusBarHeight = dip2px(context, 25);
        }
        return mStatusBarHeight;
    }

    /**
     * Returns defValue when the view is null or the point falls outside its visible rect;
     * otherwise it asks whether the content can move in the negative vertical direction.
     * canViewScrollDown does the same for the positive direction.
     */
    public static boolean canViewScrollUp(View view, float x, float y, boolean defValue) {
        if (view == null || !contains(view, x, y)) {
            return defValue;
        } else {
            return ViewCompat.canScrollVertically(view, -1);
        }
    }

    public static boolean canViewScrollDown(View view, float x, float y, boolean defValue) {
        if (view == null || !contains(view, x, y)) {
            return defValue;
        } else {
            return ViewCompat.canScrollVertically(view, 1);
        }
    }

    /**
     * Checks the positive horizontal direction, meaning whether more content lies to the right.
     */
    public static boolean canViewScrollLeft(View view, float x, float y, boolean defValue) {
        if (view == null || !contains(view, x, y)) {
            return defValue;
        } else {
            return ViewCompat.canScrollHorizontally(view, 1);
        }
    }

    /**
     * Checks the negative horizontal direction, meaning whether more content lies to the left.
     */
    public static boolean canViewScrollRight(View view, float x, float y, boolean defValue) {
        if (view == null || !contains(view, x, y)) {
            return defValue;
        } else {
            return ViewCompat.canScrollHorizontally(view, -1);
        }
    }

    /**
     * Hit test in the coordinate space that getGlobalVisibleRect uses, which is the root view's. x
     * and y are truncated to ints before the test, and v must be non-null.
     */
    public static boolean contains(View v, float x, float y) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        return r.contains((int) x, (int) y);
    }

    /**
     * 判断一个View是否是可以滚动的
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
     * Searches depth-first in child order. It returns the first visible child that
     * isScrollableView accepts, and otherwise recurses into that child. A child that is not
     * VISIBLE is skipped along with its whole subtree. The group itself is never tested, and the
     * result is null when nothing matches.
     */
    public static View findAllScrollViews(ViewGroup viewGroup) {
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            View view = viewGroup.getChildAt(index);
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (isScrollableView(view)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                View subView = findAllScrollViews((ViewGroup) view);
                if (subView != null) {
                    return subView;
                }
            }
        }
        return null;
    }


    /**
     * Null views and views without a ViewGroup parent are left unchanged.
     */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
    }

    public static void removeAllViews(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        if (viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }
    }

    /**
     * 获取可见item的位置
     *
     * @return [firstVisiblePosition, lastVisiblePosition,
     * firstCompletelyVisiblePosition, lastCompletelyVisiblePosition];
     */
    public static int[] getRvVisiblePosition(RecyclerView rv, int[] result) {
        // A caller may pass a reused array of at least four ints to avoid allocation, and that
        // same array is returned. If the layout manager is null or of another type, the array
        // contents are left as they were, so a fresh array stays all zeros.
        if (result == null) {
            result = new int[4];
        }
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager != null) {
            // GridLayoutManager is a subclass of LinearLayoutManager, so both branches run the
            // same four queries.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager layout = (GridLayoutManager) layoutManager;
                result[0] = layout.findFirstVisibleItemPosition();
                result[1] = layout.findLastVisibleItemPosition();
                result[2] = layout.findFirstCompletelyVisibleItemPosition();
                result[3] = layout.findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager layout = (LinearLayoutManager) layoutManager;
                result[0] = layout.findFirstVisibleItemPosition();
                result[1] = layout.findLastVisibleItemPosition();
                result[2] = layout.findFirstCompletelyVisibleItemPosition();
                result[3] = layout.findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layout = (StaggeredGridLayoutManager) layoutManager;
                // Staggered grids report one position per span, and the smallest first and largest
                // last are kept. For example, firsts [4, 3] and lasts [9, 10] give result[0] = 3
                // and result[1] = 10.
                int[] lastPositions = new int[layout.getSpanCount()];
                layout.findLastVisibleItemPositions(lastPositions);
                result[0] = findMin(layout.findFirstVisibleItemPositions(null));
                result[1] = CommonUtils.findMax(lastPositions);
                result[2] = findMin(layout.findFirstCompletelyVisibleItemPositions(null));
                result[3] = CommonUtils.findMax(layout.findLastCompletelyVisibleItemPositions(null));
            }
        }
        return result;
    }

    /**
     * Requires a non-empty array because the minimum is seeded with the first element.
     */
    private static int findMin(int[] positions) {
        int min = positions[0];
        for (int position : positions) {
            min = Math.min(min, position);
        }
        return min;
    }

    /**
     * Works without locks: it reads the counter, computes the successor and retries if another
     * thread changed the counter in the meantime. It returns the old value, so the first id is
     * 12345. When the value is 0x00FFFFFF, that value is returned and the counter wraps to 1.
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
}
