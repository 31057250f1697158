package com.smart.system.infostream.ui.videoDetail;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;

import com.smart.system.videoplayer.videocontroller.component.BaseControlComponent;
import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;

/**
 * Layer over a portrait full-screen video: the title at the top and a card for an ad at the
 * bottom. It shows with the player controls, and follows the host page's lifecycle.
 */
public class PortraitPlayerView extends BaseControlComponent {
    private final TextView mTitleView;
    private final CardView mAdViewContainer;
    private Lifecycle.Event mLifecycleState = Lifecycle.Event.ON_CREATE;
    private boolean mShowing;

    public PortraitPlayerView(@NonNull Context context) {
        super(context);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(0xFFFFFFFF);
        // Padding is 12dp in px; at density 3 that is 36px. The ad card's corner radius is half of
        // it (18px) and its bottom margin four times it (144px).
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mTitleView.setPadding(pad, pad, pad, pad);
        addView(mTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mAdViewContainer = new CardView(context);
        mAdViewContainer.setRadius(pad / 2f);
        FrameLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.setMargins(pad, pad, pad, pad * 4);
        addView(mAdViewContainer, lp);
    }

    public View getTitleView() {
        return mTitleView;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public CardView getAdViewContainer() {
        return mAdViewContainer;
    }

    @Nullable
    public ControlWrapper getControlWrapper() {
        return mControlWrapper;
    }

    /** The host page's lifecycle (ON_RESUME, ON_PAUSE, ...). */
    public void setLifecycleState(Lifecycle.Event state) {
        mLifecycleState = state;
    }

    public Lifecycle.Event getLifecycleState() {
        return mLifecycleState;
    }

    /** True while the layer is shown with the player controls. */
    public boolean isShowing() {
        // All three must hold. A layer last told to show still reports false once hidden by other
        // code or detached from the window.
        return mShowing && getVisibility() == VISIBLE && isAttachedToWindow();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Records the controls' state. The view is set GONE, not INVISIBLE, when hidden, and an
        // animation runs only if one is given.
        mShowing = isVisible;
        setVisibility(isVisible ? VISIBLE : GONE);
        if (anim != null) {
            startAnimation(anim);
        }
    }
}
