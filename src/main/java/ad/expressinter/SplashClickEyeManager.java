/*
 * A process-wide singleton that holds the splash ad and its view for the click-eye effect and runs
 * the shrink-to-corner animation. Sizes and margins are fixed when the instance is first built.
 * animateCachedView checks the cached state and delegates to animateToCorner, which moves the view
 * into the top container, scales and moves it, and then places it in a small FrameLayout inside
 * the bottom container. reset clears the cached ad and view but keeps the sizes.
 */
package ad.expressinter;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import display.ScreenUtils;
import com.smart.system.commonlib.DensityUtils;

public class SplashClickEyeManager {
    // 小id图宽高
    private int splashWidth;
    /**
     * Target window size in px, taken from the ad's dp size or from the fallback in initSize.
     */
    private int splashHeight;

    private TTSplashAd splashAd;
    private View clickEyeView;
    /**
     * 是否支持展示小图标
     */
    private boolean supportClickEye = false;

    //动画宽高以及间距
    private int fallbackWidth;
    /**
     * Display size in px, used when the top container has not been laid out yet and reports 0.
     */
    private int fallbackHeight;
    private int marginX; // 左右间距（横向）
    private int marginY; // 底部间距（纵向）
    private int alignMode; // 对齐模式：0=左对齐，1=右对齐
    private int animDuration; // 动画时长（毫秒）

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile SplashClickEyeManager instance;

    private SplashClickEyeManager(Context context) {
        // 初始化动画参数
        initSize(context);
        fallbackWidth = context.getResources().getDisplayMetrics().widthPixels;
        fallbackHeight = context.getResources().getDisplayMetrics().heightPixels;
        // At density 3 these margins are 48 px and 300 px.
        marginX = DensityUtils.dp2px(context, 16);
        marginY = DensityUtils.dp2px(context, 100);
        alignMode = 1;
        animDuration = 300;
    }

    /**
     * Only the first caller's Context is used for sizing; contexts passed later are ignored.
     */
    public static SplashClickEyeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SplashClickEyeManager.class) {
                if (instance == null) {
                    instance = new SplashClickEyeManager(context);
                }
            }
        }
        return instance;
    }


    public interface AnimationCallback {
        void onStart(int duration); // 动画开始，返回时长（毫秒）
        void onEnd(); // 动画结束
    }


    public static void removeFromParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    //**初始化数据****/
    private void initSize(Context context) {
        // The fallback width is 30% of the screen width and the height follows a 9:16 portrait
        // ratio, so a 1080 px screen gives 324 x 576.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        if (splashAd != null&&splashAd.getSplashClickEyeSizeToDp()!=null) {
            splashWidth=DensityUtils.dp2px(context, splashAd.getSplashClickEyeSizeToDp()[0]);
            splashHeight=DensityUtils.dp2px(context, splashAd.getSplashClickEyeSizeToDp()[1]);
        }else {
            // 兜底逻辑
            splashWidth = Math.round(screenWidth * 0.3f);
            // The int product comes before the float division: 324 * 16 = 5184, and 5184 / 9 =
            // 576.
            splashHeight = Math.round(splashWidth * 16 / 9.0f); // 9:16 比例
        }
    }

    /**
     * 动画到右下角
     */
    public ViewGroup animateToCorner(View view, ViewGroup topViewGroup, ViewGroup bottomViewGroup, final AnimationCallback callback) {
        if (view == null || bottomViewGroup == null) {
            return null;
        }
        // 获取view在屏幕上的位置
        final int[] location = new int[2];
        view.getLocationOnScreen(location);

        Context context = bottomViewGroup.getContext();
        // 获取原始view的宽高
        final int viewWidth = view.getWidth();
        final int viewHeight = view.getHeight();
        // 强制转换为 float
        final float scaleX = (float) splashWidth / viewWidth;
        final float scaleY = (float) splashHeight / viewHeight;

        // 获取顶层容器宽高
        int topViewWidth = topViewGroup.getWidth();
        int topViewHeight = topViewGroup.getHeight();
        if (topViewWidth == 0) {
            topViewWidth = fallbackWidth;
        }
        if (topViewHeight == 0) {
            topViewHeight = fallbackHeight;
        }

        // 计算目标位置
        final float targetX = alignMode == 0 ? marginX : (topViewWidth - marginX - splashWidth);
        final float targetY = topViewHeight - marginY - splashHeight;
        // 先从父布局移除当前 view
        removeFromParent(view);
        // 将 view 添加到顶层 ViewGroup
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        // Added to the top container at its original size so it can move over everything else
        // during the animation.
        topViewGroup.addView(view, layoutParams);

        // Created now and returned at once, but it receives the view and joins bottomViewGroup
        // only in onAnimationEnd; if the animation is cancelled, it stays empty and unattached and
        // onEnd is not called.
        FrameLayout parentContainer = new FrameLayout(context);
        view.setPivotX(0);
        view.setPivotY(0);
        // 开始动画
        view.animate().scaleX(scaleX).scaleY(scaleY).x(targetX).y(targetY).setInterpolator(new OvershootInterpolator(0.0F)).setDuration(animDuration).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.onStart(animDuration);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 重置变换属性
                removeFromParent(view);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                view.setX(0);
                view.setY(0);
                // 计算左上角坐标
                int[] locationTop = new int[2];
                bottomViewGroup.getLocationOnScreen(locationTop);
                // Converts the target into the bottom container's frame and adds the view's
                // original screen offset; with both at screen position 0,0, the window lands at
                // 708, 1524.
                float leftCornerX = targetX - locationTop[0] + location[0]; // 左上角 X 坐标
                float leftCornerY = targetY - locationTop[1] + location[1]; // 左上角 Y 坐标

                parentContainer.addView(view,-1,-1);

                FrameLayout.LayoutParams finalParams = new FrameLayout.LayoutParams(splashWidth, splashHeight);
                bottomViewGroup.addView(parentContainer, finalParams);
                parentContainer.setTranslationX(leftCornerX);
                parentContainer.setTranslationY(leftCornerY);

                if (callback != null) {
                    callback.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // 不需要处理
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // 不需要处理
            }
        });
        return parentContainer;
    }


    public ViewGroup animateCachedView(ViewGroup topViewGroup, ViewGroup bottomViewGroup, final AnimationCallback callback) {
        // Needs a cached ad and view as well as both containers, and returns null otherwise.
        if (topViewGroup == null || bottomViewGroup == null || splashAd == null||clickEyeView==null) {
            return null;
        }
       return  animateToCorner(clickEyeView, topViewGroup, bottomViewGroup,callback);
    }


    /**
     * The sizes, margins and supportClickEye are kept.
     */
    public void reset() {
        splashAd = null;
        clickEyeView = null;
    }

    public TTSplashAd  getSplashAd(){
        return this.splashAd;
    }

    public boolean isSupportClickEye(){
        return this.supportClickEye;
    }
}
