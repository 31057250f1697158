/*
 * Static view helpers for the info-stream widgets, built on BaseViewUtils. The canViewScroll*
 * checks first hit-test a touch point against a view's on-screen rectangle through contains, and
 * only then ask ViewCompat about scrolling. findAllScrollViews walks a hierarchy with
 * isScrollableView to find the first scrolling child. Other helpers convert between dp and px,
 * report RecyclerView visible ranges, and set system-bar colors and icon tint. Two pieces of
 * static state are shared by all callers: the cached status-bar height filled by
 * getStatusBarHeight, and the atomic counter behind generateViewId.
 */
package ticl.h.h.h.h.a.infostream.widget;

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

import com.smart.system.commonlib.BaseViewUtils;
import com.smart.system.commonlib.CommonUtils2;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;

public class ViewUtils extends BaseViewUtils {
    /**
     * Cached status-bar height in px. A value of 0 means it is not resolved yet. Once it is
     * positive, it is returned for every later call, whatever Context is passed.
     */
    private static int mStatusBarHeight;
    /**
     * Next id handed out by generateViewId. The first call returns 12345, and each call advances
     * the counter by one.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(12345);

    /**
     * 判断是否能向下滚动
     */
    public static boolean canViewScrollDown(View view, float x, float y, boolean defaultCanScroll) {
        // A null view or a point outside the view yields the caller's default instead of a real
        // scroll answer, so the caller decides what a touch outside the view means.
        if (view == null || !contains(view, x, y)) {
            return defaultCanScroll;
        }
        // Positive direction: true while more content lies below the current scroll position.
        return ViewCompat.canScrollVertically(view, 1);
    }

    /**
     * Asks about the positive horizontal direction, whether content remains beyond the right edge.
     * canViewScrollRight asks about the opposite, negative direction.
     */
    public static boolean canViewScrollLeft(View view, float x, float y, boolean defaultCanScroll) {
        if (view == null || !contains(view, x, y)) {
            return defaultCanScroll;
        }
        return ViewCompat.canScrollHorizontally(view, 1);
    }

    public static boolean canViewScrollRight(View view, float x, float y, boolean defaultCanScroll) {
        if (view == null || !contains(view, x, y)) {
            return defaultCanScroll;
        }
        return ViewCompat.canScrollHorizontally(view, -1);
    }

    public static boolean canViewScrollUp(View view, float x, float y, boolean defaultCanScroll) {
        if (view == null || !contains(view, x, y)) {
            return defaultCanScroll;
        }
        return ViewCompat.canScrollVertically(view, -1);
    }

    /**
     * Tests the point against the view's global visible rectangle, so x and y must use the same
     * global coordinates. Fractional coordinates are truncated, so 10.9 is tested as 10.
     */
    public static boolean contains(View view, float x, float y) {
        Rect frame = new Rect();
        view.getGlobalVisibleRect(frame);
        return frame.contains((int) x, (int) y);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Without a Context, a density of 2 is assumed and no rounding is done: 10 dp gives 20 px.
        if (context == null) {
            return (int) (2.0F * dpValue);
        }
        // Rounds to the nearest value by adding 0.5 before truncating: at density 2.75, 10 dp
        // gives 27.5 + 0.5, which becomes 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Searches depth-first in child order. Each visible child is tested itself before its subtree
     * is searched, and the first scrollable view found is returned. Invisible or gone children are
     * skipped together with their whole subtree. The group passed in is never tested itself, and
     * null means no match was found.
     */
    public static View findAllScrollViews(ViewGroup viewGroup) {
        View view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            view = viewGroup.getChildAt(i);

            if (view.getVisibility() == View.VISIBLE) {
                if (isScrollableView(view)) {
                    return view;
                }

                if (view instanceof ViewGroup) {
                    view = findAllScrollViews((ViewGroup) view);

                    if (view != null) {
                        return view;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Generate a value suitable for use in {@link android.view.View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        // Compare-and-set loop: if another thread changes the counter between get and
        // compareAndSet, the attempt is retried, so two concurrent callers cannot take the same
        // value in one pass of the counter.
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1;// Roll over to 1.
            // The value from before the increment is the one returned. Example: with 0x00FFFFFF
            // stored, newValue becomes 1 and 0x00FFFFFF is returned.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Fills visiablePositions with four adapter positions, in this order: first visible, last
     * visible, first completely visible, last completely visible. A null array is replaced by a
     * new one of length 4, and an array supplied by the caller needs at least 4 slots. With no
     * layout manager or an unsupported type, the array is returned unchanged.
     */
    public static int[] getRvVisiblePosition(RecyclerView recyclerView, int[] visiablePositions) {
        if (visiablePositions == null) {
            visiablePositions = new int[4];
        }

        // 获取可视的最后一个view
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // 因为 GridLayoutManager 是 LinearLayoutManager 的子类，所以要放在前面进行判断
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager LinearLayoutManager = (GridLayoutManager) layoutManager;
                // 获取第一个可见view的位置
                visiablePositions[0] = LinearLayoutManager.findFirstVisibleItemPosition();
                // 获取最后一个可见view的位置
                visiablePositions[1] = LinearLayoutManager.findLastVisibleItemPosition();

                // 完全可见， 获取第一个可见View的位置
                visiablePositions[2] = LinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // 完全可见， 获取最后一个可见View的位置
                visiablePositions[3] = LinearLayoutManager.findLastCompletelyVisibleItemPosition();

            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager LinearLayoutManager = (LinearLayoutManager) layoutManager;
                // 获取第一个可见view的位置
                visiablePositions[0] = LinearLayoutManager.findFirstVisibleItemPosition();
                // 获取最后一个可见view的位置
                visiablePositions[1] = LinearLayoutManager.findLastVisibleItemPosition();

                // 完全可见， 获取第一个可见View的位置
                visiablePositions[2] = LinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // 完全可见， 获取最后一个可见View的位置
                visiablePositions[3] = LinearLayoutManager.findLastCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager StaggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                //给这个数组赋值的意思就是将拿到的数据塞到数组中
                int[] lastPositions = new int[StaggeredGridLayoutManager.getSpanCount()];
                StaggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                //得到这个数组以后需要使用一个方法去判断得到最后一个索引值
                visiablePositions[1] = CommonUtils.findMax(lastPositions);
                StaggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
                visiablePositions[0] = CommonUtils2.minOf(lastPositions);
                StaggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(lastPositions);
                visiablePositions[2] = CommonUtils2.minOf(lastPositions);
                StaggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
                visiablePositions[3] = CommonUtils.findMax(lastPositions);
            }
        }
        return visiablePositions;
    }

    /**
     * Tries each source in turn: the cached value, then the platform dimen resource looked up by
     * name, then reflection on the internal R$dimen class, then 25 dp. With a null Context and
     * nothing cached, it returns 0 without any lookup.
     */
    public static int getStatusBarHeight(@Nullable Context context) {
        if (mStatusBarHeight > 0) {
            return mStatusBarHeight;
        }

        if (context == null) {
            return mStatusBarHeight;
        }

        int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (statusBarHeightId > 0) {
            mStatusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
        } else {
            Class<?> aClass;
            Object instance;
            Object obj = null;
            Field statusField;
            // Any failure in the reflective path, including a missing class or field, is printed
            // and swallowed. The cache then stays at 0, so the dp fallback below applies.
            try {
                aClass = Class.forName("com.android.internal.R$dimen");
                instance = aClass.newInstance();
                statusField = aClass.getField("status_bar_height");
                statusField.setAccessible(true);
                obj = statusField.get(instance);
                statusBarHeightId = Integer.parseInt(obj.toString());
                mStatusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        // Also covers a resource that resolved to 0 px. At density 2 the fallback is 25 dp, which
        // gives 50.5 and truncates to 50 px.
        if (mStatusBarHeight <= 0) {
            mStatusBarHeight = dip2px(context, 25);
        }

        return mStatusBarHeight;
    }

    /**
     * Matches by type only: a view of any listed class, or a subclass of one, counts even if its
     * content is too short to scroll.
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

    public static void onPanelReset() {
    }

    public static void onPanelSlide(float slideOffset) {
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Reverses dip2px under the same assumptions. Without a Context, density 2 is used, so 100
        // px gives 50 dp. Otherwise the result is rounded: 100 px at density 3 gives 33.33 + 0.5,
        // which truncates to 33.
        if (context == null) {
            return (int) (pxValue / 2.0F);
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Null-safe, and an empty group is left untouched.
     */
    public static void removeAllViews(ViewGroup viewGroup) {
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }
    }

    /**
     * Null-safe. A view with no parent, or with a parent that is not a ViewGroup, stays where it
     * is.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * On API 21 and later, sets both bar colors. From API 23 it also toggles only the
     * light-status-bar bit in the decor's existing flags and leaves every other system UI flag as
     * it was. Below API 21 nothing happens.
     */
    public static void setStatusBarColor(Activity activity, int statusColor, int navigationColor, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 更改状态栏图标颜色
                View decor = activity.getWindow().getDecorView();
                if (decor != null) {
                    int ui = decor.getSystemUiVisibility();

                    if (lightStatusBar) {
                        ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }

                    decor.setSystemUiVisibility(ui);
                }

            } else {
                // This replacement happens only on API 21 and 22, where the light-status-bar flag
                // does not exist. From API 23 on, a statusColor of -1 is passed to the window
                // unchanged.
                if (statusColor == -1) {
                    statusColor = 0x4C000000;
                }

            }

            // need to clear FLAG_TRANSLUCENT_STATUS and FLAG_TRANSLUCENT_NAVIGATION flags:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // finally change the color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The window paints these colors only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
            // and the translucent flags are cleared, which is why the three flag calls come first.
            window.setStatusBarColor(statusColor);
            window.setNavigationBarColor(navigationColor);
        }
    }

    /**
     * Does the same light-status-bar toggle as the Activity overload but leaves the colors alone.
     * Below API 23 it does nothing.
     */
    public static void setStatusIconColor(Window window, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 更改状态栏图标颜色
            View decor = window.getDecorView();
            if (decor != null) {
                int ui = decor.getSystemUiVisibility();

                if (lightStatusBar) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }

                decor.setSystemUiVisibility(ui);
            }
        }
    }

    /**
     * Unlike the Activity overload, this one does nothing at all below API 23, and it replaces the
     * system UI flags instead of editing them.
     */
    public static void setStatusBarColor(Window window, int statusColor, int navigationColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 更改状态栏图标颜色
            View decor = window.getDecorView();
            // Overwrites all earlier flags: content is laid out behind the status and navigation
            // bars, and dark status-bar icons are forced on, whatever was set before.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            int ui = decor.getSystemUiVisibility();
            // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from API 26, the first level above N_MR1,
            // so it is added only there.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decor.setSystemUiVisibility(ui);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // finally change the color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
            window.setNavigationBarColor(navigationColor);
        }
    }
}
