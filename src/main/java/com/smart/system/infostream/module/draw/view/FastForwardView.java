package com.smart.system.infostream.module.draw.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.R;

/**
 * @Description 快进view
 */
public class FastForwardView extends LinearLayout {

    private LottieAnimationView mAnimationView;


    public FastForwardView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);

        int padding = ViewUtils3.dp2px(context, 10);
        setPadding(padding, padding, padding, padding);

        LayoutInflater.from(context)
                .inflate(R.layout.smart_info_vp_fast_forward_view, this);

        DrawableCreater creater = DrawableCreater.create(context);
        creater.setSolidColor(Integer.MIN_VALUE);
        creater.setCornerRadius(Integer.MAX_VALUE);
        creater.into(this);

        mAnimationView = findViewById(R.id.fastForwardAnimationView);
    }

    /**
     * The animation plays only while this view is both VISIBLE and attached. The attach and
     * visibility hooks re-check both conditions, and detaching always cancels it. Only this view's own
     * visibility is checked, not its ancestors'.
     */
    private void updatePlayOrCancelAnimation() {
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            mAnimationView.playAnimation();
        } else {
            mAnimationView.cancelAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updatePlayOrCancelAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAnimationView.cancelAnimation();
    }

    /**
     * Starting the animation from here means callers never start or stop it themselves.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updatePlayOrCancelAnimation();
    }
}
