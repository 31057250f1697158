package com.smart.system.infostream.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * FrameLayout whose size can follow a height/width ratio kept by HeightWidthRatioHelper2,
 * configured from the XML attributes.
 */
public class CustomFrameLayout extends FrameLayout {
    private final String TAG = this.getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());

    private HeightWidthRatioHelper2 mHeightWidthRatioHelper;

    public CustomFrameLayout(Context context) {
        this(context, null);
    }

    public CustomFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor funnels here, so the helper always exists before the first measure.
     */
    public CustomFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        mHeightWidthRatioHelper = new HeightWidthRatioHelper2(context, this, attrs);
    }

    public float getHeightWidthRatio() {
        return mHeightWidthRatioHelper.getHeightWidthRatio();
    }

    public void setHeightWidthRatio(float ratio) {
        mHeightWidthRatioHelper.setHeightWidthRatio(ratio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // TAG is passed along with the specs. A null result leaves the incoming specs as they are;
        // otherwise both are replaced before FrameLayout measures its children.
        HeightWidthRatioHelper2.MeasureResult measureResult = mHeightWidthRatioHelper.onMeasure(TAG, widthMeasureSpec, heightMeasureSpec);
        if (measureResult != null) {
            widthMeasureSpec = measureResult.getWidthMeasureSpec();
            heightMeasureSpec = measureResult.getHeightMeasureSpec();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
