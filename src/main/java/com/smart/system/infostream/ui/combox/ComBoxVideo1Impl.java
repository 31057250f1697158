/*
 * Builds and fills the bottom info row of a video news card: author name, avatar with an optional
 * provider logo, and either a play count or an update time, plus voice and dislike buttons.
 * inflate must run before any other method, because it creates the binding they all use;
 * ComBoxViewStub.inflate calls it once per container. onBindViewHolder then refills the row for
 * each item, and onViewRecycled releases the avatar image. Clicks go first to the base class and
 * are then sent on as named custom events through the inherited listener.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.R;
import com.smart.system.infostream.baiducpu.FeedParseHelper;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaComboxForVideo1Binding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsCardParams;

public class ComBoxVideo1Impl extends ComBoxBaseView {
    private PrireRaComboxForVideo1Binding mBinding;
    /**
     * Color for the update-time text. It starts as the smart_info_gray resource and is replaced by
     * the card's property text color when NewsCardParams supplies one.
     */
    private int mDefTextColor;
    private int mCurPlayCountColor;

    public ComBoxVideo1Impl(Context context) {
        super(context);
    }

    @Override
    public void inflate(Context context, ComBoxViewStub comBoxViewStub, NewsCardParams params) {
        // The two-argument binding inflate attaches the layout directly into the stub, so the stub
        // becomes the row's parent.
        mBinding = PrireRaComboxForVideo1Binding.inflate(LayoutInflater.from(context), comBoxViewStub);
        mBinding.comBoxMisLike.setOnClickListener(this);
        mDefTextColor = context.getResources().getColor(R.color.smart_info_gray);

        if (params != null) {
            // The voice button gets its click listener and idle icon only here, and only when
            // list-page voice is enabled. Otherwise its visibility stays as the layout defines.
            if (params.getWidgetParams().isListPageVoiceEnabled()) {
                mBinding.btnVoice.setOnClickListener(this);
                mBinding.btnVoice.setImageDrawable(mReadTextDrawable);
                mBinding.btnVoice.setVisibility(View.VISIBLE);
            }

            // A property color recolors the author and first text views and also becomes
            // mDefTextColor, so a later update-time text matches them.
            Integer propertyTextColor = params.getPropertyTextColor();
            if (propertyTextColor != null) {
                mBinding.comBoxTvAuthor.setTextColor(propertyTextColor);
                mBinding.comBoxTvFirst.setTextColor(propertyTextColor);
                mDefTextColor = propertyTextColor;
            }

            // The size is applied in raw pixels. Zero or a negative value keeps the layout's own
            // size.
            int propertyTextSize = params.getPropertyTextSize();
            if (propertyTextSize > 0) {
                mBinding.comBoxTvAuthor.setTextSize(TypedValue.COMPLEX_UNIT_PX, propertyTextSize);
                mBinding.comBoxTvFirst.setTextSize(TypedValue.COMPLEX_UNIT_PX, propertyTextSize);
            }
        }
    }

    @Override
    public void onBindViewHolder(IBaseNews newsBean, int refreshId) {
        mBinding.comBoxTvAuthor.setText(newsBean.getAuthor());
        String authorIconUrl = newsBean.getAuthorIconUrl();
        // A null or empty icon URL hides the whole avatar container, and the provider logo inside
        // it goes with it.
        if (!TextUtils.isEmpty(authorIconUrl)) {
            mBinding.comBoxAvatarContainer.setVisibility(View.VISIBLE);
            // The avatar is decoded as RGB_565 at normal priority.
            ImageLoadUtil.with(mContext).load(authorIconUrl).apply(new RequestOptions().priority(Priority.NORMAL)
                    .format(DecodeFormat.PREFER_RGB_565)).into(mBinding.comBoxAvatar);
            // The logo is set back to GONE for other items because the same views are reused
            // across bound items.
            if (InfoNewsUtils.isYilan(newsBean)) {
                mBinding.comBoxCpLogo.setBackgroundResource(R.drawable.smart_info_ic_yilan_logo);
                mBinding.comBoxCpLogo.setVisibility(View.VISIBLE);
            } else {
                mBinding.comBoxCpLogo.setVisibility(View.GONE);
            }
        } else {
            mBinding.comBoxAvatarContainer.setVisibility(View.GONE);
        }
        // A play count above zero takes precedence. Only a count of zero or less falls back to the
        // transformed update time, and when that string is empty the text view is hidden instead.
        if (newsBean.getPlayCounts() > 0) {
            CommonUtils.setTextVisibility(mBinding.comBoxTvFirst, FeedParseHelper.getFormatPlayCounts(newsBean.getPlayCounts()));
        } else {
            String newsUpdateTime = FeedParseHelper.getTransformedDateString(newsBean.getNewsUpdateTime());
            if (!TextUtils.isEmpty(newsUpdateTime)) {
                CommonUtils.setTextVisibility(mBinding.comBoxTvFirst, newsUpdateTime);
                ViewUtils3.setTextColor(mBinding.comBoxTvFirst, mDefTextColor);
            } else {
                ViewUtils3.setVisibility(mBinding.comBoxTvFirst, View.GONE);
            }
        }
    }

    private void setPlayCountColor(@NonNull TextView textView, @NonNull View hotIcon, int color) {
        if (mCurPlayCountColor != color) {
            mCurPlayCountColor = color;
            ViewUtils3.setTextColor(textView, color);
            ColorStateList colorStateList = ColorStateList.valueOf(color);
            hotIcon.setBackgroundTintList(colorStateList);
        }
    }

    @Override
    public void onViewRecycled() {
        // Clearing the avatar request and dropping its drawable keeps a recycled row from showing
        // the previous author's image.
        ImageLoadUtil.with(mContext).clear(mBinding.comBoxAvatar);
        mBinding.comBoxAvatar.setImageDrawable(null);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Each button here then maps to one event name and
        // always sends null data.
        super.onClick(v);

        if (v == mBinding.btnVoice) {
            if (mOnEventListener != null) {
                mOnEventListener.onCustomEvent(EVENT_CLICK_BTN_VOICE, null);
            }
        } else if (v == mBinding.comBoxMisLike) {
            if (mOnEventListener != null) {
                mOnEventListener.onCustomEvent(EVENT_CLICK_BTN_CLOSE, null);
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
    public void updateVoiceState(Drawable readNewsIcon, boolean selected) {
        // Picks the selected or idle read-text drawable inherited from the base class, based only
        // on the selected flag.
        mBinding.btnVoice.setImageDrawable(selected ? mReadTextSelectedDrawable : mReadTextDrawable);
    }
}
