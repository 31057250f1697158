package com.smart.system.videoplayer.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

import java.util.Map;

/**
 * Shown before playback: the cover image, a start button and a loading circle while preparing.
 */
public class PrepareView extends BaseControlComponent {
    private final ImageView mThumb;
    private final TextView mStartPlay;
    private final ProgressBar mLoading;

    public PrepareView(@NonNull Context context) {
        super(context);
        mThumb = new ImageView(context);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mStartPlay = new TextView(context);
        mStartPlay.setText("\u25B6");
        mStartPlay.setTextColor(Color.WHITE);
        mStartPlay.setTextSize(36);
        addView(mStartPlay, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** A click anywhere on this view starts playback. */
    public void setClickStart() {
        // Without this call, a click on the view does nothing. Calling it again replaces the
        // listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the component is attached, the click is ignored.
                if (mControlWrapper != null) {
                    mControlWrapper.start();
                }
            }
        });
    }

    public ImageView getThumb() {
        return mThumb;
    }

    @Override
    public void onPlayStateChanged(int playState, Map<String, Object> extras) {
        switch (playState) {
            // Preparing keeps the cover but swaps the start button for the loading circle, on top
            // of the other components.
            case BaseVideoView.STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            // Every state after preparing hides the whole view; only idle brings it back.
            case BaseVideoView.STATE_PLAYING:
            case BaseVideoView.STATE_PAUSED:
            case BaseVideoView.STATE_ERROR:
            case BaseVideoView.STATE_BUFFERING:
            case BaseVideoView.STATE_BUFFERED:
            case BaseVideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                break;
            // Idle resets the view to the cover plus the start button and moves it to the front.
            case BaseVideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                mLoading.setVisibility(GONE);
                mStartPlay.setVisibility(VISIBLE);
                mThumb.setVisibility(VISIBLE);
                break;
            // Other states leave the view as it is.
            default:
                break;
        }
    }
}
