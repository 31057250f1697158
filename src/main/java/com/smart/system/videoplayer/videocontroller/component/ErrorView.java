package com.smart.system.videoplayer.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

import java.util.Map;

/**
 * Shown when playback fails; a tap retries from where it stopped.
 */
public class ErrorView extends BaseControlComponent {

    public ErrorView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        setBackgroundColor(0xFF000000);
        TextView message = new TextView(context);
        message.setText("视频加载失败，点击重试");
        message.setTextColor(Color.WHITE);
        addView(message, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides at once on the tap, before the replay reports any new state.
                setVisibility(GONE);
                // Before the component is attached, a tap only hides the view.
                if (mControlWrapper != null) {
                    mControlWrapper.replay(false);
                }
            }
        });
        setClickable(true);
    }

    @Override
    public void onPlayStateChanged(int playState, Map<String, Object> extras) {
        if (playState == BaseVideoView.STATE_ERROR) {
            // Brought to the front so it covers the other components, such as the prepare view.
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState == BaseVideoView.STATE_IDLE) {
            setVisibility(GONE);
        }
    }
}
