/*
 * A pill-shaped view with an icon, a text area and a close button; hiding or showing the text area
 * collapses or expands it. Its background is a shape drawable whose corner radius is reset to half
 * the height on every size change. Collapsing through the close button or collapse() reports
 * onExpand(false) to the one registered listener.
 */
package tibl.f.f.f.f.infostream.ui.crystalball;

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

import tibl.f.f.f.f.infostream.R;
import tibl.f.f.f.f.infostream.widget.SimpleShapeDrawable;

public class SmallVideoCrystalBallView extends FrameLayout implements View.OnClickListener {
    public interface OnViewChangedListener {
        void onExpand(boolean expand);
    }

    private ImageView mIvIcon;
    private TextView mTvLabel;
    private ImageView mIvClose;
    @Nullable
    private SimpleShapeDrawable mShapeDrawable;
    private LinearLayout mTextLayout;

    private boolean mIsExpand = false;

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
     * Acts and notifies only while expanded, so repeated calls report once. The close button below
     * notifies even when the view is already collapsed.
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
        // Null until setBgColor runs, since there is no background to round before then.
        if (mShapeDrawable != null) {
            mShapeDrawable.setCornerRadius(h / 2f);
        }
    }

    @Keep
    public void setBgColor(@ColorInt int color) {
        // Measured height is 0 if this runs before the first layout, giving square corners until
        // onSizeChanged sets the radius. Example: a height of 40 px gives a radius of 20 px.
        mShapeDrawable = new SimpleShapeDrawable(color, getMeasuredHeight() / 2f);
        setBackground(mShapeDrawable);
    }

    @Keep
    public void setIcon(Bitmap bitmap) {
        mIvIcon.setImageBitmap(bitmap);
    }

    @Keep
    public void setIcon(@DrawableRes int resId) {
        mIvIcon.setImageResource(resId);
    }

    public void setOnViewChangedListener(OnViewChangedListener listener) {
        mOnViewChangedListener = listener;
    }

    @Keep
    public void setText(String text) {
        mTvLabel.setText(text);
    }

    @Keep
    public void setViewExpand(boolean expand) {
        mIsExpand = expand;
        // GONE rather than INVISIBLE, so the collapsed view takes no space for the text area.
        mTextLayout.setVisibility(expand ? VISIBLE : GONE);
    }
}
