/*
 * Pill-shaped floating view with an icon, a text label and a close button; expanding only shows or
 * hides the text area. The state is kept in mIsExpand, and changes go to a single optional
 * listener only when the view collapses, through collapse() or the close button. The background is
 * a rounded shape whose corner radius is kept at half the view's height.
 */
package ticl.c.c.c.c.infostream.ui.crystalball;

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

import ticl.c.c.c.c.infostream.R;
import ticl.app.sdk.core.lib.infostream.widget.SimpleShapeDrawable;

/**
 * 小视频 水晶球
 */
public class SmallVideoCrystalBallView extends FrameLayout implements View.OnClickListener {

    private boolean mIsExpand = false;

    private ImageView mIvIcon;
    private ImageView mIvClose;
    private TextView mTvLabel;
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
        //listener
        mIvClose.setOnClickListener(this);
    }

    /**
     * Unlike the close button, this notifies the listener only on a real change from expanded to
     * collapsed, so repeated calls don't report again.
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
        int id = v.getId();
        // The close button always collapses and notifies, even when the view is already collapsed.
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
            // Half the height gives fully round ends; for example, a 48 px tall view gets a 24 px
            // radius.
            mShapeDrawable.setCornerRadius(h / 2.0f);
        }
    }

    @Keep
    public void setBgColor(@ColorInt int bgColor) {
        // The measured height may still be zero before layout, which gives square corners until
        // onSizeChanged corrects the radius.
        mShapeDrawable = new SimpleShapeDrawable(bgColor, getMeasuredHeight() / 2.0f);
        setBackground(mShapeDrawable);
    }

    @Keep
    public void setIcon(@DrawableRes int drawableRes) {
        mIvIcon.setImageResource(drawableRes);
    }

    @Keep
    public void setIcon(Bitmap bitmap) {
        mIvIcon.setImageBitmap(bitmap);
    }

    @Keep
    public void setText(String text) {
        mTvLabel.setText(text);
    }

    @Keep
    public void setViewExpand(boolean viewExpand) {
        mIsExpand = viewExpand;
        // GONE removes the text area from layout rather than just hiding it, so a collapsed view
        // shrinks to its remaining children.
        mTextLayout.setVisibility(viewExpand ? VISIBLE : GONE);
    }

    public void setOnViewChangedListener(OnViewChangedListener listener) {
        mOnViewChangedListener = listener;
    }

    public interface OnViewChangedListener {
        void onExpand(boolean expand);
    }
}
