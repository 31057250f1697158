/*
 * Draws a pill-shaped ball with an icon, a text area and a close button, where expanding or
 * collapsing only toggles the text area's visibility. The background drawable gets a corner radius
 * of half the view height. That radius is first taken from the measured height when the color is
 * applied and is reset on every size change. Collapses from the close button or collapse() are
 * reported to a single listener, while setViewExpand changes state without notifying.
 */
package com.smart.system.infostream.ui.crystalball;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.SimpleShapeDrawable;

public class SmallVideoCrystalBallView extends FrameLayout implements View.OnClickListener {
    private ImageView mIvClose;
    private ImageView mIvIcon;
    private LinearLayout mTextLayout;
    private TextView mTvLabel;
    @Nullable
    private SimpleShapeDrawable mShapeDrawable;
    private boolean mIsExpand = false;
    private OnViewChangedListener mOnViewChangedListener;

    public SmallVideoCrystalBallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.smart_info_small_video_crystal_ball, this, true);
        mIvClose = (ImageView) findViewById(R.id.ivClose);
        mIvIcon = (ImageView) findViewById(R.id.ivIcon);
        mTvLabel = (TextView) findViewById(R.id.tv);
        mTextLayout = (LinearLayout) findViewById(R.id.textLayout);

        mIvClose.setOnClickListener(this);
    }

    /**
     * Does nothing when already collapsed, so the listener hears only a real change.
     */
    public void collapse() {
        if (mIsExpand) {
            setViewExpand(false);
            if (mOnViewChangedListener != null) {
                mOnViewChangedListener.onExpand(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike collapse(), the close button notifies even when the text is already hidden.
        if (v.getId() == R.id.ivClose) {
            setViewExpand(false);
            if (mOnViewChangedListener != null) {
                mOnViewChangedListener.onExpand(false);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mShapeDrawable != null) {
            // Half the height, e.g. h = 40 px gives radius 20; this updates the radius set in
            // setBgColor, whose measured height is 0 before the first measure.
            mShapeDrawable.setCornerRadius(h / 2.f);
        }
    }

    @Keep
    public void setBgColor(@ColorInt int color) {
        // Each call replaces the background with a new drawable and keeps a reference so
        // onSizeChanged can update its radius.
        setBackground(mShapeDrawable = new SimpleShapeDrawable(color, getMeasuredHeight() / 2f));
    }

    @Keep
    public void setIcon(Bitmap bitmap) {
        mIvIcon.setImageBitmap(bitmap);
    }

    @Keep
    public void setIcon(@DrawableRes int resId) {
        mIvIcon.setImageResource(resId);
    }

    public void setOnViewChangedListener(OnViewChangedListener listener) {
        mOnViewChangedListener = listener;
    }

    @Keep
    public void setText(String text) {
        mTvLabel.setText(text);
    }

    @Keep
    public void setViewExpand(boolean expand) {
        // Does not notify the listener, so the helper can apply the stored state without writing
        // it back.
        mIsExpand = expand;
        mTextLayout.setVisibility(expand ? VISIBLE : GONE);
    }

    public interface OnViewChangedListener {
        void onExpand(boolean expand);
    }
}
