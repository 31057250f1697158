/*
 * Static helpers for Android views. They set backgrounds, text, visibility and children without
 * failing on a null view or parent, and build GradientDrawable backgrounds. They convert between
 * dp, sp and px, using either the system display metrics or a given Context. They set status and
 * navigation bar colors and look up the status bar height. They also log a view hierarchy through
 * recursive printers that use toViewType, layoutParamsToString and textSizeUnitToString. The only
 * shared state is the cached status bar height, which every caller and every Context share once it
 * has been resolved.
 */
package com.smart.system.commonlib;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.smart.system.commonlib.util.LogUtils;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Every member is static, so the class is used only through its methods and the shared cache
 * below.
 */
public class ViewUtils3 {
    /**
     * Cached status bar height in pixels. 0 means not yet resolved. Once it is positive,
     * getStatusBarHeight returns it without reading the Context again, even for a different
     * Context or configuration.
     */
    private static int mStatusBarHeight = 0;

    /**
     * 给View设置背景方便用
     *
     * @param view
     * @param background
     */
    public static void setBackground(@Nullable View view, Drawable background) {
        if (null != view) {
            view.setBackground(background);
        }
    }

    /**
     * 设置背景颜色
     * @param view
     * @param color
     */
    public static void setBackgroundColor(@Nullable View view, @ColorInt int color) {
        // -1 is treated as "no color" and skipped. As an ARGB int, -1 is 0xFFFFFFFF, opaque white,
        // so opaque white cannot be applied through this call.
        if (null != view && color != -1) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * 设置文本内容
     *
     * @param view
     * @param text
     */
    public static void setText(@Nullable TextView view, @Nullable CharSequence text) {
        if (null != view) {
            view.setText(text);
        }
    }

    /**
     * 设置文本颜色
     *
     * @param view
     * @param color
     */
    public static void setTextColor(@Nullable TextView view, int color) {
        if (null != view) {
            view.setTextColor(color);
        }
    }

    /**
     * 设置文本尺寸
     *
     * @param view
     * @param textSizeUnit
     * @param textSize
     */
    public static void setTextSize(@Nullable TextView view, int textSizeUnit, float textSize) {
        if (null != view) {
            view.setTextSize(textSizeUnit, textSize);
        }
    }

    /**
     * 设置显示和隐藏
     * @param view
     * @param visibility
     */
    public static void setVisibility(@Nullable View view, int visibility) {
        if (null != view) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 增加子View,存在已有容器则不添加
     *
     * @param parent
     * @param child
     */
    public static void addViewIfNotContains(ViewGroup parent, View child, int position) {
        if (null != parent && null != child) {
            // indexOfChild only checks this parent's direct children, so a child already attached
            // to a different parent is not caught here. position follows ViewGroup.addView, where
            // -1 appends at the end.
            if (parent.indexOfChild(child) == -1) {
                parent.addView(child, position);
            }
        }
    }

    /**
     * 判断是否是子view
     *
     * @return T-是; F-不是
     */
    public static boolean isChildView(ViewGroup parent, View child) {
        boolean result = false;
        if (null != parent && null != child) {
            // Only direct children count; a grandchild of parent gives false.
            result = parent.indexOfChild(child) != -1;
        }
        return result;
    }

    /**
     * 删除所有子View
     *
     * @param parent
     */
    public static void removeAllViews(ViewGroup parent) {
        // An empty parent is left untouched, so no removal pass or layout request happens for it.
        if (null != parent && parent.getChildCount() > 0) {
            parent.removeAllViews();
        }
    }

    /**
     * 从父控件中移除自身
     *
     * @param child
     */
    public static void removeFromParent(@Nullable View child) {
        if (null != child) {
            // A detached view, or one whose parent is not a ViewGroup, is left alone rather than
            // cast.
            if (child.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) child.getParent();
                parent.removeView(child);
            }
        }
    }

    /**
     * 设置渐变背景
     *
     * @param view
     * @param cornerRadius
     * @param topStartColor
     * @param strokeWidth
     * @param strokeColor
     */
    @Deprecated
    public static void setGradientDrawable(@NonNull View view, int cornerRadius, @ColorInt int[] topStartColor, int strokeWidth, @ColorInt int strokeColor) {
        Drawable drawable = getGradientDrawable(view.getContext(), cornerRadius, topStartColor, strokeWidth, strokeColor);
        setBackground(view, drawable);
    }

    @Deprecated
    public static Drawable getGradientDrawable(Context context, int cornerRadius, @ColorInt int[] topStartColor, int strokeWidth, @ColorInt int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        // The array sets the gradient stops. With GradientDrawable's default orientation they run
        // from top to bottom, first color at the top.
        drawable.setColors(topStartColor);
        // A stroke is drawn only when the width is positive and the color is not -1. The width is
        // used as raw pixels, while the corner radius below is given in dp.
        if (strokeWidth > 0 && strokeColor != -1) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        // The radius is in dp and is converted with dp2px; for example, 8 dp at density 2.0
        // becomes 16 px.
        drawable.setCornerRadius(ViewUtils3.dp2px(context, cornerRadius));
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return drawable;
    }

    /**
     * 设置背景颜色(在四个圆角处设置圆角)
     *
     * @param view
     * @param cornerRadius
     * @param color
     * @param strokeWidth
     * @param strokeColor
     */
    @Deprecated
    public static void setGradientDrawable(View view, int cornerRadius, @ColorInt int color, int strokeWidth, @ColorInt int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        // One solid fill color; the LINEAR_GRADIENT type set below has no visible effect without a
        // color array.
        drawable.setColor(color);
        if (strokeWidth > 0 && strokeColor != -1) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        // Same dp-to-px conversion as the array overload: at density 3.0, a radius of 4 dp gives
        // 12 px.
        drawable.setCornerRadius(ViewUtils3.dp2px(view.getContext(), cornerRadius));
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        view.setBackground(drawable);
    }

    /**
     * 设置背景颜色(在指定的圆角处设置圆角)
     *
     * @param view
     * @param cornerRadius
     * @param color
     * @param strokeWidth
     * @param strokeColor
     */
    @Deprecated
    public static void setGradientDrawable(View view, float[] cornerRadius, @ColorInt int color, int strokeWidth, @ColorInt int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (strokeWidth > 0 && strokeColor != -1) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        // The radii are passed through unconverted, so they are already pixels. setCornerRadii
        // takes eight values, an x/y pair per corner, in the order top-left, top-right,
        // bottom-right, bottom-left.
        drawable.setCornerRadii(cornerRadius);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        view.setBackground(drawable);
    }

    /**
     * 设置背景颜色(设置一圈的圆角)
     *
     * @param view
     * @param cornerRadius
     * @param strokeWidth
     * @param strokeColor
     */
    @Deprecated
    public static void setGradientDrawable(View view, int cornerRadius, int strokeWidth, @ColorInt int strokeColor) {
        // Fill color 0 is fully transparent ARGB, so only the stroke outline shows. The int
        // literal selects the single-color overload, not the array one.
        setGradientDrawable(view, cornerRadius, 0, strokeWidth, strokeColor);
    }

    /**
     * 设置背景颜色(在指定的圆角处设置圆角)
     *
     * @param view
     * @param cornerRadius
     * @param strokeWidth
     * @param strokeColor
     */
    @Deprecated
    public static void setGradientDrawable(View view, float[] cornerRadius, int strokeWidth, @ColorInt int strokeColor) {
        // Same outline-only idea as the int overload, with per-corner pixel radii and a
        // transparent fill.
        setGradientDrawable(view, cornerRadius, 0, strokeWidth, strokeColor);
    }

    /**
     * 将dp转换为px
     *
     * @param distance
     */
    public static int dpToPx(float distance) {
        // Reads the system Resources rather than an app Context, so app-specific resource
        // overrides do not apply. Adding 0.5 before the int cast rounds positive results half up:
        // 10.3 dp at 1.5 gives 15.45 + 0.5 = 15.95, which becomes 15, while 10 dp at 2.75 gives
        // 27.5 + 0.5 = 28.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (distance * scale + 0.5f);
    }

    /**
     * 将sp转换为px
     *
     * @param distance
     */
    public static int spToPx(float distance) {
        // scaledDensity includes the user's font scale, so 14 sp at density 2.0 with font scale
        // 1.15 gives 14 × 2.3 + 0.5 = 32.7, which becomes 32 px.
        float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (distance * scale + 0.5f);
    }

    /**
     * 以屏幕密度将像素单位转换为与设备无关的像素单位。
     *
     * @param pxValue ：px单位的数值
     */
    public static int pxToDp(float pxValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Guards against division by zero. With density forced to 1, the pixel value comes back
        // rounded as if it were dp.
        if (density == 0) {
            density = 1f;
        }
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * 设置状态栏和导航栏颜色(<21的版本无效)
     *
     * @param activity
     * @param statusBarColor
     * @param navigationBarColor
     * @param isDarkColor
     */
    public static void setStatusBarColor(Activity activity, int statusBarColor, int navigationBarColor, boolean isDarkColor) {
        // Below API 21 the whole method does nothing, including the navigation bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //Android6.0及以上可切换状态栏浅色模式
                View decorView = activity.getWindow().getDecorView();
                if (decorView != null) {
                    // Reads the current flags and flips only the light-status-bar bit, so other
                    // system UI flags already on the decor view are kept.
                    int flags = decorView.getSystemUiVisibility();
                    if (isDarkColor) {
                        // LIGHT_STATUS_BAR asks for dark status bar icons, so isDarkColor set to
                        // true means dark icons over a light bar color.
                        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    decorView.setSystemUiVisibility(flags);
                }
            } else if (statusBarColor == -1) {
                //6.0以下未指定颜色时使用半透明黑色
                statusBarColor = 0x4c000000;
            }

            // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
            // because Window.setStatusBarColor and setNavigationBarColor only take effect in that
            // state. The colors must therefore be set after these flag changes.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            // navigationBarColor gets no -1 substitution on any version.
            window.setNavigationBarColor(navigationBarColor);
        }
    }

    /**
     * Uses the given Context's metrics. The int parameter means fractional dp values are truncated
     * by the caller before conversion.
     */
    public static int dp2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density; // 获取当前手机的像素密度
        return (int) (dpValue * scale + 0.5f); // 四舍五入取整
    }

    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static int px2dp(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density; // 获取当前手机的像素密度
        // Rounds half away from zero by adding +0.5 or -0.5 depending on sign. For example, -5 px
        // at density 2.0 gives -2.5 - 0.5 = -3, where the plain +0.5 form used elsewhere would
        // give -2.
        return (int) ((pxValue / scale) + (pxValue >= 0 ? 1 : -1) * 0.5f); // 四舍五入取整
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity; // 获取当前手机的字体缩放密度
        // Divides by scaledDensity, so the font scale is removed too. For example, 42 px at
        // scaledDensity 3.0 gives 14 + 0.5 = 14.5, which becomes 14 sp.
        return (int) (pxValue / fontScale + 0.5f); // 四舍五入取整
    }

    public static String layoutParamsToString(ViewGroup.LayoutParams layoutParams) {
        // A null argument yields the literal "{null}" instead of throwing.
        String result = "{null}";
        int leftMargin = 0;
        int topMargin = 0;
        int rightMargin = 0;
        int bottomMargin = 0;
        if (null != layoutParams) {
            // Margins stay 0 for params without margins, so the output does not tell "no margin
            // support" apart from zero margins.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                leftMargin = marginLayoutParams.leftMargin;
                topMargin = marginLayoutParams.topMargin;
                rightMargin = marginLayoutParams.rightMargin;
                bottomMargin = marginLayoutParams.bottomMargin;
            }
            // Formatted with the default locale, so %d digits follow that locale's number symbols.
            result = String.format(Locale.getDefault(),
                    "{width:%s, height:%s, leftMargin:%d, topMargin:%d, rightMargin:%d, bottomMargin:%d}",
                    layoutParamsSizeToString(layoutParams.width),
                    layoutParamsSizeToString(layoutParams.height),
                    leftMargin,
                    topMargin,
                    rightMargin,
                    bottomMargin
            );
        }
        return result;
    }

    static String webViewToString(WebView webView) {
        if(null != webView){
            WebSettings webSettings = webView.getSettings();
        }
        return null;
    }

    public static String layoutParamsSizeToString(int size) {
        String sizeString = String.valueOf(size);
        // The sentinel sizes are named; any other value prints as its number, so a 300 px width
        // shows as "300".
        switch (size) {
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                sizeString = "wrap-content";
                break;
            case ViewGroup.LayoutParams.MATCH_PARENT:
                sizeString = "match-parent";
                break;
        }
        return sizeString;
    }

    public static int getStatusBarHeight(@Nullable Context context) {
        // 获得状态栏高度
        if (mStatusBarHeight > 0) {
            return mStatusBarHeight;
        }
        if (null == context) {
            // With no context, nothing is resolved or cached, and the current value (0 before any
            // successful lookup) is returned.
            return mStatusBarHeight;
        }
        // getIdentifier returns 0 when the framework dimen is not found, which sends the lookup to
        // the reflection path.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            mStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {

            // Reflection fallback. Any failure, from a missing class to a parse error, is printed
            // and swallowed, leaving the value at 0 so that the 25 dp default below applies.
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                field.setAccessible(true);
                int dimenId = Integer.parseInt(field.get(obj).toString());
                mStatusBarHeight = context.getResources().getDimensionPixelSize(dimenId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Final default of 25 dp, for example 50 px at density 2.0. This estimate is cached too,
        // so later calls never retry the real lookup.
        if (mStatusBarHeight <= 0) {
            mStatusBarHeight = ViewUtils3.dp2px(context, 25);
        }
        return mStatusBarHeight;
    }

    public static void printTextViews(String tag, View baseView) {
        // The root gets path "0"; its children become "0_0", "0_1", and a child of "0_1" becomes
        // "0_1_2".
        printTextViews(tag, baseView, "0");
    }

    /**
     * 打印View的字号和颜色值
     *
     * @param baseView
     */
    private static void printTextViews(String tag, View baseView, String depth) {
        // ViewGroups are only walked, never logged, so the output lists only non-container
        // TextViews, including subclasses such as Button and CheckBox.
        if (baseView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) baseView;
            for (int index = 0; index < viewGroup.getChildCount(); ++index) {
                View childView = viewGroup.getChildAt(index);
                printTextViews(tag, childView, depth + "_" + index);
            }
        } else if (baseView instanceof TextView) {
            StringBuffer sb = new StringBuffer();
            TextView itemView = (TextView) baseView;
            sb.append(" text:").append(itemView.getText());

            // getTextSizeUnit exists only from API 30 (R), so older devices log no unit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                sb.append(" textSizeUnit:").append(textSizeUnitToString(itemView.getTextSizeUnit()));
            }
            // getTextSize returns pixels whatever unit the size was set in.
            sb.append(" textSize:").append(itemView.getTextSize());
            // The ARGB color as hex without padding; opaque black prints as "ff000000".
            sb.append(" textColor:").append(Integer.toHexString(itemView.getCurrentTextColor()));
            LogUtils.log(tag, sb.toString());
        }
    }

    public static void printViewsTree(String tag, View baseView) {
        printViewsTree(tag, baseView, "0");
    }

    /**
     * 打印View树中每个View的布局和显示信息
     *
     * @param view
     */
    private static void printViewsTree(String tag, View view, String depth) {
        // Builds one log line per view: path, type, toString, layout params, padding, alpha,
        // translation, click flag and background, then container- or leaf-specific fields.
        StringBuffer sb = new StringBuffer();
        sb.append(depth);
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        Drawable background = view.getBackground();
        {//type
            sb.append(" [");
            sb.append(toViewType(view));
            sb.append("] ");
        }
        {//this
            sb.append(view.toString());
        }
        {
            sb.append(" ");
            sb.append(layoutParamsToString(view.getLayoutParams()));
        }
        {
            {//padding
                sb.append(" padding{");
                sb.append(paddingLeft);
                sb.append(",");
                sb.append(paddingTop);
                sb.append(",");
                sb.append(paddingRight);
                sb.append(",");
                sb.append(paddingBottom);
                sb.append("}");
            }
            {//alpha
                sb.append(" alpha[");
                sb.append(view.getAlpha());
                sb.append("]");
            }
            {//translation
                sb.append(" tx[");
                sb.append(view.getTranslationX());
                sb.append("] ty[");
                sb.append(view.getTranslationY());
                sb.append("]");
            }

            if (view.hasOnClickListeners()) {//OnClickListeners
                sb.append(" [hasClick]");
            }
            if (null != background) {//background
                // A ColorDrawable shows its ARGB hex; bitmap and nine-patch drawables show their
                // type; any other drawable shows its full class name.
                if (background instanceof ColorDrawable) {
                    ColorDrawable color = (ColorDrawable) background;
                    sb.append(" bg[");
                    sb.append(Integer.toHexString(color.getColor()));
                    sb.append("]");
                } else if (background instanceof BitmapDrawable) {
                    sb.append(" bg[");
                    sb.append("BitmapDrawable");
                    sb.append("]");
                } else if (background instanceof NinePatchDrawable) {
                    sb.append(" bg[");
                    sb.append("NinePatchDrawable");
                    sb.append("]");
                } else {
                    sb.append(" bg[");
                    sb.append(background.getClass().getName());
                    sb.append("]");
                }
            } else {
                sb.append(" bg[null]");
            }
        }
        // WebView and RecyclerView are ViewGroup subclasses, so their extra fields are added
        // inside this branch.
        if (view instanceof ViewGroup) {//ViewGroup
            ViewGroup viewGroup = (ViewGroup) view;
            sb.append(" clipChildren:");
            sb.append(viewGroup.getClipChildren());
            sb.append(" clipToPadding:");
            sb.append(viewGroup.getClipToPadding());

            if (view instanceof WebView) {
                WebView webView = (WebView) view;
                WebSettings webSettings = webView.getSettings();
                sb.append(" textZoom:").append(webSettings.getTextZoom());
                sb.append(" originalUrl:").append(webView.getOriginalUrl());
                sb.append(" url:").append(webView.getUrl());
            } else if (view instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) view;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                sb.append(" adapter:").append(adapter);
            }
            // The container is logged before the recursion, so each parent line comes before its
            // children's lines (pre-order).
            LogUtils.log(tag, sb.toString());

            for (int index = 0; index < viewGroup.getChildCount(); ++index) {
                View childView = viewGroup.getChildAt(index);
                printViewsTree(tag, childView, depth + "_" + index);
            }
        } else {
            // ImageButton extends ImageView and gets scale type and source here. Button, CheckBox
            // and other TextView subclasses take the font branch.
            if (view instanceof ImageView) {//scaleType
                ImageView imageView = (ImageView) view;
                sb.append(" scaleType[");
                sb.append(imageView.getScaleType());
                sb.append("]");

                Drawable imageDrawable = imageView.getDrawable();
                if (null != imageDrawable) {
                    sb.append(" src[");
                    sb.append(imageDrawable.getClass().getName());
                    sb.append("]");
                } else {
                    sb.append(" src[null]");
                }
            } else if (view instanceof TextView) {//font
                TextView textView = (TextView) view;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    sb.append(" textSizeUnit:").append(textSizeUnitToString(textView.getTextSizeUnit()));
                }
                sb.append(" textSize:").append(textView.getTextSize());
                sb.append(" text:").append(textView.getText());
                sb.append(" textColor:").append(Integer.toHexString(textView.getCurrentTextColor()));
            }
            LogUtils.log(tag, sb.toString());
        }
    }

    /**
     * 获取View类型
     *
     * @param view
     * @return
     */
    public static String toViewType(View view) {
        // Subclasses must be tested before their superclasses. CheckBox and Switch extend Button,
        // which extends TextView; ImageButton extends ImageView; ScrollView and NestedScrollView
        // extend FrameLayout. Moving a check lower would label those views with the parent type.
        String viewType = null;
        if (view instanceof RecyclerView) {
            viewType = "RecyclerView";
        } else if (view instanceof NestedScrollView) {
            viewType = "NestedScrollView";
        } else if (view instanceof ViewPager) {
            viewType = "ViewPager";
        } else if (view instanceof ScrollView) {
            viewType = "ScrollView";
        } else if (view instanceof WebView) {
            viewType = "WebView";
        } else if (view instanceof FrameLayout) {
            viewType = "FrameLayout";
        } else if (view instanceof RelativeLayout) {
            viewType = "RelativeLayout";
        } else if (view instanceof LinearLayout) {
            int orientation = ((LinearLayout) view).getOrientation();
            // Any orientation other than VERTICAL is reported as "H".
            viewType = "LinearLayout-" + ((orientation == LinearLayout.VERTICAL) ? "V" : "H");
        } else if (view instanceof CheckBox) {
            viewType = "CheckBox";
        } else if (view instanceof Switch) {
            viewType = "Switch";
        } else if (view instanceof Button) {
            viewType = "Button";
        } else if (view instanceof ImageButton) {
            viewType = "ImageButton";
        } else if (view instanceof ImageView) {
            viewType = "ImageView";
        } else if (view instanceof TextView) {
            viewType = "TextView";
        } else if (view instanceof ViewGroup) {
            viewType = "ViewGroup";
        } else {
            viewType = "View";
        }
        return viewType;
    }

    public static String textSizeUnitToString(int textSizeUnit) {
        // Units other than px, dp and sp, such as points or millimetres, fall back to their
        // numeric TypedValue code.
        String unit = String.valueOf(textSizeUnit);
        switch (textSizeUnit) {
            case TypedValue.COMPLEX_UNIT_PX: {
                unit = "px";
            }
            break;
            case TypedValue.COMPLEX_UNIT_DIP: {
                unit = "dp";
            }
            break;
            case TypedValue.COMPLEX_UNIT_SP: {
                unit = "sp";
            }
            break;
        }
        return unit;
    }
}
