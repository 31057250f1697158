/*
 * Static view helpers for the info-stream widgets. They cover touch hit tests paired with
 * scroll-direction checks, dp/px conversion, a depth-first search for a visible scrollable
 * descendant, RecyclerView visible-range queries, lock-free view id generation, and
 * status/navigation bar styling gated by API level. Each canViewScroll method first goes through
 * contains, so a point outside the view returns the caller's default instead of a scroll-state
 * query. The status-bar height is resolved once and kept in a static field for later calls.
 */
package tibl.e.e.e.e.a.infostream.widget;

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
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.smart.system.commonlib.BaseViewUtils;
import com.smart.system.commonlib.CommonUtils2;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;

public class ViewUtils extends BaseViewUtils
{
  /**
   * Counter behind generateViewId. It is shared across threads and only advanced through
   * compareAndSet.
   */
  private static final AtomicInteger sNextGeneratedId = new AtomicInteger(12345);
  /**
   * Cached status-bar height in pixels. It stays 0 until getStatusBarHeight resolves a positive
   * value, after which later calls return it without touching resources.
   */
  private static int mStatusBarHeight;
  
  /**
   * Direction 1 asks whether content remains below the current scroll position. A null view or a
   * point outside it yields defaultValue instead, so the caller decides what those cases mean.
   */
  public static boolean canViewScrollDown(View view, float x, float y, boolean defaultValue)
  {
    if ((view == null) || (!contains(view, x, y))) {
      return defaultValue;
    }
    return ViewCompat.canScrollVertically(view, 1);
  }
  
  /**
   * Tests the positive horizontal direction, which is true when more content lies to the right of
   * the current scroll offset. It returns defaultValue when the view is null or the point misses
   * it.
   */
  public static boolean canViewScrollLeft(View view, float x, float y, boolean defaultValue)
  {
    if ((view == null) || (!contains(view, x, y))) {
      return defaultValue;
    }
    return ViewCompat.canScrollHorizontally(view, 1);
  }
  
  /**
   * Tests the negative horizontal direction, which is true when the view has scrolled away from
   * its left edge. The defaultValue rules match the other canViewScroll methods.
   */
  public static boolean canViewScrollRight(View view, float x, float y, boolean defaultValue)
  {
    if ((view == null) || (!contains(view, x, y))) {
      return defaultValue;
    }
    return ViewCompat.canScrollHorizontally(view, -1);
  }
  
  /**
   * Tests the negative vertical direction, which is true when the view is not at its top. A null
   * view or a point outside it returns defaultValue.
   */
  public static boolean canViewScrollUp(View view, float x, float y, boolean defaultValue)
  {
    if ((view == null) || (!contains(view, x, y))) {
      return defaultValue;
    }
    return ViewCompat.canScrollVertically(view, -1);
  }
  
  /**
   * x and y must be in the same global coordinates that getGlobalVisibleRect uses, such as raw
   * touch positions. They are truncated, so 10.9 tests as 10, and Rect.contains treats the right
   * and bottom edges as outside. The view must be non-null.
   */
  public static boolean contains(View view, float x, float y)
  {
    Rect rect = new Rect();
    view.getGlobalVisibleRect(rect);
    return rect.contains((int)x, (int)y);
  }
  
  /**
   * With a context, the value is scaled by display density and 0.5 is added so the int cast
   * rounds: 10 dp at density 2.75 gives 27.5 + 0.5 = 28. Without a context, density 2 is assumed
   * and there is no rounding term.
   */
  public static int dip2px(Context context, float dipValue)
  {
    if (context == null) {
      dipValue *= 2.0F;
    } else {
      dipValue = dipValue * context.getResources().getDisplayMetrics().density + 0.5F;
    }
    return (int)dipValue;
  }
  
  /** Depth-first search for the first visible scrollable view. */
  public static View findAllScrollViews(ViewGroup viewGroup)
  {
    // Children are checked in index order. A scrollable child is returned before its own
    // descendants are examined, and a non-scrollable ViewGroup is searched fully before its next
    // sibling. The method returns null when nothing matches; viewGroup must be non-null.
    for (int i = 0; i < viewGroup.getChildCount(); i++)
    {
      View view = viewGroup.getChildAt(i);
      // Skips INVISIBLE and GONE children together with their whole subtrees.
      if (view.getVisibility() != 0)
        continue;
      if (isScrollableView(view)) {
        return view;
      }
      if (!(view instanceof ViewGroup)) {
        continue;
      }
      view = findAllScrollViews((ViewGroup)view);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
  
  /**
   * Reads the counter, computes its successor and retries if another thread changed it in between,
   * so concurrent callers never receive the same value before the range wraps. It returns the
   * value read, not the successor. At 16777215 the successor becomes 1, so that call returns
   * 16777215 and the next returns 1.
   */
  public static int generateViewId()
  {
    int current;
    do
    {
      current = sNextGeneratedId.get();
      int incremented = current + 1;
      int next = incremented;
      // wrap around before reaching ids reserved for aapt
      if (incremented > 16777215) {
        next = 1;
      }
    } while (!sNextGeneratedId.compareAndSet(current, next));
    return current;
  }
  
  /**
   * Fills result[0..3] with the first visible, last visible, first completely visible and last
   * completely visible adapter positions. A supplied array is reused and must hold at least four
   * ints; null allocates a new one. With no layout manager, or one of another type, the array
   * comes back unchanged (all zeros if newly allocated).
   */
  public static int[] getRvVisiblePosition(RecyclerView recyclerView, int[] positions)
  {
    int[] result = positions;
    if (positions == null) {
      result = new int[4];
    }
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (layoutManager != null) {
      // GridLayoutManager is a LinearLayoutManager subclass, so this branch reads the same four
      // values as the next one.
      if ((layoutManager instanceof GridLayoutManager))
      {
        LinearLayoutManager gridManager = (GridLayoutManager)layoutManager;
        result[0] = gridManager.findFirstVisibleItemPosition();
        result[1] = gridManager.findLastVisibleItemPosition();
        result[2] = gridManager.findFirstCompletelyVisibleItemPosition();
        result[3] = gridManager.findLastCompletelyVisibleItemPosition();
      }
      else if ((layoutManager instanceof LinearLayoutManager))
      {
        LinearLayoutManager linearManager = (LinearLayoutManager)layoutManager;
        result[0] = linearManager.findFirstVisibleItemPosition();
        result[1] = linearManager.findLastVisibleItemPosition();
        result[2] = linearManager.findFirstCompletelyVisibleItemPosition();
        result[3] = linearManager.findLastCompletelyVisibleItemPosition();
      }
      else if ((layoutManager instanceof StaggeredGridLayoutManager))
      {
        // Staggered layouts report one position per span. One span-sized array is reused for all
        // four queries, each overwriting the last. Last positions are reduced with
        // CommonUtils.findMax and first positions with CommonUtils2.minOf.
        StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager)layoutManager;
        int[] lastPositions = new int[staggeredManager.getSpanCount()];
        staggeredManager.findLastVisibleItemPositions(lastPositions);
        result[1] = CommonUtils.findMax(lastPositions);
        staggeredManager.findFirstVisibleItemPositions(lastPositions);
        result[0] = CommonUtils2.minOf(lastPositions);
        staggeredManager.findFirstCompletelyVisibleItemPositions(lastPositions);
        result[2] = CommonUtils2.minOf(lastPositions);
        staggeredManager.findLastCompletelyVisibleItemPositions(lastPositions);
        result[3] = CommonUtils.findMax(lastPositions);
      }
    }
    return result;
  }
  
  /**
   * Lookup order is the cached value, then the framework dimen resource, then a reflective read of
   * the internal resource id, then 25 dp. A null context returns the cache as it stands, which is
   * 0 before any successful call. Only values above zero are cached, and with a context the 25 dp
   * fallback is always positive.
   */
  public static int getStatusBarHeight(@Nullable Context context)
  {
    int height = mStatusBarHeight;
    if (height > 0) {
      return height;
    }
    if (context == null) {
      return height;
    }
    // getIdentifier returns 0 when no such resource exists, which selects the reflective branch.
    int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (identifier > 0)
    {
      mStatusBarHeight = context.getResources().getDimensionPixelSize(identifier);
    }
    else
    {
      try
      {
        // fall back to the internal resource class via reflection
        Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
        Object dimenInstance = dimenClass.newInstance();
        Field field = dimenClass.getField("status_bar_height");
        field.setAccessible(true);
        int resourceId = Integer.parseInt(field.get(dimenInstance).toString());
        mStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
      }
      catch (Throwable e)
      {
        // Any failure here, including a missing class or field, is only printed. mStatusBarHeight
        // then stays 0 and the 25 dp fallback applies.
        e.printStackTrace();
      }
    }
    // Also covers a resource that exists but resolves to zero pixels.
    if (mStatusBarHeight <= 0) {
      mStatusBarHeight = dip2px(context, 25.0F);
    }
    return mStatusBarHeight;
  }
  
  public static boolean isScrollableView(View view)
  {
    // This is a type check only. Instances of these classes or their subclasses count even when
    // their content fits and cannot actually scroll.
    return ((view instanceof ScrollView)) || ((view instanceof HorizontalScrollView)) || ((view instanceof NestedScrollView)) || ((view instanceof AbsListView)) || ((view instanceof RecyclerView)) || ((view instanceof ViewPager)) || ((view instanceof WebView));
  }
  
  public static void onPanelReset() {}
  
  public static void onPanelSlide(float slideOffset) {}
  
  public static int px2dip(Context context, float pxValue)
  {
    if (context == null) {
      pxValue /= 2.0F;
    } else {
      pxValue = pxValue / context.getResources().getDisplayMetrics().density + 0.5F;
    }
    return (int)pxValue;
  }
  
  public static void removeAllViews(ViewGroup viewGroup)
  {
    // Accepts null and skips the call when there are no children.
    if ((viewGroup != null) && (viewGroup.getChildCount() > 0)) {
      viewGroup.removeAllViews();
    }
  }
  
  public static void removeFromParent(View view)
  {
    // No-op for a null view, a detached view, or a parent that is not a ViewGroup.
    if ((view != null) && ((view.getParent() instanceof ViewGroup))) {
      ((ViewGroup)view.getParent()).removeView(view);
    }
  }
  
  public static void setStatusBarColor(Activity activity, int statusBarColor, int navigationBarColor, boolean lightStatusBar)
  {
    // Does nothing below API 21. On 23 and up the light flag is set or cleared and statusBarColor
    // is used as given. On 21–22, where that flag cannot be set, -1 is swapped for a translucent
    // dark color. navigationBarColor is applied unchanged in every case.
    if (Build.VERSION.SDK_INT >= 21)
    {
      Window window = activity.getWindow();
      if (Build.VERSION.SDK_INT >= 23)
      {
        View decorView = activity.getWindow().getDecorView();
        if (decorView != null)
        {
          int visibility = decorView.getSystemUiVisibility();
          // toggle SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
          if (lightStatusBar) {
            visibility |= 8192;
          } else {
            // The mask clears only that bit, leaving the other system UI flags as they were.
            visibility &= 0xFFFFDFFF;
          }
          decorView.setSystemUiVisibility(visibility);
        }
      }
      else if (statusBarColor == -1)
      {
        // without light status bar icons, use a translucent dark background instead of white
        statusBarColor = 1275068416;
      }
      // The same three flag calls precede setting the colors here and in the Window overload.
      window.clearFlags(67108864);
      window.clearFlags(134217728);
      window.addFlags(Integer.MIN_VALUE);
      window.setStatusBarColor(statusBarColor);
      window.setNavigationBarColor(navigationBarColor);
    }
  }
  
  public static void setStatusIconColor(Window window, boolean lightStatusBar)
  {
    // Toggles only the light-status-bar bit on the decor view and does nothing below API 23. For
    // example, visibility 0 with lightStatusBar true becomes 8192, and false applied to 8192 gives
    // 0.
    if (Build.VERSION.SDK_INT >= 23)
    {
      View decorView = window.getDecorView();
      if (decorView != null)
      {
        int visibility = decorView.getSystemUiVisibility();
        if (lightStatusBar) {
          visibility |= 8192;
        } else {
          visibility &= 0xFFFFDFFF;
        }
        decorView.setSystemUiVisibility(visibility);
      }
    }
  }
  
  public static void setStatusBarColor(Window window, int statusBarColor, int navigationBarColor)
  {
    // Unlike the Activity overload, this requires API 23 and does not toggle single bits. It
    // replaces the decor view's whole system UI visibility with 9984, discarding earlier flags.
    if (Build.VERSION.SDK_INT >= 23)
    {
      window.getDecorView().setSystemUiVisibility(9984);
      int visibility = window.getDecorView().getSystemUiVisibility();
      int newVisibility = visibility;
      // light navigation bar flag is available above API 25
      if (Build.VERSION.SDK_INT > 25) {
        // Example: 9984 | 0x10 = 10000 on API 26 and later; on 23 to 25 the value stays 9984.
        newVisibility = visibility | 0x10;
      }
      window.getDecorView().setSystemUiVisibility(newVisibility);
      window.clearFlags(67108864);
      window.clearFlags(134217728);
      window.addFlags(Integer.MIN_VALUE);
      window.setStatusBarColor(statusBarColor);
      window.setNavigationBarColor(navigationBarColor);
    }
  }
}
