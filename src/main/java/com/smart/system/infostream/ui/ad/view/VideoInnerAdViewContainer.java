/*
 * Inflates smart_info_video_inner_ad_container into itself and exposes three children, looked up
 * by id, as final fields: the ad container, the start view and the close text. The close view gets
 * a gradient background with a 12 dp value and the colour 0x99000000, which is black at alpha 153
 * of 255.
 */
package com.smart.system.infostream.ui.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.widget.LimitSizeFrameLayout;

public class VideoInnerAdViewContainer extends LimitSizeFrameLayout {
    public final FrameLayout adViewContainer;
    public final View btnStart;
    public final TextView btnClose;

    public VideoInnerAdViewContainer(@NonNull Context context) {
        super(context);
        FrameLayout.inflate(context, R.layout.smart_info_video_inner_ad_container, this);
        adViewContainer = findViewById(R.id.adView);
        btnStart = findViewById(R.id.ivStart);
        btnClose = findViewById(R.id.tvClose);
        ViewUtils3.setGradientDrawable(btnClose, DeviceUtils.dp2px(context, 12), 0x99000000, Color.WHITE, Color.WHITE);
    }
}
