/*
 * Every constructor chains to the four-argument one, which builds the helper from the attribute
 * set. The ratio getter and setter only delegate to that helper. onMeasure asks the helper for
 * replacement measure specs and passes them, or the originals when it returns null, to
 * FrameLayout.
 */
package com.smart.system.infostream.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.smart.system.uikit.widget.AspectRatioHelper;

/**
 * FrameLayout whose size can follow a height/width ratio kept by AspectRatioHelper,
 * configured from the XML attributes.
 */
public class CustomFrameLayout extends FrameLayout {
    /**
     * Class simple name plus hex identity hash, so each instance gets its own tag.
     */
    private final String TAG = this.getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());

    private AspectRatioHelper mHeightWidthRatioHelper;

    public CustomFrameLayout(Context context) {
        this(context, null);
    }

    public CustomFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CustomFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // The helper is created after super, so it can read attrs and refer to this fully
        // constructed view.
        mHeightWidthRatioHelper = new AspectRatioHelper(context, this, attrs);
    }

    public float getHeightWidthRatio() {
        return mHeightWidthRatioHelper.getRatio();
    }

    /**
     * Delegates only to the helper; this method itself triggers no new layout pass.
     */
    public void setHeightWidthRatio(float ratio) {
        mHeightWidthRatioHelper.setRatio(ratio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the helper returns null, both specs pass through unchanged. When it returns a
        // result, its width and height are used as the new specs for FrameLayout's measuring.
        AspectRatioHelper.MeasureResult measureResult = mHeightWidthRatioHelper.measure(widthMeasureSpec, heightMeasureSpec);
        if (measureResult != null) {
            widthMeasureSpec = measureResult.getWidth();
            heightMeasureSpec = measureResult.getHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
