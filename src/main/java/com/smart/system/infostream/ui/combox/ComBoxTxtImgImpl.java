/*
 * Fills the author row of an image-text card with the author name or a fixed fallback, an optional
 * avatar and source logo, the transformed update time, a dislike button, and an optional voice
 * button. inflate must run first, because it creates mBinding and wires the click listeners. Taps
 * are turned into "click_btn_voice" or "click_btn_close" events for the event listener.
 * updateVoiceState swaps the voice icon between mReadTextSelectedDrawable and mReadTextDrawable,
 * and onViewRecycled cancels the avatar load so a reused view starts empty.
 */
package com.smart.system.infostream.ui.combox;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.R;
import com.smart.system.infostream.baiducpu.FeedParseHelper;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaComboxTxtImgBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsCardParams;

public class ComBoxTxtImgImpl extends ComBoxBaseView {
    private PrireRaComboxTxtImgBinding mBinding;

    public ComBoxTxtImgImpl(Context context) {
        super(context);
    }

    @Override
    public void inflate(Context context, ComBoxViewStub stub, NewsCardParams params) {
        mBinding = PrireRaComboxTxtImgBinding.inflate(LayoutInflater.from(context), stub);
        mBinding.comBoxMisLike.setOnClickListener(this);

        if (params != null) {
            // When params is non-null, getWidgetParams() must also be non-null, because it is
            // dereferenced here.
            final boolean voiceButtonVisibility = params.getWidgetParams().isListPageVoiceEnabled();
            // The voice button gets its click listener and idle icon only here. setSupportVoice
            // later changes only its visibility.
            if (voiceButtonVisibility) {
                mBinding.btnVoice.setOnClickListener(this);
                mBinding.btnVoice.setImageDrawable(mReadTextDrawable);
                mBinding.btnVoice.setVisibility(View.VISIBLE);
            }

            final Integer textColor = params.getPropertyTextColor();
            // A null color or a size of 0 or less leaves the layout's own values. The size is in
            // pixels.
            if (textColor != null) {
                mBinding.comBoxTvAuthor.setTextColor(textColor);
                mBinding.comBoxUpdateTime.setTextColor(textColor);
            }
            final int textSize = params.getPropertyTextSize();
            if (textSize > 0) {
                mBinding.comBoxTvAuthor.setTextSize(COMPLEX_UNIT_PX, textSize);
                mBinding.comBoxUpdateTime.setTextSize(COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    @Override
    public void onBindViewHolder(IBaseNews info, int index) {
        // Blank or null authors get a fixed fallback label instead of an empty field.
        if (!TextUtils.isEmpty(info.getAuthor())) {
            mBinding.comBoxTvAuthor.setText(info.getAuthor());
        } else {
            mBinding.comBoxTvAuthor.setText("精选推荐");
        }

        final String avatarUrl = info.getAuthorIconUrl();
        // An empty avatar URL hides the whole container, logo included.
        if (!TextUtils.isEmpty(avatarUrl)) {
            mBinding.comBoxAvatarContainer.setVisibility(View.VISIBLE);

            // RGB_565 decoding halves the avatar bitmap's memory compared with the default 4-byte
            // format.
            ImageLoadUtil.with(mContext).load(avatarUrl).apply(new RequestOptions()
                    .priority(Priority.NORMAL).format(DecodeFormat.PREFER_RGB_565)).into(mBinding.comBoxAvatar);

            if (InfoNewsUtils.isYilan(info)) {
                mBinding.comBoxCpLogo.setBackgroundResource(R.drawable.smart_info_ic_yilan_logo);
                mBinding.comBoxCpLogo.setVisibility(View.VISIBLE);
            } else {
                // The logo is hidden explicitly so a reused view does not keep it from an earlier
                // item.
                mBinding.comBoxCpLogo.setVisibility(View.GONE);
            }
        } else {
            mBinding.comBoxAvatarContainer.setVisibility(View.GONE);
        }

        // The update time is transformed first, then passed to CommonUtils.setTextVisibility to be
        // shown.
        final String dateString = FeedParseHelper.getTransformedDateString(info.getNewsUpdateTime());
        CommonUtils.setTextVisibility(mBinding.comBoxUpdateTime, dateString);
    }

    @Override
    public void onViewRecycled() {
        // Clearing the Glide request cancels any load still running, so a late image cannot land
        // in the view after it is reused. The drawable is then removed as well.
        ImageLoadUtil.with(mContext).clear(mBinding.comBoxAvatar);
        mBinding.comBoxAvatar.setImageDrawable(null);
    }

    @Override
    public void onClick(View v) {
        // Base tap handling runs first. Each branch below sends its event only when an event
        // listener is set.
        super.onClick(v);

        if (v == mBinding.btnVoice) {
            if (mOnEventListener != null) {
                mOnEventListener.onCustomEvent("click_btn_voice", null);
            }
        } else if (v == mBinding.comBoxMisLike) {
            if (mOnEventListener != null) {
                mOnEventListener.onCustomEvent("click_btn_close", null);
            }
        }
    }

    @Override
    public void setSupportVoice(boolean supportVoice) {
        if (supportVoice) {
            mBinding.btnVoice.setVisibility(View.VISIBLE);
        } else {
            mBinding.btnVoice.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateVoiceState(Drawable drawable, boolean playing) {
        // The icon is chosen from the playing flag alone: the selected drawable while playing, the
        // normal one otherwise.
        mBinding.btnVoice.setImageDrawable(playing ? mReadTextSelectedDrawable : mReadTextDrawable);
    }
}
