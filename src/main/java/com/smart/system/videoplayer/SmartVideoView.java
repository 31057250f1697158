package com.smart.system.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The list video player with its cover, title, start button, loading circle, duration, full
 * screen button and a layer for ads shown over the video.
 */
public class SmartVideoView extends SmartAbsVideoView implements View.OnClickListener {
    private final ImageView mThumbImageViewBlur;
    private final ImageView mThumbImageView;
    private final TextView mTitleTextView;
    private final TextView mStartButton;
    private final ProgressBar mLoadingProgressBar;
    private final TextView mDurationTextView;
    private final TextView mFullscreenButton;
    private final FrameLayout mAdPlaceView;
    @Nullable
    private View mFullscreenTips;
    private float mCornerRadius;
    private boolean mRoundShapeEnable = true;
    private boolean mDelayHideTitle;
    private boolean mSupportFullscreen;

    public SmartVideoView(@NonNull Context context) {
        this(context, null);
    }

    public SmartVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The blurred copy fills and crops, and the plain image fits inside it, so the blur shows
        // in the bars around the cover. Both lie lowest because children draw in the order they
        // are added.
        mThumbImageViewBlur = new ImageView(context);
        mThumbImageViewBlur.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumbImageViewBlur, matchParent());
        mThumbImageView = new ImageView(context);
        mThumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mThumbImageView, matchParent());

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setMaxLines(2);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // One padding serves the title, the duration and the full screen button. For example, 10
        // dp at density 3 is 30 px.
        int pad = dp(10);
        mTitleTextView.setPadding(pad, pad, pad, pad);
        addView(mTitleTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mStartButton = new TextView(context);
        mStartButton.setText("\u25B6");
        mStartButton.setTextSize(36);
        mStartButton.setTextColor(Color.WHITE);
        mStartButton.setOnClickListener(this);
        addView(mStartButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mLoadingProgressBar = new ProgressBar(context);
        mLoadingProgressBar.setVisibility(GONE);
        addView(mLoadingProgressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mDurationTextView = new TextView(context);
        mDurationTextView.setTextColor(Color.WHITE);
        mDurationTextView.setPadding(pad, pad, pad, pad);
        addView(mDurationTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        mFullscreenButton = new TextView(context);
        mFullscreenButton.setText("\u26F6");
        mFullscreenButton.setTextColor(Color.WHITE);
        mFullscreenButton.setPadding(pad, pad, pad, pad);
        mFullscreenButton.setVisibility(GONE);
        mFullscreenButton.setOnClickListener(this);
        addView(mFullscreenButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));

        // Added last, so whatever is placed here lies above the title, the buttons and the loading
        // circle.
        mAdPlaceView = new FrameLayout(context);
        addView(mAdPlaceView, matchParent());

        // A tap on the view body also goes through onClick, and only that tap pauses playback.
        setOnClickListener(this);
        // With clipToOutline, every child, the ad layer included, is clipped to this rounded rect.
        // The radius is 0 while the round shape is off.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRoundShapeEnable ? mCornerRadius : 0);
            }
        });
        setClipToOutline(true);
    }

    private static LayoutParams matchParent() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private int dp(float v) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28
        // px.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ImageView getThumbImageView() {
        return mThumbImageView;
    }

    public ImageView getThumbImageViewBlur() {
        return mThumbImageViewBlur;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    /** The layer over the video where pause/complete ads are put. */
    public FrameLayout getAdPlaceView() {
        return mAdPlaceView;
    }

    public void setCornerRadius(float radius) {
        mCornerRadius = radius;
        // Makes the provider run again with the new radius; otherwise the old clip stays until the
        // next size change.
        invalidateOutline();
    }

    public void setRoundShapeEnable(boolean enable) {
        mRoundShapeEnable = enable;
        // Same as for the radius: the clip is recomputed at once.
        invalidateOutline();
    }

    /** The title stays hidden while playing (shown again when playback stops). */
    public void setDelayHideTitle(boolean delayHideTitle) {
        mDelayHideTitle = delayHideTitle;
    }

    public void setSupportFullscreen(boolean supportFullscreen) {
        // The flag also guards onClick, so a performClick on the button does nothing while this is
        // off.
        mSupportFullscreen = supportFullscreen;
        mFullscreenButton.setVisibility(supportFullscreen ? VISIBLE : GONE);
    }

    @Override
    public void setUp(SmartDataSource dataSource) {
        super.setUp(dataSource);
        // Fields are set only for non-null data; a null keeps the previous title and duration.
        if (dataSource != null) {
            mTitleTextView.setText(dataSource.title);
            mTitleTextView.setVisibility(dataSource.hideTitle ? GONE : VISIBLE);
            // duration is in seconds: 125 becomes 125,000 ms, shown as "02:05". A value of 0 or
            // less leaves the text empty.
            mDurationTextView.setText(dataSource.duration > 0 ? SmartVideoUtils.stringForTime(dataSource.duration * 1000) : "");
        }
    }

    /** Starts playing unless it already is (or is preparing). */
    public void autoPlayIfNeed() {
        // Preparing, playing and any state not listed here are left alone.
        if (state == STATE_NORMAL || state == STATE_IDLE || state == STATE_AUTO_COMPLETE || state == STATE_ERROR) {
            startVideo();
        } else if (state == STATE_PAUSE) {
            resumeVideo();
        }
    }

    /** Does what a tap on the start button does. */
    public void performClickStart() {
        // Goes through onClick as the start button, so the listener can intercept it.
        onClick(mStartButton);
    }

    public void showFullscreenTips(View.OnClickListener onClickListener) {
        // Drops an earlier tip first, so at most one is shown.
        removeFullscreenTips();
        TextView tips = new TextView(getContext());
        tips.setText("点击全屏观看");
        tips.setTextColor(Color.WHITE);
        tips.setBackgroundColor(0x99000000);
        int pad = dp(6);
        tips.setPadding(pad, pad, pad, pad);
        tips.setOnClickListener(onClickListener);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        lp.bottomMargin = dp(40);
        lp.leftMargin = dp(10);
        // Added after the ad layer, so it lies above it.
        addView(tips, lp);
        mFullscreenTips = tips;
    }

    public void removeFullscreenTips() {
        if (mFullscreenTips != null) {
            removeView(mFullscreenTips);
            mFullscreenTips = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the full screen button never reach the listener or the play logic.
        if (v == mFullscreenButton) {
            if (!mSupportFullscreen) {
                return;
            }
            if (isFullscreen()) {
                gotoNormalScreen();
            } else {
                gotoFullscreen();
            }
            return;
        }
        boolean intercept = false;
        // Only start-button taps are offered to the listener, and a true result stops them here.
        if (v == mStartButton && mOnSmartVideoEventListener != null) {
            intercept = mOnSmartVideoEventListener.onClickStart(this, false);
        }
        if (intercept) {
            return;
        }
        // While playing, a start-button tap does nothing; only a tap on the view body pauses.
        if (state == STATE_PLAYING) {
            if (v == this) {
                pauseVideo();
            }
        } else if (state == STATE_PAUSE) {
            resumeVideo();
        } else if (state != STATE_PREPARING) {
            startVideo();
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        showUi(true, false);
        // The title is reset from the data, because playing may have hidden it.
        mTitleTextView.setVisibility(smartDataSource != null && !smartDataSource.hideTitle ? VISIBLE : GONE);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        mStartButton.setVisibility(GONE);
        mLoadingProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Hides the cover, the start button and the duration. The title stays unless delayed
        // hiding is on.
        showUi(false, false);
        if (mDelayHideTitle) {
            mTitleTextView.setVisibility(GONE);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // Only the start button comes back; the cover and the duration stay hidden over the paused
        // frame.
        mStartButton.setVisibility(VISIBLE);
        mLoadingProgressBar.setVisibility(GONE);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        showUi(true, false);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        showUi(true, false);
    }

    /**
     * The cover images, the start button and the duration share one flag. The loading circle has
     * its own.
     */
    private void showUi(boolean cover, boolean loading) {
        mThumbImageView.setVisibility(cover ? VISIBLE : GONE);
        mThumbImageViewBlur.setVisibility(cover ? VISIBLE : GONE);
        mStartButton.setVisibility(cover ? VISIBLE : GONE);
        mDurationTextView.setVisibility(cover ? VISIBLE : GONE);
        mLoadingProgressBar.setVisibility(loading ? VISIBLE : GONE);
    }
}
