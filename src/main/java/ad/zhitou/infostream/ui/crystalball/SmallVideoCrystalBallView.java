/*
 * Rounded view showing an icon, a collapsible text block and a close button. setViewExpand only
 * toggles the text layout, while collapse and the close button also notify the
 * OnViewChangedListener, which is how the helper persists the collapsed state. The background
 * drawable's corner radius follows half the view height, so the ends stay fully rounded as the
 * size changes.
 */
package ad.zhitou.infostream.ui.crystalball;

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

import tibl.app.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.widget.SimpleShapeDrawable;

/**
 * 小视频水晶球 View
 * 可展开, 关闭。
 */
public class SmallVideoCrystalBallView extends FrameLayout implements View.OnClickListener {

    /**
     * 视图展开 状态改变 回调
     */
    public interface OnViewChangedListener{
        void onExpand(boolean isExpand);
    }

    /**
     * 是否正在展开
     */
    private boolean mIsExpand=false;
    /**
     * 显示 icon
     */
    private ImageView mIvIcon;
    /**
     * 文字标签
     */
    private TextView mTvLabel;
    /**
     * 文字布局, 可整体展开 收缩
     */
    private LinearLayout mTextLayout;

    /**
     * 图片 关闭
     */
    private ImageView mIvClose;

    /**
     * 背景 Drawable
     */
    @Nullable
    private SimpleShapeDrawable mShapeDrawable;

    private OnViewChangedListener mOnViewChangedListener;

    public SmallVideoCrystalBallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflates into this FrameLayout itself, so the child ids below are found in the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.smart_info_small_video_crystal_ball, this, true);

        mIvClose = findViewById(R.id.ivClose);
        mIvIcon = findViewById(R.id.ivIcon);
        mTvLabel = findViewById(R.id.tv);
        mTextLayout = findViewById(R.id.textLayout);

        mIvClose.setOnClickListener(this);
    }

    /**
     * Does nothing when already collapsed, so the listener fires only on a real change from
     * expanded to collapsed.
     */
    public void collapse(){
        if (mIsExpand){
            setViewExpand(false);
            if (mOnViewChangedListener != null){
                mOnViewChangedListener.onExpand(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike collapse, the close button notifies the listener even when the view is already
        // collapsed.
        if (v.getId() == R.id.ivClose){
            setViewExpand(false);
            if (mOnViewChangedListener != null){
                mOnViewChangedListener.onExpand(false);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A radius of half the height gives fully rounded ends; e.g. h 80 gives radius 40. Until
        // setBgColor has run there is no drawable to update.
        if (mShapeDrawable != null) {
            mShapeDrawable.setCornerRadius(h / 2f);
        }
    }

    @Keep
    public void setIcon(@DrawableRes int resId){
        mIvIcon.setImageResource(resId);
    }
    @Keep
    public void setIcon(Bitmap bmp){
        mIvIcon.setImageBitmap(bmp);
    }

    @Keep
    public void setText(String str){
        mTvLabel.setText(str);
    }

    @Keep
    public void setBgColor(@ColorInt int color){
        // The radius uses the current measured height, which is 0 before the first measure pass;
        // onSizeChanged resets it once the size is known.
        mShapeDrawable = new SimpleShapeDrawable(color, getMeasuredHeight()/2f);
        setBackground(mShapeDrawable);
    }

    @Keep
    public void setViewExpand(boolean expand){
        // Sets the state without calling the listener; callers that need the notification use
        // collapse.
        mIsExpand = expand;
        mTextLayout.setVisibility(mIsExpand ? View.VISIBLE : View.GONE);
    }

    public void setOnViewChangedListener(OnViewChangedListener onViewChangedListener) {
        this.mOnViewChangedListener = onViewChangedListener;
    }
}
