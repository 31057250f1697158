/*
 * Pill-shaped view inflated from a layout, with an icon, a text area that can be shown or hidden,
 * and a close button. Expand state lives in mIsExpand and changes only through setViewExpand. The
 * close button and collapse() both hide the text and notify the OnViewChangedListener with false.
 * The rounded background keeps its corner radius at half the view height.
 */
package tibl.g.g.g.g.infostream.ui.crystalball;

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

import tibl.news.feed.sdk.core.infostream.R;
import tibl.g.g.g.g.infostream.widget.SimpleShapeDrawable;

public class SmallVideoCrystalBallView extends FrameLayout implements View.OnClickListener {

    private LinearLayout mTextLayout;
    private ImageView mIvClose;
    private ImageView mIvIcon;
    private TextView mTvLabel;


    /**
     * Starts false; the helper sets the real value through setViewExpand before showing the view.
     */
    private boolean mIsExpand = false;
    @Nullable
    private SimpleShapeDrawable mShapeDrawable;
    private OnViewChangedListener mOnViewChangedListener;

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


    /**
     * Unlike the close button, notifies only when currently expanded, so repeated calls do not
     * rewrite preferences.
     */
    public void collapse() {
        if (mIsExpand){
            setViewExpand(false);
            if (mOnViewChangedListener != null) {
                mOnViewChangedListener.onExpand(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Hides the text and notifies even when already collapsed.
        if (v.getId() == R.id.ivClose) {
            setViewExpand(false);
            if (mOnViewChangedListener != null) {
                mOnViewChangedListener.onExpand(false);
            }
        }
    }

    /**
     * Needed because setBgColor may run before layout, when getMeasuredHeight is 0 and the initial
     * radius would be 0.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mShapeDrawable != null) {
            mShapeDrawable.setCornerRadius(h/2f);
        }
    }

    /**
     * Each call builds a new drawable, and onSizeChanged updates its radius when the size changes.
     */
    @Keep
    public void setBgColor(@ColorInt int bgColor) {
        mShapeDrawable = new SimpleShapeDrawable(bgColor, getMeasuredHeight()/2f);
        setBackground(mShapeDrawable);
    }

    @Keep
    public void setIcon(@DrawableRes int icon) {
        mIvIcon.setImageResource(icon);
    }

    @Keep
    public void setIcon(Bitmap icon) {
        mIvIcon.setImageBitmap(icon);
    }

    public void setOnViewChangedListener(OnViewChangedListener onViewChangedListener) {
        this.mOnViewChangedListener = onViewChangedListener;
    }

    @Keep
    public void setText(String text) {
        mTvLabel.setText(text);
    }

    /**
     * Only toggles the text area between VISIBLE and GONE and calls no listener.
     */
    @Keep
    public void setViewExpand(boolean viewExpand) {
        this.mIsExpand = viewExpand;
        mTextLayout.setVisibility(viewExpand ? VISIBLE : View.GONE);
    }
    public interface OnViewChangedListener {

        void onExpand(boolean isExpand);
    }
}
