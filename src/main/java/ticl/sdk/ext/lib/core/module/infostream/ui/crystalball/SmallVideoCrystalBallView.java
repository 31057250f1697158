/*
 * Pill-shaped ball view inflated from a layout, with an icon, a text area shown only while
 * expanded, and a close button. Expand state lives in mIsExpand and changes through setViewExpand.
 * collapse and the close button both hide the text and notify the registered listener. The
 * background's corner radius is kept at half the height so the ends stay round.
 */
package ticl.sdk.ext.lib.core.module.infostream.ui.crystalball;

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

import ticl.app.sdk.lib.core.base.infostream.widget.SimpleShapeDrawable;
import ticl.sdk.ext.lib.core.infostream.R;

public class SmallVideoCrystalBallView extends FrameLayout implements View.OnClickListener {

    private ImageView mIvClose;
    private ImageView mIvIcon;
    private TextView mTvLabel;
    private LinearLayout mTextLayout;
    private @Nullable
    SimpleShapeDrawable mShapeDrawable;
    private OnViewChangedListener mOnViewChangedListener;
    /**
     * Starts false; the helper sets the real initial state through setViewExpand.
     */
    private boolean mIsExpand = false;

    public SmallVideoCrystalBallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.smart_info_small_video_crystal_ball,this,true);

        mIvClose = (ImageView) findViewById(R.id.ivClose);
        mIvIcon = (ImageView) findViewById(R.id.ivIcon);
        mTvLabel = (TextView) findViewById(R.id.tv);
        mTextLayout = (LinearLayout) findViewById(R.id.textLayout);

        mIvClose.setOnClickListener(this);

    }

    /**
     * Notifies only when the ball was actually expanded, so repeated taps don't fire the listener
     * again.
     */
    public void collapse() {
        if(mIsExpand){
            setViewExpand(false);
            if(mOnViewChangedListener != null){
                mOnViewChangedListener.onExpand(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike collapse, the close button notifies the listener even when the ball is already
        // collapsed.
        if(v.getId() == R.id.ivClose){
            setViewExpand(false);
            if(mOnViewChangedListener != null){
                mOnViewChangedListener.onExpand(false);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (mShapeDrawable != null) {
            // Half the height gives fully round ends, e.g. a height of 48 gives a radius of 24.
            // This matters because setBgColor may run before measuring, when getMeasuredHeight is
            // 0.
            mShapeDrawable.setCornerRadius(h / 2f);
        }
    }

    @Keep
    public void setBgColor(@ColorInt int color) {
        // Each call replaces the drawable; the radius set here holds only until onSizeChanged
        // recomputes it.
        mShapeDrawable = new SimpleShapeDrawable(color, getMeasuredHeight()/2f);
        setBackground(mShapeDrawable);
    }

    @Keep
    public void setIcon(@DrawableRes int resid) {
        mIvIcon.setImageResource(resid);
    }

    @Keep
    public void setIcon(Bitmap bitmap) {
        mIvIcon.setImageBitmap(bitmap);
    }

    public void setOnViewChangedListener(OnViewChangedListener listener){
        mOnViewChangedListener = listener;
    }


    @Keep
    public void setText(String text) {
        mTvLabel.setText(text);
    }
    @Keep
    public void setViewExpand(boolean expand) {
        mIsExpand = expand;
        // GONE removes the text area from layout, so the ball shrinks instead of keeping empty
        // space.
        mTextLayout.setVisibility(expand ? VISIBLE : GONE);
    }


    public interface OnViewChangedListener{
        void onExpand(boolean expand);
    }


}
