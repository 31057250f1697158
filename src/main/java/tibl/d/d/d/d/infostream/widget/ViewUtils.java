/*
 * Static view helpers: they decide whether the view under a touch point can scroll in a given
 * direction, convert between dp and px, find the first scrollable descendant, hand out view ids,
 * read a RecyclerView's visible range and style the system bars. The four scroll checks all go
 * through contains(), which tests the point against the view's global visible rectangle; when the
 * view is null or the point misses, they return the caller's default instead. Two static values
 * are shared across calls: the cached status bar height, which is resolved once and then reused,
 * and an atomic counter for generated ids.
 */
package tibl.d.d.d.d.infostream.widget;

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

import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;

public class ViewUtils extends BaseViewUtils {
    /**
     * Cached status bar height in pixels; 0 means not resolved yet, and once it is positive
     * getStatusBarHeight returns it without reading any context.
     */
    private static int mStatusBarHeight = 0;

    /**
     * Next id that generateViewId hands out, so the first call returns 12345.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(12345);

    /**
     * Asks about the positive vertical direction (1) only when the point lies over the view. For
     * example, a null view with defaultValue true gives true without any scroll check.
     */
    public static boolean canViewScrollDown(View view, float x, float y, boolean defaultValue) {
        if (view != null && contains(view, x, y)) {
            return ViewCompat.canScrollVertically(view, 1);
        }
        return defaultValue;
    }

    /**
     * Despite the name, this asks about the positive horizontal direction (1), the same direction
     * as canScrollHorizontally(view, 1).
     */
    public static boolean canViewScrollLeft(View view, float x, float y, boolean defaultValue) {
        if (view != null && contains(view, x, y)) {
            return ViewCompat.canScrollHorizontally(view, 1);
        }
        return defaultValue;
    }

    /**
     * Asks about the negative horizontal direction (-1), and only when the point is inside the
     * view.
     */
    public static boolean canViewScrollRight(View view, float x, float y, boolean defaultValue) {
        if (view != null && contains(view, x, y)) {
            return ViewCompat.canScrollHorizontally(view, -1);
        }
        return defaultValue;
    }

    /**
     * Asks about the negative vertical direction (-1), which means content above the current
     * position.
     */
    public static boolean canViewScrollUp(View view, float x, float y, boolean defaultValue) {
        if (view != null && contains(view, x, y)) {
            return ViewCompat.canScrollVertically(view, -1);
        }
        return defaultValue;
    }

    /**
     * The point must be in the same screen-relative coordinates that getGlobalVisibleRect fills
     * in, and it is truncated before the test, so x = 10.9 is checked as 10.
     */
    public static boolean contains(View view, float x, float y) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) x, (int) y);
    }

    /**
     * With a context, the product is rounded by adding 0.5 before truncation: density 3 and 10.2dp
     * give 30.6 + 0.5, which becomes 31. With no context, scale 2 is assumed and the result is
     * truncated: 10.2dp gives 20.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context == null ? 2.0F : (float) context.getResources().getDisplayMetrics().density;
        return (int) (context == null ? dpValue * scale : dpValue * scale + 0.5F);
    }

    /**
     * Depth-first, in child order: a child with visibility 0 that is scrollable is returned at
     * once and its own children are not searched. Otherwise a ViewGroup child is searched
     * recursively, and null means no match anywhere in the tree.
     */
    public static View findAllScrollViews(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            View childView = viewGroup.getChildAt(i);
            if (childView.getVisibility() == 0) {
                if (isScrollableView(childView)) {
                    return childView;
                }
                if (childView instanceof ViewGroup) {
                    View result = findAllScrollViews((ViewGroup) childView);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Compare-and-set loop: if another thread moves the counter between get() and compareAndSet(),
     * the loop retries with the fresh value. The value returned is the one before the increment,
     * and after 16777215 the counter wraps to 1.
     */
    public static int generateViewId() {
        int generate = sNextGeneratedId.get();
        int newId = 0;
        while (true) {
            newId = generate + 1;
            if (newId > 16777215) {
                newId = 1;
            }

            if (sNextGeneratedId.compareAndSet(generate, newId)) {
                return generate;
            }

            generate = sNextGeneratedId.get();
        }
    }

    /**
     * Fills data as [first visible, last visible, first completely visible, last completely
     * visible]. A passed array is reused and needs at least four slots; null allocates one. With
     * no layout manager, or one of another type, the array comes back unchanged, so a fresh one
     * holds zeros.
     */
    public static int[] getRvVisiblePosition(RecyclerView rv, int[] data) {
        if (data == null) {
            data = new int[4];
        }

        RecyclerView.LayoutManager layoutMgr = rv.getLayoutManager();
        if (layoutMgr == null) {
            return data;
        }

        // GridLayoutManager extends LinearLayoutManager, so the next branch would also match it;
        // this one is checked first.
        if (layoutMgr instanceof GridLayoutManager) {
            GridLayoutManager layout = (GridLayoutManager) layoutMgr;
            data[0] = layout.findFirstVisibleItemPosition();
            data[1] = layout.findLastVisibleItemPosition();
            data[2] = layout.findFirstCompletelyVisibleItemPosition();
            data[3] = layout.findLastCompletelyVisibleItemPosition();
        } else if (layoutMgr instanceof LinearLayoutManager) {
            LinearLayoutManager layout = (LinearLayoutManager) layoutMgr;
            data[0] = layout.findFirstVisibleItemPosition();
            data[1] = layout.findLastVisibleItemPosition();
            data[2] = layout.findFirstCompletelyVisibleItemPosition();
            data[3] = layout.findLastCompletelyVisibleItemPosition();
        } else if (layoutMgr instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layout = (StaggeredGridLayoutManager) layoutMgr;
            // Each span reports its own position, and the one array is overwritten by each of the
            // four calls. Firsts take the minimum and lasts the maximum: with two spans, firsts
            // [3, 4] give 3 and lasts [9, 10] give 10.
            int[] items = new int[layout.getSpanCount()];
            layout.findFirstVisibleItemPositions(items);
            data[0] = CommonUtils2.minOf(items);
            layout.findLastVisibleItemPositions(items);
            data[1] = CommonUtils.findMax(items);
            layout.findFirstCompletelyVisibleItemPositions(items);
            data[2] = CommonUtils2.minOf(items);
            layout.findLastCompletelyVisibleItemPositions(items);
            data[3] = CommonUtils.findMax(items);
        }

        return data;
    }

    /**
     * Lookup order is the platform dimen resource, then a reflective read of the internal dimen
     * class, then 25dp. A null context with nothing cached returns 0 and caches nothing, so a
     * later call with a context still resolves the height.
     */
    public static int getStatusBarHeight(@Nullable Context context) {
        int backVal = mStatusBarHeight;
        if (mStatusBarHeight > 0) {
            return backVal;
        }

        if (context == null) {
            return backVal;
        }

        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            mStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            try {
                // Failures anywhere in this reflective path are printed and swallowed, which
                // leaves the value at 0 so the fallback below applies.
                Class clz = Class.forName("com.android.internal.R$dimen");
                Object object = clz.newInstance();
                Field field = clz.getField("status_bar_height");
                field.setAccessible(true);
                // The static field holds a resource id; its string form is parsed back to an int
                // for the dimension lookup.
                String temp = field.get(object).toString();
                int dimenId = Integer.parseInt(temp);
                mStatusBarHeight = context.getResources().getDimensionPixelSize(dimenId);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }

        if (mStatusBarHeight <= 0) {
            // Fall back to a default height of 25dp
            mStatusBarHeight = dip2px(context, 25);
        }

        return mStatusBarHeight;
    }

    /**
     * instanceof matching, so subclasses of any listed type also count as scrollable.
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
     * Inverse of dip2px with the same null-context rule: density 3 and 31px give 10.33 + 0.5,
     * which becomes 10; with no context, 31px / 2 gives 15.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context == null ? 2.0F : (float) context.getResources().getDisplayMetrics().density;
        return (int) (context == null ? pxValue / scale : pxValue / scale + 0.5F);
    }

    /**
     * Null groups and groups with no children are skipped without calling removeAllViews.
     */
    public static void removeAllViews(ViewGroup viewGroup) {
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }
    }

    /**
     * Detaching first lets the view be added to another parent; a null view or a non-ViewGroup
     * parent is a no-op.
     */
    public static void removeFromParent(View view) {
        if (view != null
                && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Only takes effect on Lollipop and later. From M, only the light-status-bar bit of the
     * existing UI visibility flags is set or cleared, and all other bits are kept; below M, a
     * white status colour is swapped for 0x4C000000.
     */
    public static void setStatusBarColor(final Activity activity, int statusBarColor, final int navigationBarColor, boolean isLightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = activity.getWindow().getDecorView();
                if (decorView != null) {
                    int mDefaultUiVisibility = decorView.getSystemUiVisibility();
                    if (isLightStatusBar) {
                        mDefaultUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        mDefaultUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    decorView.setSystemUiVisibility(mDefaultUiVisibility);
                }
            } else {
                if (statusBarColor == Color.WHITE) {
                    statusBarColor = 0x4C000000;
                }
            }

            // setStatusBarColor and setNavigationBarColor only take effect when the translucent
            // flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so these three calls
            // come first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(navigationBarColor);
        }
    }

    /**
     * Toggles only the light-status-bar bit and keeps every other UI visibility flag; below M,
     * nothing changes.
     */
    public static void setStatusIconColor(Window window, boolean isLightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                int systemUiVisibility = decorView.getSystemUiVisibility();
                if (isLightStatusBar) {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }

                decorView.setSystemUiVisibility(systemUiVisibility);
            }
        }
    }

    /**
     * Unlike the Activity overload, this one replaces every UI visibility flag: layout runs behind
     * the status and navigation bars, status icons turn light, and above N_MR1 the
     * light-navigation-bar bit is added too. Below M, nothing changes.
     */
    public static void setStatusBarColor(Window window, int statusBarColor, int navigationBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }

            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(navigationBarColor);
        }
    }
}
