/*
 * Pill-shaped floating view with an icon, a text area and a close button. Its expanded state is
 * the visibility of the text layout, set through setViewExpand. The close button and collapse both
 * hide the text and report onExpand(false) to the listener, but collapse does so only when the
 * view is currently expanded. The background is a rounded shape whose corner radius follows half
 * the view height.
 */
package gg.gg.gg.lflw.gg.infostream.ui.crystalball;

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

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.widget.SimpleShapeDrawable;

public class SmallVideoCrystalBallView extends FrameLayout implements View.OnClickListener {

    private ImageView mIvClose;
    private ImageView mIvIcon;

    private TextView mTvLabel;

    private LinearLayout mTextLayout;

    /**
     * Mirrors the text layout's visibility; only setViewExpand changes it.
     */
    private boolean mIsExpand = false;

    @Nullable
    private SimpleShapeDrawable mShapeDrawable;

    public SmallVideoCrystalBallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.smart_info_small_video_crystal_ball,
                this, true);

        mIvClose = findViewById(R.id.ivClose);
        mIvIcon = findViewById(R.id.ivIcon);
        mTvLabel = findViewById(R.id.tv);
        mTextLayout = findViewById(R.id.textLayout);
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Close notifies the listener even when the view is already collapsed.
        if (v.getId() == R.id.ivClose) {
            // 关闭
            setViewExpand(false);
            if (mOnViewChangedListener != null) {
                mOnViewChangedListener.onExpand(false);
            }
        }
    }

    public void collapse() {
        if (mIsExpand) {
            setViewExpand(false);
            if (mOnViewChangedListener != null) {
                mOnViewChangedListener.onExpand(false);
            }
        }
    }
    @Keep
    public void setIcon(Bitmap bmp) {
        mIvIcon.setImageBitmap(bmp);
    }

    @Keep
    public void setIcon(@DrawableRes int resId) {
        mIvIcon.setImageResource(resId);
    }

    @Keep
    public void setViewExpand(boolean expand) {
        mIsExpand = expand;
        mTextLayout.setVisibility(expand ? View.VISIBLE : View.GONE);
    }

    @Keep
    public void setText(String txt) {
        mTvLabel.setText(txt);
    }

    @Keep
    public void setBgColor(@ColorInt int color) {
        // Each call creates a new drawable. Before measurement getMeasuredHeight is 0, so the
        // radius starts at 0 until onSizeChanged corrects it; a height of 80 gives a radius of 40.
        mShapeDrawable = new SimpleShapeDrawable(color, getMeasuredHeight() / 2f);
        setBackground(mShapeDrawable);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the corners at half the height after each resize; does nothing until setBgColor
        // has created the drawable.
        if (mShapeDrawable != null) {
            mShapeDrawable.setCornerRadius(h / 2f);
        }
    }

    public void setOnViewChangedListener(OnViewChangedListener listener) {
        mOnViewChangedListener = listener;
    }

    private OnViewChangedListener mOnViewChangedListener;

    public interface OnViewChangedListener {
        void onExpand(boolean isExpand);
    }
}
