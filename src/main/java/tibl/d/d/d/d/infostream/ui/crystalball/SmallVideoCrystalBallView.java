/*
 * Pill-shaped view with an icon, a text row and a close button inflated from a layout. The
 * expanded state only controls whether the text row is visible. collapse() and the close button
 * both hide it and tell the listener false, but collapse() does so only when the view is expanded,
 * while the close button always does. The background is a SimpleShapeDrawable whose corner radius
 * follows half the view height.
 */
package tibl.d.d.d.d.infostream.ui.crystalball;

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

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.widget.SimpleShapeDrawable;

/**
 * 小视频水晶球
 */

public class SmallVideoCrystalBallView extends FrameLayout implements View.OnClickListener {


    private LinearLayout mTextLayout;
    private ImageView mIvClose;
    private ImageView mIvIcon;
    private TextView mTvLabel;

    @Nullable
    private SimpleShapeDrawable mShapeDrawable;

    /**
     * Changed only through setViewExpand, and read by collapse() to skip redundant notifications.
     */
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
     * Does nothing when already collapsed, so the listener is not told twice.
     */
    public void collapse() {
        if (mIsExpand) {
            setViewExpand(false);
            if (mOnViewChangedListener != null)
                mOnViewChangedListener.onExpand(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike collapse(), this notifies the listener even if the view is already collapsed.
        if (v.getId() == R.id.ivClose) {
            setViewExpand(false);
            if (mOnViewChangedListener != null)
                mOnViewChangedListener.onExpand(false);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Half the height gives fully rounded ends. mShapeDrawable stays null until setBgColor is
        // called.
        if (mShapeDrawable != null) {
            mShapeDrawable.setCornerRadius(h / 2.0F);
        }
    }

    @Keep
    public void setBgColor(@ColorInt int bgColor) {
        // Each call replaces the drawable. Before measurement the height is 0, so the radius is 0
        // until onSizeChanged updates it.
        mShapeDrawable = new SimpleShapeDrawable(bgColor, getMeasuredHeight() / 2.0F);
        setBackground(mShapeDrawable);
    }

    @Keep
    public void setIcon(@DrawableRes int resId) {
        mIvIcon.setImageResource(resId);
    }

    @Keep
    public void setIcon(Bitmap bmp) {
        mIvIcon.setImageBitmap(bmp);
    }

    @Keep
    public void setViewExpand(boolean showText) {
        // Does not notify the listener; collapse() and onClick do that themselves.
        mIsExpand = showText;
        mTextLayout.setVisibility(showText ? VISIBLE : GONE);
    }

    @Keep
    public void setText(String txt) {
        mTvLabel.setText(txt);
    }

    public void setOnViewChangedListener(OnViewChangedListener listener) {
        mOnViewChangedListener = listener;
    }

    public interface OnViewChangedListener {
        void onExpand(boolean expand);
    }
}
