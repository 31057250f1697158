/*
 * Pill-shaped overlay that inflates a layout holding a close button, an icon and a label inside a
 * text row. The expanded state is simply whether that text row is shown. Collapsing through the
 * close button or collapse() notifies the registered listener with false. setBgColor installs a
 * rounded background, and onSizeChanged keeps its corner radius at half the height.
 */
package tibl.f.f.f.f.a.infostream.ui.crystalball;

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

import tibl.sdk.news.feed.lib.ui.infostream.widget.SimpleShapeDrawable;
import tibl.sdk.lib.feed.module.infostream.R;

public class SmallVideoCrystalBallView extends FrameLayout implements View.OnClickListener {

    /**
     * Null until setBgColor is called; before that, size changes do not touch the radius.
     */
    private @Nullable SimpleShapeDrawable mShapeDrawable;
    private           ImageView           mIvClose;
    private           ImageView           mIvIcon;
    private           TextView            mTvLabel;
    private           LinearLayout        mTextLayout;
    /**
     * setViewExpand changes this without notifying the listener; only the collapse paths notify.
     */
    private           boolean             mIsExpand = false;
    private OnViewChangedListener mOnViewChangedListener;

    public SmallVideoCrystalBallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.smart_info_small_video_crystal_ball, this, true);

        mIvClose = (ImageView) findViewById(R.id.ivClose);
        mIvIcon = (ImageView) findViewById(R.id.ivIcon);
        mTvLabel = (TextView) findViewById(R.id.tv);
        mTextLayout = (LinearLayout) findViewById(R.id.textLayout);

        // Only the close button listens here; the owner sets the root click listener.
        mIvClose.setOnClickListener(this);
    }

    public void collapse() {
        // Notifies only when the view was expanded, whereas a close click notifies every time.
        if (mIsExpand) {
            setViewExpand(false);
            if (mOnViewChangedListener != null) {
                mOnViewChangedListener.onExpand(false);
            }
        }
    }

    public interface OnViewChangedListener {
        void onExpand(boolean isExpand);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.ivClose) {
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
            // Half the height gives semicircular ends, e.g. h = 80 gives radius 40.
            mShapeDrawable.setCornerRadius(h / 2f);
        }
    }

    @Keep
    public void setBgColor(@ColorInt int color) {
        // Before measurement the height is 0, giving radius 0, which onSizeChanged corrects once
        // the view is laid out.
        mShapeDrawable = new SimpleShapeDrawable(color, getMeasuredHeight() / 2f);
        setBackground(mShapeDrawable);
    }

    @Keep
    public void setIcon(Bitmap bitmap) {
        mIvIcon.setImageBitmap(bitmap);
    }

    @Keep
    public void setIcon(@DrawableRes int drawableRes) {
        mIvIcon.setImageResource(drawableRes);
    }

    @Keep
    public void setText(String text) {
        mTvLabel.setText(text);
    }

    public void setOnViewChangedListener(OnViewChangedListener onViewChangedListener) {
        mOnViewChangedListener = onViewChangedListener;
    }

    @Keep
    public void setViewExpand(boolean expand) {
        mIsExpand = expand;
        // GONE removes the text row from layout, so a collapsed view shrinks to the icon and close
        // button.
        mTextLayout.setVisibility(expand ? VISIBLE : GONE);
    }
}
