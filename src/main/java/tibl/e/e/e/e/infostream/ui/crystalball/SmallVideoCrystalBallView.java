/*
 * A pill-shaped floating view with an icon, a label and a close button, whose text section can be
 * expanded or collapsed. It inflates its layout into itself. The close button and collapse() hide
 * the text section and notify the listener with false, while setViewExpand alone never notifies.
 * The background is a rounded drawable whose corner radius tracks half the view height.
 */
package tibl.e.e.e.e.infostream.ui.crystalball;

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

import tibl.e.e.e.e.infostream.R;
import tibl.sdk.lib.app.core.infostream.widget.SimpleShapeDrawable;

/**
 * 自定义小视频水晶球View
 */

public class SmallVideoCrystalBallView extends FrameLayout implements View.OnClickListener {

    /**
     * Read only by collapse, to decide whether anything changes.
     */
    private boolean mIsExpand = false;
    private ImageView mIvIcon;
    private TextView mTvLabel;
    private ImageView mIvClose;
    private LinearLayout mTextLayout;
    @Nullable
    private SimpleShapeDrawable mShapeDrawable;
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
     * Does nothing when already collapsed, so the listener fires only on a real change.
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
        // Unlike collapse, this notifies the listener even if the view is already collapsed.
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
            mShapeDrawable.setCornerRadius(h / 2.0f);
        }
    }

    @Keep
    public void setBgColor(@ColorInt int bgColor) {
        // Creates a new drawable on every call, replacing the one onSizeChanged adjusts.
        mShapeDrawable = new SimpleShapeDrawable(bgColor, getMeasuredHeight() / 2.0f);
        setBackground(mShapeDrawable);
    }

    @Keep
    public void setIcon(Bitmap icon) {
        mIvIcon.setImageBitmap(icon);
    }

    @Keep
    public void setIcon(@DrawableRes int icon) {
        mIvIcon.setImageResource(icon);
    }

    public void setOnViewChangedListener(OnViewChangedListener listener) {
        mOnViewChangedListener = listener;
    }

    @Keep
    public void setText(String text) {
        mTvLabel.setText(text);
    }

    @Keep
    public void setViewExpand(boolean viewExpand) {
        this.mIsExpand = viewExpand;
        mTextLayout.setVisibility(viewExpand ? VISIBLE : GONE);
    }

    /**
     * viewChanged listener
     */
    public interface OnViewChangedListener {

        void onExpand(boolean isExpand);
    }
}
