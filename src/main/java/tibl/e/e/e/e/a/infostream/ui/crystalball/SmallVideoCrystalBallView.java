/*
 * A rounded, pill-shaped overlay holding an icon and a collapsible text area, inflated from a
 * layout resource. Expanding and collapsing only toggle the text area's visibility and the
 * mIsExpand flag. Both the close button and collapse hide the text and report onExpand(false) to
 * the single registered listener. The background is a SimpleShapeDrawable whose corner radius is
 * kept at half the view height.
 */
package tibl.e.e.e.e.a.infostream.ui.crystalball;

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

import tibl.sdk.news.feed.core.main.infostream.widget.SimpleShapeDrawable;
import tibl.embedded.sdk.lib.core.infostream.R;

public class SmallVideoCrystalBallView extends FrameLayout implements View.OnClickListener {

    private ImageView mIvClose;
    private ImageView mIvIcon;
    private TextView mTvLabel;
    private LinearLayout mTextLayout;

    /**
     * Holds only the value setViewExpand last set; nothing in this class expands the view by
     * itself.
     */
    private boolean mIsExpand = false;
    private OnViewChangedListener mOnViewChangedListener;

    @Nullable
    private SimpleShapeDrawable mShapeDrawable;

    public SmallVideoCrystalBallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.smart_info_small_video_crystal_ball, this, true);
        mIvClose = findViewById(R.id.ivClose);
        mIvIcon = findViewById(R.id.ivIcon);
        mTvLabel = findViewById(R.id.tv);
        mTextLayout = findViewById(R.id.textLayout);

        mIvClose.setOnClickListener(this);
    }

    public void collapse(){
        // The guard makes collapse do nothing when the view is already collapsed, so the listener
        // is not told twice. onClick has no such guard and reports every close tap.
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
            // setBgColor may run before layout, when the measured height is still 0 and the radius
            // would be 0. Recomputing here keeps the ends round; for example, a 48px-tall view
            // gets a radius of 24.
            mShapeDrawable.setCornerRadius(h / 2.f);
        }
    }

    @Keep
    public void setViewExpand(boolean isExpand) {
        mIsExpand = isExpand;

        int textVisible = isExpand ? VISIBLE : GONE;

        // GONE removes the text area from layout entirely, rather than leaving empty space.
        mTextLayout.setVisibility(textVisible);
    }

    @Keep
    public void setIcon(@DrawableRes int iconRes) {
        mIvIcon.setImageResource(iconRes);
    }

    @Keep
    public void setIcon(Bitmap bmp) {
        mIvIcon.setImageBitmap(bmp);
    }

    @Keep
    public void setText(String html) {
        mTvLabel.setText(html);
    }

    @Keep
    public void setBgColor(@ColorInt int bgColor) {
        // Replaces any previous drawable, and onSizeChanged later corrects the radius of the new
        // one.
        mShapeDrawable = new SimpleShapeDrawable(bgColor, getMeasuredHeight() / 2.f);
        setBackground(mShapeDrawable);
    }

    public void setOnViewChangedListener(OnViewChangedListener listener) {
        mOnViewChangedListener = listener;
    }

    public interface OnViewChangedListener {
        void onExpand(boolean isExpand);
    }
}
