/*
 * A horizontal, vertically centred row that shows an ad's source title in an author label and
 * exposes that label and a dislike button to callers. The layout is inflated once in the
 * constructor, so the binding exists before any fill or refresh call. Styling from NewsCardParams
 * is applied separately and overrides colour or size only when those values are given.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.databinding.PrireRaComboxAdBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.ui.NewsCardParams;

@Deprecated
public class ComBoxAdView extends LinearLayout {
    private PrireRaComboxAdBinding mBinding;

    public ComBoxAdView(Context context) {
        this(context, null);
    }

    public ComBoxAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComBoxAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this as the parent attaches the layout's views directly into this row.
        mBinding = PrireRaComboxAdBinding.inflate(LayoutInflater.from(context), this);
    }

    public void fillNativeAdData(@NonNull AdSdkNativeAd data) {
        mBinding.comBoxAuthor.setText(data.getDisplaySourceTitle());
    }

    /**
     * Empty, so binding a news item leaves the author text as the last fillNativeAdData call set
     * it.
     */
    public void onBindViewHolder(IBaseNews itemData, int pos) {

    }

    public View getBtnMisLike() {
        return mBinding.comBoxMisLike;
    }

    public TextView getTvAuthor() {
        return mBinding.comBoxAuthor;
    }

    public void refreshNewsCardParams(NewsCardParams params) {
        if (params != null) {
            Integer textColor = params.getPropertyTextColor();
            if (textColor != null) {
                mBinding.comBoxAuthor.setTextColor(textColor);
            }
            // A size of zero or less counts as unset. Positive values are applied as pixels, not
            // sp, so 36 gives 36px text.
            int textSize = params.getPropertyTextSize();
            if (textSize > 0) {
                mBinding.comBoxAuthor.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }
}
