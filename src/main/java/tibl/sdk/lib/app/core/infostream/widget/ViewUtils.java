/*
 * Static view helpers for the info-stream widgets. They test whether a screen point lies in a view
 * and whether that view can still scroll, and find the first scrolling container in a view tree.
 * They also read visible item ranges from a RecyclerView, convert between dp and px, hand out view
 * ids from a wrapping counter, and set status-bar height, color and icons. The scroll checks all
 * go through contains, which compares a point with the view's global visible rectangle. Two pieces
 * of static state are shared by all callers: the id counter and the cached status-bar height,
 * which is resolved on first use with a context and then reused.
 */
package tibl.sdk.lib.app.core.infostream.widget;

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

import tibl.e.e.e.e.infostream.common.util.CommonUtils;

public class ViewUtils extends BaseViewUtils {
    /**
     * Next id to hand out. It starts at 12345 and is advanced only by compare-and-set, so
     * concurrent callers never receive the same value before the counter wraps.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(12345);
    /**
     * Cached status-bar height in pixels; 0 means it has not been resolved yet.
     */
    private static int mStatusBarHeight;


    /**
     * Asks about the positive vertical direction only when the point lies inside the view. A null
     * view or a point outside it returns defaultSize unchanged, and the three siblings follow the
     * same shape.
     */
    public static boolean canViewScrollDown(View view, float f, float f2, boolean defaultSize){
        if(view != null && contains(view, f, f2)) {
            return ViewCompat.canScrollVertically(view, 1);
        }
        return defaultSize;
    }

    /**
     * Uses horizontal direction 1, the same sign canViewScrollDown uses vertically;
     * canViewScrollRight asks with -1.
     */
    public static boolean canViewScrollLeft(View view, float f, float f2, boolean defaultSize){
        if(view != null && contains(view, f, f2)) {
            return ViewCompat.canScrollHorizontally(view, 1);
        }
        return defaultSize;
    }

    public static boolean canViewScrollRight(View view, float f, float f2, boolean defaultSize){
        if(view != null && contains(view, f, f2)) {
            return ViewCompat.canScrollHorizontally(view, -1);
        }
        return defaultSize;
    }
    public static boolean canViewScrollUp(View view, float f, float f2, boolean defaultSize){
        if(view != null && contains(view, f, f2)) {
            return ViewCompat.canScrollVertically(view, -1);
        }
        return defaultSize;
    }

    /**
     * Truncates the float coordinates to ints and tests them against the view's on-screen visible
     * area, so f and f2 must be in the same coordinate space as getGlobalVisibleRect.
     */
    public static boolean contains(View view, float f, float f2){
        Rect mRect = new Rect();
        view.getGlobalVisibleRect(mRect);
        return mRect.contains((int) f, (int) f2);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10dp at density 2.75 gives 27.5
     * + 0.5 = 28px.
     */
    public static int dip2px(Context context, float f) {
        if (context == null) {
            // Without a context, a density of 2 is assumed and the value is truncated rather than
            // rounded, so 10.3dp gives 20px.
            return (int) ((f * 2.0f) + ((float) 0));
        }
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Depth-first, pre-order search over visible children only: the first child accepted by
     * isScrollableView wins, otherwise its subtree is searched before its next sibling. INVISIBLE
     * and GONE children are skipped together with everything under them. The passed group itself
     * is never tested, and null means no match.
     */
    public static View findAllScrollViews(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View mView = viewGroup.getChildAt(i);
            if (mView.getVisibility() == View.VISIBLE) {
                if (isScrollableView(mView)) {
                    return mView;
                }
                if (mView instanceof ViewGroup) {
                    View scrollView = findAllScrollViews((ViewGroup) mView);
                    if (scrollView != null) {
                        return scrollView;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Lock-free loop: read the current value, compute its successor and publish it with
     * compareAndSet. If another thread moved the counter in between, the loop retries with the
     * fresh value. The value read, not its successor, is returned.
     */
    public static int generateViewId(){
        while(true){
            int i = sNextGeneratedId.get();
            int i2 = i + 1;
            // Wraps after 16777215 back to 1, so that call returns 16777215 and the next one
            // returns 1; the wrap never yields 0.
            if (i2 > 16777215) {
                i2 = 1;
            }
            if (sNextGeneratedId.compareAndSet(i, i2)) {
                return i;
            }
        }
    }

    /**
     * Fills positions as first visible, last visible, first completely visible, last completely
     * visible. A caller-supplied array must hold at least 4 ints. Without a layout manager, or
     * with a type not handled here, the array comes back untouched, all zeros when allocated here.
     */
    public static int[] getRvVisiblePosition(RecyclerView recyclerView, int[] positions) {
        if (positions == null) {
            positions = new int[4];
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // GridLayoutManager is a subclass of LinearLayoutManager, so grids always take this
            // first branch; both branches read the same four values.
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
                // Staggered grids report one position per span, so one span-count-sized scratch
                // array is refilled by each query and then reduced. Last positions go through
                // CommonUtils.findMax and first positions through CommonUtils2.minOf. Each
                // reduction must run before the next query overwrites the array.
                int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                positions[1] = CommonUtils.findMax(lastPositions);
                staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
                positions[0] = CommonUtils2.minOf(lastPositions);
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(lastPositions);
                positions[2] = CommonUtils2.minOf(lastPositions);
                staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
                positions[3] = CommonUtils.findMax(lastPositions);
            }
        }
        return positions;
    }

    /**
     * Resolution order is: the cached value, then the platform dimen status_bar_height, then the
     * same field read by reflection from the internal R$dimen class, and finally 25dp. Once a
     * positive value is cached it is returned on every later call whatever context is passed, so
     * the first context's resources decide the height.
     */
    public static int getStatusBarHeight(@Nullable Context context) {
        if (mStatusBarHeight > 0) {
            return mStatusBarHeight;
        }
        // With no context and nothing cached yet, 0 is returned and nothing is stored.
        if (context == null) {
            return mStatusBarHeight;
        }
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            mStatusBarHeight = context.getResources().getDimensionPixelSize(identifier);
        } else {
            try {
                // Any failure in this reflective lookup is caught and printed, leaving the value
                // at 0 so the dp fallback below applies.
                Class cls = Class.forName("com.android.internal.R$dimen");
                Object newInstance = cls.newInstance();
                Field field = cls.getField("status_bar_height");
                field.setAccessible(true);
                mStatusBarHeight = context.getResources().getDimensionPixelSize(Integer.parseInt(field.get(newInstance).toString()));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        if (mStatusBarHeight <= 0) {
            // Fallback through dip2px: at density 3, 25 * 3 + 0.5 = 75.5, which truncates to 75px.
            mStatusBarHeight = dip2px(context, 25.0f);
        }
        return mStatusBarHeight;
    }

    /**
     * Type checks only: subclasses of these widgets also match, and whether the view can actually
     * scroll at the moment is not checked.
     */
    public static boolean isScrollableView(View view) {
        return (view instanceof ScrollView)
                || (view instanceof HorizontalScrollView)
                || (view instanceof NestedScrollView)
                || (view instanceof AbsListView)
                || (view instanceof RecyclerView)
                || (view instanceof ViewPager)
                || (view instanceof WebView);
    }

    /**
     * Inverse of dip2px with the same rounding: 75px at density 3 gives 25 + 0.5, truncated to
     * 25dp. With no context, density 2 is assumed and the quotient is truncated.
     */
    public static int px2dip(Context context, float f) {
        if (context == null) {
            return (int) ((f / 2.0f) + ((float) 0));
        }
        return (int) ((f / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Accepts null; the removal is skipped when the group has no children.
     */
    public static void removeAllViews(ViewGroup viewGroup){
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }
    }

    /**
     * Detaches the view only when its parent is a ViewGroup; a null view or one without such a
     * parent is left as it is.
     */
    public static void removeFromParent(View view) {
        if (view != null && (view.getParent() instanceof ViewGroup)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Does nothing below API 21. From API 23 the light-status-bar flag is set or cleared according
     * to lightIcons, keeping all other system UI flags. On API 21 and 22, where that flag does not
     * exist, a requested white status bar is swapped for the fixed color value below. Both bar
     * colors are then applied to the activity's window.
     */
    public static void setStatusBarColor(Activity activity, int statusBarColor, int navigationBarColor, boolean lightIcons) {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window localWindow = activity.getWindow();
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                View localView = activity.getWindow().getDecorView();
                if (localView != null) {
                    int oldFlagSet = localView.getSystemUiVisibility();
                    if (lightIcons) {
                        int newFlagSet = oldFlagSet | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        localView.setSystemUiVisibility(newFlagSet);
                    } else {
                        // Clears only the light-status-bar bit by ANDing with its complement.
                        int deleteFlag = ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        int newFlagSet = oldFlagSet & deleteFlag;
                        localView.setSystemUiVisibility(newFlagSet);
                    }
                }
            } else {
                if (statusBarColor == Color.WHITE) {

                    statusBarColor = 0x4C000000;
                }
            }
            // The translucent-bar flags must be cleared before coloring, because while either is
            // set the system draws its own translucent background instead of the colors passed
            // here.
            int clearFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            localWindow.clearFlags(clearFlag);//清除半透明状态栏标志
            clearFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            localWindow.clearFlags(clearFlag);//清除半透明导航栏标志
            localWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//需要设置这个才能设置状态栏颜色
            localWindow.setStatusBarColor(statusBarColor);//设置状态栏颜色
            localWindow.setNavigationBarColor(navigationBarColor);//设置导航栏颜色
        }
    }
    /**
     * Same light-status-bar toggle as the Activity overload, but for any window, and it leaves the
     * bar colors alone; below API 23 it does nothing.
     */
    public static void setStatusIconColor(Window window, boolean isLightColor ){
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            View localView = window.getDecorView();
            if (localView != null) {
                int oldFlagSet = localView.getSystemUiVisibility();
                if (isLightColor) {
                    int newFlagSet = oldFlagSet | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    localView.setSystemUiVisibility(newFlagSet);
                } else {
                    int deleteFlag = ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    int newFlagSet = oldFlagSet & deleteFlag;
                    localView.setSystemUiVisibility(newFlagSet);
                }
            }
        }
    }

    /**
     * Does nothing below API 23. Otherwise it replaces every existing system UI flag with a fixed
     * set that lays content out under the status and navigation bars and turns on the
     * light-status-bar flag. On API 26 and above it then adds one more flag on top of that set,
     * before clearing the translucent flags and applying both colors as the Activity overload
     * does.
     */
    public static void setStatusBarColor(Window localWindow, int statusBarColor, int navigationBarColor){
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            localWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // Reads back the flags just written so the API 26 addition keeps them.
            int oldFlagSet = localWindow.getDecorView().getSystemUiVisibility();
            int newFlagSet = oldFlagSet;
            //API 26 起支持浅色导航栏
            if (android.os.Build.VERSION.SDK_INT > 25) {
                newFlagSet = oldFlagSet | 0x00000010; //浅色导航栏
            }
            localWindow.getDecorView().setSystemUiVisibility(newFlagSet);
            int clearFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            localWindow.clearFlags(clearFlag);//清除半透明状态栏标志
            clearFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            localWindow.clearFlags(clearFlag);//清除半透明导航栏标志
            localWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//需要设置这个才能设置状态栏颜色
            localWindow.setStatusBarColor(statusBarColor);//设置状态栏颜色
            localWindow.setNavigationBarColor(navigationBarColor);//设置导航栏颜色
        }
    }

    public static void onPanelReset() {
    }

    public static void onPanelSlide(float f) {
    }
}
