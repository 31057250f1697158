/*
 * Builds an in-layout prompt rather than a system dialog. show inflates the bound layout, styles
 * the title and the optional message line, pins firstContainer to the bottom of its parent, and
 * attaches dialogLayout to the caller's container. firstContainer is revealed with a bottom-entry
 * animation either at once or 3000 ms after attaching. All the dismissing controls share one
 * ResultHolder flag. Whichever control fires first removes dialogLayout from the container and
 * reports its code through DialogClickCallback; every later touch or click does nothing.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.minors;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.AppDialogMinorsModeSetBinding;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.BaseCustomClickListener;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.util.ResultHolder;

// 未成年人模式弹框
public class MinorsModeDialog {

    /**
     * container both hosts the prompt and runs the delayed reveal, and it is also the view the
     * prompt is later removed from. callback may be null: dismissals still remove the view but
     * report nothing.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void show(@NonNull Activity activity, boolean showMessage, @Nullable DialogClickCallback callback
            , ViewGroup container, boolean delayShow) {
        AppDialogMinorsModeSetBinding binding =AppDialogMinorsModeSetBinding.inflate(LayoutInflater.from(activity));

        // 设置标题背景为渐变色
        ViewUtils3.setGradientDrawable(binding.titleText, 25, 0xFFFFFFFF, 1, 0xFF000000);

        // The message line is styled and shown only when showMessage is true. While it is GONE it
        // cannot be clicked, so code 3 can only be reported once it is shown.
        if (showMessage) {
            ViewUtils3.setGradientDrawable(binding.messageText, 25, 0xFFFFFFFF, 1, 0xFF000000);
            binding.messageText.setVisibility(View.VISIBLE);
        } else {
            binding.messageText.setVisibility(View.GONE);
        }


        // 设置布局底对齐
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These are RelativeLayout params, so the bottom rule takes effect only when
        // firstContainer's parent is a RelativeLayout.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.firstContainer.setLayoutParams(layoutParams);

        // With delayShow, the layout is attached at once but firstContainer is made visible only
        // when the runnable posted on container runs 3000 ms later. The touch listener on
        // dialogLayout is already active during that wait.
        if (delayShow) {
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.firstContainer.setVisibility(View.VISIBLE);

                    //加载动画
                    Animation bottomInAnimation = AnimationUtils.loadAnimation(activity, R.anim.app_push_enter_to_bottom);
                    binding.dialogLayout.setAnimation(bottomInAnimation);
                }
            }, 3000L);
        } else {
            binding.firstContainer.setVisibility(View.VISIBLE);

            //加载动画
            Animation bottomInAnimation = AnimationUtils.loadAnimation(activity, R.anim.app_push_enter_to_bottom);
            binding.dialogLayout.setAnimation(bottomInAnimation);
        }


        container.addView(binding.dialogLayout);

        // Single-shot guard shared by every dismiss handler below. The first handler to run flips
        // it to true, so the view is removed and the callback fires once even if a touch and a
        // click both arrive.
        ResultHolder<Boolean> resultHolder = new ResultHolder<>(false);
        binding.dialogLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!resultHolder.get()) {
                    resultHolder.set(true);

                    container.removeView(binding.dialogLayout);
                    if (callback != null) {
                        callback.onClick(4);
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
        // The empty listener makes firstContainer clickable. Touches inside it are consumed there
        // instead of reaching dialogLayout's touch listener, which would dismiss with code 4.
        binding.firstContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        binding.titleText.setOnClickListener(new BaseCustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!resultHolder.get()) {
                    resultHolder.set(true);

                    container.removeView(binding.dialogLayout);
                    if (callback != null) {
                        callback.onClick(2);
                    }
                }
            }
        });
        binding.secondContainer.setOnClickListener(new BaseCustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!resultHolder.get()) {
                    resultHolder.set(true);

                    container.removeView(binding.dialogLayout);
                    if (callback != null) {
                        callback.onClick(1);
                    }
                }
            }
        });
        binding.messageText.setOnClickListener(new BaseCustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!resultHolder.get()) {
                    resultHolder.set(true);

                    container.removeView(binding.dialogLayout);
                    if (callback != null) {
                        callback.onClick(3);
                    }
                }
            }
        });
        binding.iconImage.setOnClickListener(new BaseCustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!resultHolder.get()) {
                    resultHolder.set(true);

                    container.removeView(binding.dialogLayout);
                    if (callback != null) {
                        callback.onClick(5);
                    }
                }
            }
        });
    }

    /**
     * Codes besides 4: 1 is secondContainer, 2 is titleText, 3 is messageText and 5 is iconImage.
     */
    public interface DialogClickCallback {
        // which：关闭弹框的控件编号，4 表示触摸了弹框区域
        void onClick(int which);
    }
}
