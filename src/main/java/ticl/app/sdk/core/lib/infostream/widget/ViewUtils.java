/*
 * Static view helpers built on ViewUtilsBase. They cover scroll checks that only apply when a
 * touch point lies inside a view, dp/px conversion with a fixed factor of 2 when no context is
 * given, and a depth-first search for the first visible scrollable descendant. They also provide a
 * lock-free view id counter, visible-position reads for RecyclerView layout managers, a cached
 * status bar height, and status and navigation bar styling that depends on the platform version.
 * The only shared state is the id counter and the cached status bar height. The scroll checks rely
 * on contains(), and findAllScrollViews() relies on isScrollableView().
 */
package ticl.app.sdk.core.lib.infostream.widget;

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
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.smart.system.commonlib.ViewUtilsBase;
import com.smart.system.commonlib.CommonUtils2;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;

public class ViewUtils extends ViewUtilsBase {
    /**
     * Asks ViewCompat about the positive vertical direction (1), but only when the point lies
     * inside the view's visible area; a null view or a point outside gives back defaultValue
     * unchanged.
     */
    public static boolean canViewScrollDown(View view, float x, float y, boolean defaultValue) {
        return view != null && contains(view, x, y) ? ViewCompat.canScrollVertically(view, 1) : defaultValue;
    }

    /**
     * Same pattern, asking about the positive horizontal direction (1).
     */
    public static boolean canViewScrollLeft(View view, float x, float y, boolean defaultValue) {
        return view != null && contains(view, x, y) ? ViewCompat.canScrollHorizontally(view, 1) : defaultValue;
    }

    /**
     * Same pattern, asking about the negative horizontal direction (-1).
     */
    public static boolean canViewScrollRight(View view, float x, float y, boolean defaultValue) {
        return view != null && contains(view, x, y) ? ViewCompat.canScrollHorizontally(view, -1) : defaultValue;
    }

    /**
     * Same pattern, asking about the negative vertical direction (-1).
     */
    public static boolean canViewScrollUp(View view, float x, float y, boolean defaultValue) {
        return view != null && contains(view, x, y) ? ViewCompat.canScrollVertically(view, -1) : defaultValue;
    }

    /**
     * Compares against getGlobalVisibleRect, so x and y must be in that same global coordinate
     * space (for example raw touch coordinates), not view-local ones; the int casts truncate
     * fractions toward zero. The view must be non-null.
     */
    public static boolean contains(View view, float x, float y) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) x, (int) y);
    }

    /**
     * Rounds by adding 0.5 before truncating: 10dp at density 3.0 gives 30.5, returned as 30. With
     * a null context it assumes a factor of 2 and adds nothing, so 10dp gives 20.
     */
    public static int dip2px(Context context, float dpValue) {
        float f1;
        if (context == null) {
            f1 = dpValue * 2.0F;
        } else {
            final float scale = context.getResources().getDisplayMetrics().density;
            f1 = dpValue * scale + 0.5F;
        }
        return (int) f1;
    }

    /**
     * Pre-order, depth-first search: a child is tested before its own children, and earlier
     * children before later ones. A child that is not VISIBLE is skipped together with its whole
     * subtree. The passed group itself is never tested, null comes back when nothing matches, and
     * viewGroup must be non-null.
     */
    public static View findAllScrollViews(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                if (isScrollableView(child)) {
                    return child;
                }
                if (child instanceof ViewGroup) {
                    View findAllScrollViews = findAllScrollViews((ViewGroup) child);
                    if (findAllScrollViews != null) {
                        return findAllScrollViews;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Counter shared by all callers of generateViewId; starting at 12345 means the first call
     * returns 12345.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(12345);

    /**
     * Returns the current value and advances the counter with compareAndSet, retrying when another
     * thread moved it between get and set, so each value is handed out once per pass through the
     * range. Once 16777215 has been returned, the counter is set to 1 and the next call returns 1.
     */
    public static int generateViewId() {
        int result, newValue;
        do {
            result = sNextGeneratedId.get();
            newValue = result + 1;
            // wrap around before leaving the 0x00FFFFFF id range
            if (newValue > 16777215) {
                newValue = 1;
            }
        } while (!sNextGeneratedId.compareAndSet(result, newValue));
        return result;
    }

    /**
     * Fills positions with first visible, last visible, first completely visible and last
     * completely visible, in that order. A null array is replaced by a new int[4]. If there is no
     * layout manager, the entries are left untouched.
     */
    public static int[] getRvVisiblePosition(RecyclerView recyclerView, int[] positions) {
        if (positions == null) {
            positions = new int[4];
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // GridLayoutManager extends LinearLayoutManager, so it is matched first; both branches
            // make the same four calls.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                positions[0] = gridLayoutManager.findFirstVisibleItemPosition();
                positions[1] = gridLayoutManager.findLastVisibleItemPosition();
                positions[2] = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                positions[3] = gridLayoutManager.findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                positions[0] = linearLayoutManager.findFirstVisibleItemPosition();
                positions[1] = linearLayoutManager.findLastVisibleItemPosition();
                positions[2] = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                positions[3] = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // A single span-count array is reused for all four per-span queries. Each query
                // overwrites it, and it is reduced to one value (findMax for last positions, minOf
                // for first positions) before the next query runs, so filling positions[1] before
                // positions[0] changes nothing.
                int[] last = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(last);
                positions[1] = CommonUtils.findMax(last);
                staggeredGridLayoutManager.findFirstVisibleItemPositions(last);
                positions[0] = CommonUtils2.minOf(last);
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(last);
                positions[2] = CommonUtils2.minOf(last);
                staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(last);
                positions[3] = CommonUtils.findMax(last);
            }
        }
        return positions;
    }

    /**
     * Cached height in pixels; 0 means not resolved yet, and once positive it is returned without
     * touching any context.
     */
    private static int mStatusBarHeight;

    /**
     * Resolves the height in three stages: the platform status_bar_height dimen looked up by name,
     * then the same field read by reflection, then 25dp. With a null context and nothing cached it
     * returns 0 without caching.
     */
    public static int getStatusBarHeight(@Nullable Context context) {
        if (mStatusBarHeight > 0) {
            return mStatusBarHeight;
        }
        if (context == null) {
            return mStatusBarHeight;
        }
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            mStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            try {
                // The reflected field holds a resource id, which is read as a string, parsed to
                // int, then resolved to pixels; any failure is printed and left to the 25dp
                // fallback below.
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                Field field = clazz.getField("status_bar_height");
                field.setAccessible(true);
                int height = Integer.parseInt(field.get(object).toString());
                mStatusBarHeight = context.getResources().getDimensionPixelSize(height);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // A null context has already returned, so dip2px uses the real density here: at density
        // 2.75, 25dp becomes 69.25, cached as 69.
        if (mStatusBarHeight <= 0) {
            mStatusBarHeight = ViewUtils.dip2px(context, 25);
        }
        return mStatusBarHeight;
    }

    public static void onPanelReset() {
    }

    public static void onPanelSlide(float slideOffset) {
    }

    /**
     * Plain instanceof checks, so subclasses of these types also count as scrollable.
     */
    public static boolean isScrollableView(View view) {
        return (view instanceof ScrollView) || (view instanceof HorizontalScrollView) || (view instanceof NestedScrollView) || (view instanceof AbsListView) || (view instanceof RecyclerView) || (view instanceof ViewPager) || (view instanceof WebView);
    }

    /**
     * Inverse of dip2px with the same rounding: 45px at density 3.0 gives 15.5, returned as 15. A
     * null context divides by 2 without adding 0.5, so 45px gives 22.
     */
    public static int px2dip(Context context, float pxValue) {
        return (int) (context == null ? pxValue / 2.0f : (pxValue / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static void removeAllViews(ViewGroup viewGroup) {
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }
    }

    /**
     * A null view, or a parent that is not a ViewGroup, is left as is.
     */
    public static void removeFromParent(View view) {
        if (view != null && (view.getParent() instanceof ViewGroup)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Does nothing below LOLLIPOP. On M and above it only toggles the light status bar flag,
     * keeping the other system UI flags, and uses statusBarColor as given. Between LOLLIPOP and M,
     * a color of -1 is swapped for the fixed value below. Both bar colors are applied afterward in
     * every supported case.
     */
    public static void setStatusBarColor(Activity activity, int statusBarColor, int navigationBarColor, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window mWindow = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final View view = activity.getWindow().getDecorView();
            if (view != null) {
                int ui = view.getSystemUiVisibility();
                if (lightStatusBar) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                view.setSystemUiVisibility(ui);
            }
        } else {
            if (statusBarColor == -1) {
                statusBarColor = 0x4C000000;
            }
            // 对于无法设置成黑色，默认成黑色透明
        }
        // setStatusBarColor and setNavigationBarColor only take effect once the translucent flags
        // are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so these three calls must come
        // before the color calls.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.setStatusBarColor(statusBarColor);
        mWindow.setNavigationBarColor(navigationBarColor);
    }

    /**
     * Changes only the light status bar flag, leaving colors and other system UI flags alone; does
     * nothing below M.
     */
    public static void setStatusIconColor(Window window, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final View view = window.getDecorView();
            if (view != null) {
                int ui = view.getSystemUiVisibility();
                if (lightStatusBar) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                view.setSystemUiVisibility(ui);
            }
        }
    }

    /**
     * Does nothing below M. Unlike the Activity overload, it overwrites all system UI flags with
     * stable, fullscreen and hide-navigation layout plus light status bar icons. Content is
     * therefore laid out behind both bars, and dark status icons are requested whatever
     * statusBarColor is. Above N_MR1 the light navigation bar flag is added to the flags just
     * written.
     */
    public static void setStatusBarColor(Window mWindow, int statusBarColor, int navigationBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWindow.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            int ui = mWindow.getDecorView().getSystemUiVisibility();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            mWindow.getDecorView().setSystemUiVisibility(ui);
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mWindow.setStatusBarColor(statusBarColor);
            mWindow.setNavigationBarColor(navigationBarColor);
        }
    }
}
