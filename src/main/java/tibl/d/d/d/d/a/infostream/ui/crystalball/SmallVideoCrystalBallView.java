/*
 * Rounded capsule view inflated from a layout that holds an icon, a text area and a close button;
 * the text area is shown only while expanded. Its background corner radius is half the height and
 * is recomputed on every size change, because setBgColor may run before measurement. Collapsing
 * through the close button or through collapse() notifies the listener with false.
 */
package tibl.d.d.d.d.a.infostream.ui.crystalball;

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

import app.feed.news.core.lib.ui.infostream.widget.SimpleShapeDrawable;
import tibl.d.d.d.d.infostream.R;

public class SmallVideoCrystalBallView extends FrameLayout implements View.OnClickListener {

    private ImageView mIvClose, mIvIcon;
    private TextView mTvLabel;

    private LinearLayout mTextLayout;
    private boolean mIsExpand = false;
    private OnViewChangedListener mOnViewChangedListener;
    /**
     * Null until setBgColor runs; onSizeChanged adjusts it only when it is present.
     */
    @Nullable
    private SimpleShapeDrawable mShapeDrawable;

    public void setOnViewChangedListener(OnViewChangedListener onViewChangedListener) {
        this.mOnViewChangedListener = onViewChangedListener;
    }

    public SmallVideoCrystalBallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.smart_info_small_video_crystal_ball, this, true);
        mIvClose = (ImageView) findViewById(R.id.ivClose);
        mIvIcon = (ImageView) findViewById(R.id.ivIcon);
        mTvLabel = (TextView) findViewById(R.id.tv);
        mTextLayout = (LinearLayout) findViewById(R.id.textLayout);

        mIvClose.setOnClickListener(this);
    }

    @Keep
    public void setBgColor(@ColorInt int bgColor) {

        // Before the first layout getMeasuredHeight() is 0, so the radius starts at 0 and
        // onSizeChanged corrects it; a view 48px tall ends with radius 24.
        mShapeDrawable = new SimpleShapeDrawable(bgColor, getMeasuredHeight() / 2f);

        setBackground(mShapeDrawable);
    }

    @Keep
    public void setIcon(Bitmap bitmap) {
        mIvIcon.setImageBitmap(bitmap);
    }

    @Keep
    public void setIcon(@DrawableRes int res) {
        mIvIcon.setImageResource(res);
    }

    @Keep
    public void setViewExpand(boolean viewExpand) {
        // Does not notify the listener; only collapse() and the close button report changes.
        mIsExpand = viewExpand;
        mTextLayout.setVisibility(viewExpand ? View.VISIBLE : View.GONE);
    }

    /**
     * Fires the listener only on an actual change from expanded to collapsed, whereas the close
     * button fires it on every tap.
     */
    public void collapse() {
        if (mIsExpand) {
            setViewExpand(false);
            if (mOnViewChangedListener != null)
                mOnViewChangedListener.onExpand(false);
        }
    }

    @Keep
    public void setText(String text) {
        mTvLabel.setText(text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {//关闭按钮收起文字
            setViewExpand(false);
            if (mOnViewChangedListener != null)
                mOnViewChangedListener.onExpand(false);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Keeps the pill shape when the height changes after the background was set.
        if (mShapeDrawable != null) {
            mShapeDrawable.setCornerRadius(h / 2f);
        }
    }

    public interface OnViewChangedListener {
        void onExpand(boolean expand);
    }
}
