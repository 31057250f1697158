package com.smart.system.videoplayer.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

/**
 * The title of the video, shown at the top in full screen while the controls show.
 */
public class TitleView extends BaseControlComponent {
    private final TextView mTitle;

    public TitleView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Truncated, not rounded: density 2.625 gives 31.5, which becomes 31 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mTitle.setPadding(pad, pad, pad, pad);
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Outside full screen, showing or hiding the controls leaves the title as it is.
        if (mControlWrapper == null || !mControlWrapper.isFullScreen()) {
            return;
        }
        setVisibility(isVisible ? VISIBLE : GONE);
        if (anim != null) {
            startAnimation(anim);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Leaving full screen hides it. Entering shows it only if the controls are showing at that
        // moment.
        if (playerState != BaseVideoView.PLAYER_FULL_SCREEN) {
            setVisibility(GONE);
        } else if (mControlWrapper != null && mControlWrapper.isShowing()) {
            setVisibility(VISIBLE);
        }
    }
}
