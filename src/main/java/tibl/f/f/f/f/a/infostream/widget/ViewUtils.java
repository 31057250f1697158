/*
 * Static Android view helpers built on BaseViewUtils: touch-gated scroll checks, dp/px conversion,
 * a search for the first scrollable descendant, atomic view-id generation, RecyclerView
 * visible-range lookup, status-bar height, view removal and system-bar styling. The four
 * canViewScroll methods share contains, which tests a point against the view's global visible
 * rect, and findAllScrollViews uses isScrollableView to decide where to stop. getStatusBarHeight
 * caches its result in a static field and falls back to dip2px. sNextGeneratedId is updated only
 * by compare-and-set, so ids can be generated from several threads.
 */
package tibl.f.f.f.f.a.infostream.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import androidx.annotation.ColorInt;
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

import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;

public class ViewUtils extends BaseViewUtils {

    /**
     * Next id to hand out. It starts at 12345, so the first generateViewId call returns 12345 and
     * leaves 12346 here; after wrapping it stays within 1..0x00FFFFFF.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(12345);

    /**
     * 方向向下的滑动
     *
     * @param touchX 用于比较触摸的X坐标
     * @param touchY 用于比较触摸的Y坐标
     */
    public static boolean canViewScrollDown(View view, float touchX, float touchY, boolean defaultValue) {
        // Returns defaultValue when view is null or the touch point is outside its visible rect,
        // so the caller decides what an off-target touch means. Otherwise direction 1 asks whether
        // the content can still move further toward its bottom.
        if (view != null
                && contains(view, touchX, touchY)) {
            return ViewCompat.canScrollVertically(view, 1);
        }
        return defaultValue;
    }

    /**
     * 方向向左的滑动
     *
     * @param touchX 用于比较触摸的X坐标
     * @param touchY 用于比较触摸的Y坐标
     */
    public static boolean canViewScrollLeft(View view, float touchX, float touchY, boolean defaultValue) {
        // Same gating as canViewScrollDown; direction 1 is true while more content remains to the
        // right, meaning scrollX can still grow.
        if (view != null
                && contains(view, touchX, touchY)) {
            return ViewCompat.canScrollHorizontally(view, 1);
        }
        return defaultValue;
    }

    /**
     * 方向向右的滑动
     *
     * @param touchX 用于比较触摸的X坐标
     * @param touchY 用于比较触摸的Y坐标
     */
    public static boolean canViewScrollRight(View view, float touchX, float touchY, boolean defaultValue) {
        // Direction -1 is true while the content is not yet at its left edge, meaning scrollX can
        // still shrink.
        if (view != null
                && contains(view, touchX, touchY)) {
            return ViewCompat.canScrollHorizontally(view, -1);
        }
        return defaultValue;
    }

    /**
     * 方向向上的滑动
     *
     * @param touchX 用于比较触摸的X坐标
     * @param touchY 用于比较触摸的Y坐标
     */
    public static boolean canViewScrollUp(View view, float touchX, float touchY, boolean defaultValue) {
        // Direction -1 is true while the view is scrolled down from its top, so it can still move
        // back up.
        if (view != null
                && contains(view, touchX, touchY)) {
            return ViewCompat.canScrollVertically(view, -1);
        }
        return defaultValue;
    }

    /**
     * Determines if given points are inside view.
     *
     * @param touchX X coordinate of point
     * @param touchY Y coordinate of point
     * @param view   View object to compare
     * @return True if the coordinates are inside the view bounds, false otherwise.
     */
    public static boolean contains(View view, float touchX, float touchY) {
        // Get hit rectangle in global coords
        final Rect rect = new Rect();
        // Fills rect with the on-screen visible part of the view in global coordinates, so touchX
        // and touchY must be in that same coordinate space.
        view.getGlobalVisibleRect(rect);
        // Coordinates are truncated toward zero before the test, so a touch at 10.9 is checked as
        // 10.
        return rect.contains((int) touchX, (int) touchY);
    }

    /**
     * Convert Dp to Pixel
     */
    public static int dip2px(Context context, float dpValue) {
        // Without a context a density of 2 is assumed and the result is truncated, not rounded:
        // 10.7dp gives 21.
        if (context == null) {
            return (int) (dpValue * 2);
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive input: 5dp at density 1.75
        // is 8.75 + 0.5 = 9.25, which becomes 9.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Pick the first scrollable view in hierarchy.
     *
     * @param root ViewGroup object
     * @return null,if the hierarchy has no scrollable View, otherwise,the first scrollable view.
     */
    public static View findAllScrollViews(ViewGroup root) {
        // Depth-first in child order. A visible scrollable child is returned without looking
        // inside it, and a non-scrollable ViewGroup is searched completely before its next sibling
        // is tried. root must not be null.
        for (int i = 0; i < root.getChildCount(); i++) {
            final View view = root.getChildAt(i);
            // INVISIBLE and GONE children are skipped together with everything beneath them.
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (isScrollableView(view)) {
                return view;
            } else if (view instanceof ViewGroup) {
                View scrollableView = findAllScrollViews((ViewGroup) view);
                if (scrollableView != null) {
                    return scrollableView;
                }
            }
        }

        // Also the result for a root with no children.
        return null;
    }

    /**
     * Generate a value suitable for use in {@link View#setId(int)}.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        // Loops until compareAndSet succeeds, so concurrent callers never get the same value. A
        // caller that loses the race rereads the counter and tries again.
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            // Example: when the counter holds 0x00FFFFFF, that value is returned and 1 is stored
            // for the next call.
            if (newValue > 0x00FFFFFF) {
                newValue = 1; // Roll over to 1, not 0.
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * For Grid/Linear layout managers: index[0] = first visible, index[1] = last visible,
     * index[2] = first completely visible, index[3] = last completely visible.
     */
    public static int[] getRvVisiblePosition(RecyclerView recyclerView, int[] index) {
        // A caller-supplied array is filled in place and returned, so it can be reused, and it
        // needs at least four slots. Slots are written only for the three manager types below.
        // With any other manager, or a null one, a fresh array stays all zero and a reused array
        // keeps its old values.
        if (index == null) {
            index = new int[4];
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // GridLayoutManager extends LinearLayoutManager, so this branch reads the same four
            // positions as the next one.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager manager = (GridLayoutManager) layoutManager;
                index[0] = manager.findFirstVisibleItemPosition();
                index[1] = manager.findLastVisibleItemPosition();
                index[2] = manager.findFirstCompletelyVisibleItemPosition();
                index[3] = manager.findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                index[0] = manager.findFirstVisibleItemPosition();
                index[1] = manager.findLastVisibleItemPosition();
                index[2] = manager.findFirstCompletelyVisibleItemPosition();
                index[3] = manager.findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                // One slot per span. The same array is overwritten by each of the four queries, so
                // every result is reduced before the next query runs.
                int[] spans = new int[manager.getSpanCount()];
                manager.findLastVisibleItemPositions(spans);
                index[1] = CommonUtils.findMax(spans);
                manager.findFirstVisibleItemPositions(spans);
                index[0] = CommonUtils2.minOf(spans);
                manager.findFirstCompletelyVisibleItemPositions(spans);
                index[2] = CommonUtils2.minOf(spans);
                manager.findLastCompletelyVisibleItemPositions(spans);
                index[3] = CommonUtils.findMax(spans);
            }
        }
        return index;
    }

    /**
     * Cached height in pixels, shared by all callers; 0 means not yet computed. After one call
     * with a context it holds a positive value, which is returned from then on whatever context is
     * passed.
     */
    private static int mStatusBarHeight = 0;
    /** 获取通知栏高度 */
    public static int getStatusBarHeight(@Nullable Context context) {
        // Cache hit: the first computed value is kept for the life of the process.
        if (mStatusBarHeight > 0) {
            return mStatusBarHeight;
        }
        // Without a context nothing can be resolved, so 0 is returned and the cache stays empty
        // for a later call.
        if (context == null) {
            return mStatusBarHeight;
        }

        // Get status bar height
        int statusBarHeightResId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightResId > 0) {
            mStatusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightResId);
        } else {
            try {
                // Fallback reads the field's value from the internal dimen class as an integer
                // resource id. Any Throwable is printed and leaves the height at 0, which the
                // default below then replaces.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                field.setAccessible(true);
                int x = Integer.parseInt(field.get(o).toString());
                mStatusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        // Last resort is 25dp: at density 3 that is 25 * 3 + 0.5 = 75.5, truncated to 75px.
        if (mStatusBarHeight <= 0) {
            mStatusBarHeight = ViewUtils.dip2px(context, 25);
        }

        return mStatusBarHeight;
    }

    /**
     * instanceof also matches subclasses, so ListView and GridView count through AbsListView.
     * ViewPager is the androidx class, and any type not listed, such as a plain ViewGroup, counts
     * as non-scrollable.
     */
    public static boolean isScrollableView(View view) {
        return (view instanceof ScrollView
                || view instanceof HorizontalScrollView
                || view instanceof NestedScrollView
                || view instanceof AbsListView
                || view instanceof RecyclerView
                || view instanceof ViewPager
                || view instanceof WebView);
    }

    public static void onPanelReset() {
    }

    public static void onPanelSlide(float slideOffset) {
    }

    /**
     * Convert Pixel to Dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Without a context a density of 2 is assumed and the result is truncated: 45px gives 22.
        if (context == null) {
            return (int) (pxValue / 2);
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest for positive input: 50px at density 3 is 16.67 + 0.5 = 17.17, which
        // becomes 17.
        return (int) (pxValue / scale + 0.5f);
    }
    
    /**
     * 移除所有的子视图
     *
     * @param parent 含有子视图的父视图
     */
    public static void removeAllViews(ViewGroup parent) {
        // A null or already-empty parent is left untouched.
        if (parent != null && parent.getChildCount() > 0) {
            parent.removeAllViews();
        }
    }

    public static void removeFromParent(View view) {
        // Detaches only when the parent is a ViewGroup; a null view or one with no parent is
        // ignored.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
    }

    /**
     * 设置状态栏的颜色
     *
     * @param statusBarColor    状态栏的颜色
     * @param navigationBarColor 导航栏的颜色
     */
    public static void setStatusBarColor(Activity activity,
                                         @ColorInt int statusBarColor,
                                         @ColorInt int navigationBarColor,
                                         boolean isLightStatusBar) {
        // Below API 21 the whole call does nothing, because window bar colors need Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // From API 23 the light-status-bar bit can be toggled. The current flags are read
            // first and only that bit changes, so other system UI flags are kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = activity.getWindow().getDecorView();
                if (decor != null) {
                    int ui = decor.getSystemUiVisibility();
                    if (isLightStatusBar) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        }
                    }
                    window.getDecorView().setSystemUiVisibility(ui);
                }
            } else {
                // Before API 23 isLightStatusBar is ignored. Only an exact Color.WHITE is
                // replaced; other light colors pass through unchanged.
                if (statusBarColor == Color.WHITE) {
                    // 无法使用浅色状态栏图标时，白色状态栏改为半透明黑色
                    statusBarColor = 0x4c000000;
                }
            }
            // The window must not be translucent and must draw system bar backgrounds, or the two
            // color calls below have no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(navigationBarColor);
        }
    }

    /**
     * 设置状态栏图标颜色
     *
     * @param window           Window对象
     * @param isLightStatusBar isLightStatusBar
     */
    public static void setStatusIconColor(Window window,
                                          boolean isLightStatusBar) {
        // Same light-icon toggle as the Activity overload of setStatusBarColor, but it leaves bar
        // colors alone. Below API 23 it does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            if (decor != null) {
                int ui = decor.getSystemUiVisibility();
                if (isLightStatusBar) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                }
                decor.setSystemUiVisibility(ui);
            }
        }
    }

    public static void setStatusBarColor(Window window,
                                          @ColorInt int statusBarColor,
                                          @ColorInt int navigationBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Replaces all system UI flags instead of adding to them: content is laid out behind
            // the status and navigation bars, and status icons are always dark, whatever was set
            // before. Below API 23 the whole method does nothing, even on Lollipop.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            int ui = window.getDecorView().getSystemUiVisibility();
            // Above N_MR1, that is API 26 and up, dark navigation bar icons are requested as well.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            window.getDecorView().setSystemUiVisibility(ui);

            // Same window flag setup as the Activity overload, so the two colors are actually
            // drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(navigationBarColor);
        }
    }
}
