/*
 * A pill-shaped floating view inflated from a layout that holds an icon, a label and a close
 * button. Being expanded means the text layout is visible. Both collapse and the close button hide
 * the text and notify the OnViewChangedListener with false. The background drawable keeps a corner
 * radius of half the view height and is updated whenever the size changes.
 */
package tibl.g.g.g.g.a.infostream.ui.crystalball;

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

import tibl.news.feed.sdk.core.base.infostream.widget.SimpleShapeDrawable;
import tibl.news.feed.sdk.core.infostream.R;

/**
 * 小视频水晶球view
 */
public class SmallVideoCrystalBallView extends FrameLayout implements View.OnClickListener {

    private ImageView mIvIcon;

    private ImageView mIvClose;

    private TextView mTvLabel;

    private LinearLayout mTextLayout;

    @Nullable
    private SimpleShapeDrawable mShapeDrawable;

    /**
     * Tracks the last value passed to setViewExpand; collapse uses it to skip notifying when
     * already collapsed.
     */
    private boolean mIsExpand = false;

    public interface OnViewChangedListener {
        void onExpand(boolean viewExpand);
    }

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
     * Does nothing if already collapsed, whereas the close button notifies on every tap.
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
        // The drawable is null until setBgColor runs. A radius of h/2 rounds the ends fully; for
        // example, h=40 gives a radius of 20.
        if (mShapeDrawable != null) {
            mShapeDrawable.setCornerRadius(h / 2.0f);
        }
    }

    @Keep
    public void setBgColor(@ColorInt int color) {
        // If the view has not been measured yet, getMeasuredHeight is 0 and the radius stays 0
        // until onSizeChanged corrects it. Each call replaces the previous drawable.
        mShapeDrawable = new SimpleShapeDrawable(color, getMeasuredHeight() / 2.0f);
        setBackground(mShapeDrawable);
    }

    @Keep
    public void setIcon(Bitmap bmp) {
        mIvIcon.setImageBitmap(bmp);
    }

    @Keep
    public void setIcon(@DrawableRes int drawable) {
        mIvIcon.setImageResource(drawable);
    }

    @Keep
    public void setText(String text) {
        mTvLabel.setText(text);
    }

    @Keep
    public void setViewExpand(boolean isExpand) {
        mIsExpand = isExpand;
        mTextLayout.setVisibility(isExpand ? VISIBLE : GONE);
    }

    public void setOnViewChangedListener(OnViewChangedListener listener) {
        this.mOnViewChangedListener = listener;
    }
}
