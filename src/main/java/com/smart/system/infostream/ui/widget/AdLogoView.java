/*
 * Horizontal, centered row that inflates the ad logo layout into itself and exposes its icon and
 * text children as final public fields for callers to style.
 */
package com.smart.system.infostream.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.infostream.R;

public class AdLogoView extends LinearLayout {
    public final View mAdLogoIcon;
    public final TextView mAdLogoText;
    public AdLogoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Inflating with this as root attaches the layout's children directly, so the lookups
        // below can find them by id.
        LinearLayout.inflate(context, R.layout.smart_info_ad_logo_view, this);
        mAdLogoIcon = findViewById(R.id.adLogoIcon);
        mAdLogoText = findViewById(R.id.adLogoText);
    }
}
