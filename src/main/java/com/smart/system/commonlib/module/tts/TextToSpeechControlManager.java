package com.smart.system.commonlib.module.tts;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Floating "stop speaking" control shown over a page while speech plays. attach() (called from the
 * page's onResume) puts it at the bottom of the page's root view, bottomMarginDp above the bottom
 * edge, visible while TextToSpeechManager has a session playing; the control of the page attached
 * last then follows the start, done and error of the "news_detail" reading that detail pages start.
 * A click stops all speech.
 */
public class TextToSpeechControlManager {
    /**
     * findControl compares tags with ==, so only a view tagged with this exact object counts as
     * the control. This keeps one control per container.
     */
    private static final Object TAG_CONTROL = new Object();

    /**
     * Holder class: the instance is built on the first getInstance() call, and the constructor's
     * listener registration runs once per process.
     */
    private static final class Holder {
        private static final TextToSpeechControlManager INSTANCE = new TextToSpeechControlManager();
    }

    public static TextToSpeechControlManager getInstance() {
        return Holder.INSTANCE;
    }

    /** The control of the page attached last. */
    private View control;

    /**
     * Acts on the control field at event time, so only the control of the page attached last
     * changes with "news_detail" start, done and error.
     */
    private final OnTTSProgressListenerAdapter ttsProgressListener = new OnTTSProgressListenerAdapter() {
        @Override
        public void onStart(@NonNull TtsSession session) {
            setControlVisibility(View.VISIBLE);
        }

        @Override
        public void onDone(@NonNull TtsSession session, boolean interrupted) {
            setControlVisibility(View.GONE);
        }

        @Override
        public void onError(@NonNull TtsSession session, int errorCode) {
            setControlVisibility(View.GONE);
        }
    };

    /**
     * The listener is added once and never removed; it lives as long as the singleton.
     */
    private TextToSpeechControlManager() {
        TextToSpeechManager.getInstance().addSceneListener("news_detail", ttsProgressListener);
    }

    private void setControlVisibility(int visibility) {
        if (control != null) {
            control.setVisibility(visibility);
        }
    }

    /**
     * Safe to call on every onResume. An existing control is found by tag and reused, so no
     * duplicate is added. bottomMarginDp applies only when the control is first created; a later
     * call with another margin does not move it.
     */
    public void attach(Activity activity, View rootView, int bottomMarginDp) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Any other root type falls back to the activity's content view.
        ViewGroup container = rootView instanceof FrameLayout ? (ViewGroup) rootView
                : (ViewGroup) activity.findViewById(android.R.id.content);
        if (container == null) {
            return;
        }
        View control = findControl(container);
        if (control == null) {
            control = createControl(activity, bottomMarginDp);
            container.addView(control);
        }
        this.control = control;
        // Any current scene shows the control, not just "news_detail".
        boolean speaking = TextToSpeechManager.getInstance().getCurrentSceneName() != null;
        control.setVisibility(speaking ? View.VISIBLE : View.GONE);
    }

    /** Same as attach. */
    public void attachControlView(Activity activity, View rootView, int bottomMarginDp) {
        attach(activity, rootView, bottomMarginDp);
    }

    /**
     * Looks only at direct children of the container.
     */
    private static View findControl(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.getTag() == TAG_CONTROL) {
                return child;
            }
        }
        return null;
    }

    /**
     * The dp sizes are scaled by density and truncated to px. For example, at density 3 the
     * padding is 48x24 px, the corner radius is 60 px, and a 16 dp margin becomes 48 px.
     */
    private static View createControl(Activity activity, int bottomMarginDp) {
        float density = activity.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(activity);
        tv.setTag(TAG_CONTROL);
        tv.setText("停止播报");
        tv.setTextColor(Color.WHITE);
        int padH = (int) (16 * density);
        int padV = (int) (8 * density);
        tv.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        // ARGB: alpha 0xCC (204/255, about 80%) over black.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(20 * density);
        tv.setBackground(bg);
        // The gravity and bottom margin take effect only if the container lays out FrameLayout
        // params.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (bottomMarginDp * density);
        tv.setLayoutParams(lp);
        // Hides the control at once instead of waiting for onDone. "clickControl" is the reason
        // recorded with the stop.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsParams params = StatsParams.create();
                params.setReason("clickControl");
                TextToSpeechManager.getInstance().stopAll(params);
                v.setVisibility(View.GONE);
            }
        });
        return tv;
    }
}
