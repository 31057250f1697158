/*
 * Pill-shaped bubble with an icon, a text label and a close button, inflated from its layout in
 * the constructor. The expanded flag tracks whether the text part is visible. setViewExpand
 * changes that flag silently, while collapse and the close button also notify the
 * OnViewChangedListener with false. The background is a rounded shape whose corner radius is kept
 * at half the view height so the ends stay round.
 */
package ticl.h.h.h.h.infostream.ui.crystalball;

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

import ticl.h.h.h.h.infostream.R;
import ticl.sdk.lib.base.feed.infostream.widget.SimpleShapeDrawable;

public class SmallVideoCrystalBallView extends FrameLayout implements View.OnClickListener {


    private ImageView mIvClose;
    private ImageView mIvIcon;
    private TextView mTvLabel;
    private LinearLayout mTextLayout;

    /**
     * Starts false, so collapse does nothing until setViewExpand(true) has been called.
     */
    private boolean mIsExpand = false;

    public SmallVideoCrystalBallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.smart_info_small_video_crystal_ball, this, true);
        mIvClose = findViewById(R.id.ivClose);
        mIvIcon = findViewById(R.id.ivIcon);
        mTvLabel = findViewById(R.id.tv);
        mTextLayout = findViewById(R.id.textLayout);
        mIvClose.setOnClickListener(this);
    }

    @Nullable
    private SimpleShapeDrawable mShapeDrawable;

    public void collapse() {
        // Notifies only on an actual change from expanded to collapsed; the close button path in
        // onClick notifies on every click.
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
        if (mShapeDrawable != null) {
            // Half the height gives fully round ends. This also corrects the radius set in
            // setBgColor, which may have used a height of zero before the first measure.
            mShapeDrawable.setCornerRadius(h / 2f);
        }
    }

    @Keep
    public void setBgColor(@ColorInt int color) {
        // Replaces the background with a new drawable on each call and keeps a reference so later
        // size changes can update its radius.
        setBackground(mShapeDrawable = new SimpleShapeDrawable(color, getMeasuredHeight() / 2f));
    }

    @Keep
    public void setIcon(Bitmap bitmap) {
        mIvIcon.setImageBitmap(bitmap);
    }

    private OnViewChangedListener mOnViewChangedListener;

    public void setOnViewChangedListener(OnViewChangedListener l) {
        mOnViewChangedListener = l;
    }

    public interface OnViewChangedListener {

        void onExpand(boolean isExpand);
    }

    @Keep
    public void setText(String text) {
        mTvLabel.setText(text);
    }

    @Keep
    public void setViewExpand(boolean viewExpand) {
        mIsExpand = viewExpand;
        // GONE removes the text part from layout, so a collapsed bubble takes no space for it.
        mTextLayout.setVisibility(viewExpand ? VISIBLE : GONE);
    }

    @Keep
    public void setIcon(@DrawableRes int res) {
        mIvIcon.setImageResource(res);
    }
}
