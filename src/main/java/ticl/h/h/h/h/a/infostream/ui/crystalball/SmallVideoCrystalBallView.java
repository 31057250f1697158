/*
 * A pill-shaped container with an icon, a text row that can be hidden and a close button.
 * mIsExpand tracks whether the text row is shown. The close button and collapse() hide the text
 * row and report false to the listener. The background's corner radius follows half the view
 * height.
 */
package ticl.h.h.h.h.a.infostream.ui.crystalball;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.h.h.h.h.a.infostream.widget.SimpleShapeDrawable;
import ticl.h.h.h.h.infostream.R;

/**
 * 小视频水晶球视图：图标加可收起的文字
 */
public class SmallVideoCrystalBallView extends FrameLayout implements View.OnClickListener {
    private boolean mIsExpand = false;
    private ImageView mIvClose, mIvIcon;
    private TextView mTvLabel;
    private LinearLayout mTextLayout;
    @Nullable
    private SimpleShapeDrawable mShapeDrawable;
    private OnViewChangedListener mOnViewChangedListener;

    public SmallVideoCrystalBallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.smart_info_small_video_crystal_ball, this, true);
        mIvClose = findViewById(R.id.ivClose);
        mIvIcon = findViewById(R.id.ivIcon);
        mTvLabel = findViewById(R.id.tv);
        mTextLayout = findViewById(R.id.textLayout);

        mIvClose.setOnClickListener(this);
    }

    /**
     * Notifies only if currently expanded, whereas the close button notifies on every tap.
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
    public void onClick(View view) {
        if (view.getId() == R.id.ivClose) {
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
            // Half the height keeps the ends round, e.g. a height of 48 gives a radius of 24.
            mShapeDrawable.setCornerRadius(h / 2f);
        }
    }

    @Keep
    public void setBgColor(@ColorInt int bgColor) {
        // Before the first layout the measured height is 0, giving square corners until
        // onSizeChanged sets the radius. Each call replaces the drawable.
        mShapeDrawable = new SimpleShapeDrawable(bgColor, getMeasuredHeight() / 2f);
        setBackground(mShapeDrawable);
    }

    @Keep
    public void setIcon(Bitmap icon) {
        mIvIcon.setImageBitmap(icon);
    }

    @Keep
    public void setIcon(@DrawableRes int resId) {
        mIvIcon.setImageResource(resId);
    }

    public void setOnViewChangedListener(OnViewChangedListener onViewChangedListener) {
        this.mOnViewChangedListener = onViewChangedListener;
    }

    @Keep
    public void setText(String text) {
        mTvLabel.setText(text);
    }

    /**
     * Changes the visibility of the text row only and never notifies the listener.
     */
    @Keep
    public void setViewExpand(boolean expand) {
        this.mIsExpand = expand;
        mTextLayout.setVisibility(expand ? VISIBLE : GONE);
    }

    public interface OnViewChangedListener {
        void onExpand(boolean isExpand);
    }
}
