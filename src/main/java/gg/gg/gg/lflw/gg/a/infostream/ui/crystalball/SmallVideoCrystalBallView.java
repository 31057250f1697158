/*
 * A rounded promo view inflated from a layout, made of an icon plus a text area that can be
 * hidden. The close icon and collapse() both hide the text and notify an optional listener. The
 * host owns clicks on the whole view. The background is a shape drawable whose corner radius
 * follows half the view's height.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.crystalball;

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

import gg.gg.gg.lflw.gg.a.infostream.widget.SimpleShapeDrawable;
import gg.gg.gg.lflw.gg.infostream.R;

/**
 * 小视频流水晶球,含收起/展开和点击，行为由Host监听点击事件回调
 */
public class SmallVideoCrystalBallView extends FrameLayout implements View.OnClickListener {

    private ImageView mIvClose;
    private TextView mTvLabel;
    private ImageView mIvIcon;
    private LinearLayout mTextLayout;
    /**
     * Starts collapsed until the host calls setViewExpand.
     */
    private boolean mIsExpand = false;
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

    @Override
    public void onClick(View v) {
        // The close icon always notifies the listener, even when the view is already collapsed.
        if (v.getId() == R.id.ivClose) {
            setViewExpand(false);
            if (mOnViewChangedListener != null) {
                mOnViewChangedListener.onExpand(false);
            }
        }
    }

    /**
     * 强制收起view
     */
    public void collapse() {
        // Unlike the close icon, this notifies only if the view was expanded, so repeated calls do
        // not repeat the callback.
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
    public void setViewExpand(boolean v) {
        mIsExpand = v;
        mTextLayout.setVisibility(v ? VISIBLE : GONE);
    }

    @Keep
    public void setText(String txt) {
        mTvLabel.setText(txt);
    }

    @Keep
    public void setBgColor(@ColorInt int color) {
        // Before the first layout the measured height is 0, giving square corners until
        // onSizeChanged sets the real radius.
        mShapeDrawable = new SimpleShapeDrawable(color, getMeasuredHeight() / 2.0F);
        setBackground(mShapeDrawable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps a pill shape; for example, a height of 80 gives a corner radius of 40.
        if (mShapeDrawable != null)
            mShapeDrawable.setCornerRadius(h / 2.0F);
    }

    /**
     * 收起时通知外界
     */
    public void setOnViewChangedListener(OnViewChangedListener cb) {
        mOnViewChangedListener = cb;
    }

    /**
     * Called with false whenever the view is collapsed by the user or by collapse().
     */
    public interface OnViewChangedListener {
        void onExpand(boolean expand);
    }
}
