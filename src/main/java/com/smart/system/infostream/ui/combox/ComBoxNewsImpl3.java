/*
 * Fills a news card's author row, choosing its secondary text by news type. Video items show a
 * formatted play count, and image-text items show a transformed update time. The row also shows an
 * optional avatar, an optional source logo, and a dislike button that reports "click_btn_close" to
 * the event listener. inflate must run first, because mBinding is null until then. The dislike
 * button's visibility is held in mSupportDeleteEnabled and applied whenever the views exist.
 */
package com.smart.system.infostream.ui.combox;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.R;
import com.smart.system.infostream.baiducpu.FeedParseHelper;
import com.smart.system.infostream.databinding.PrireRaComboxNews3Binding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.constants.NewsType;

public class ComBoxNewsImpl3 extends ComBoxBaseView {
    private PrireRaComboxNews3Binding mBinding;
    /**
     * Defaults to showing the dislike button. It is read in inflate and updated by
     * setSupportDeleteEnabled.
     */
    private boolean mSupportDeleteEnabled = true;

    public ComBoxNewsImpl3(Context context) {
        super(context);
    }

    @Override
    public void inflate(Context context, ComBoxViewStub stub, NewsCardParams params) {
        mBinding = PrireRaComboxNews3Binding.inflate(LayoutInflater.from(context), stub);

        // Applies any setting made before inflation, since changes made earlier were only stored.
        mBinding.comBoxMisLike.setVisibility(mSupportDeleteEnabled ? View.VISIBLE : View.GONE);
        mBinding.comBoxMisLike.setOnClickListener(this);

        if (params != null) {
            final Integer textColor = params.getPropertyTextColor();
            // Color is applied only when it is non-null, and size only when it is above 0. The
            // size is in pixels.
            if (textColor != null) {
                mBinding.comBoxAuthor.setTextColor(textColor);
                mBinding.comBoxReadCount.setTextColor(textColor);
            }
            final int textSize = params.getPropertyTextSize();
            if (textSize > 0) {
                mBinding.comBoxAuthor.setTextSize(COMPLEX_UNIT_PX, textSize);
                mBinding.comBoxReadCount.setTextSize(COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    @Override
    public void onBindViewHolder(IBaseNews info, int index) {
        mBinding.comBoxAuthor.setText(info.getAuthor());
        // news type 1 shows the play count, type 0 shows the update time
        if (info.getNewsType() == NewsType.NEWS_VIDEO) {
            mBinding.comBoxReadCount.setVisibility(View.VISIBLE);
            mBinding.comBoxReadCount.setText(FeedParseHelper.getFormatPlayCounts(info.getPlayCounts(), "播放"));
        } else {
            mBinding.comBoxReadCount.setVisibility(View.GONE);
            // The text is cleared as well as hidden so a reused view keeps no value from an
            // earlier item.
            mBinding.comBoxReadCount.setText(null);
        }

        if (info.getNewsType() == NewsType.NEWS_IMGTXT) {
            // The raw update time is turned into display text by FeedParseHelper before it is
            // shown.
            final String dateString = FeedParseHelper.getTransformedDateString(info.getNewsUpdateTime());
            mBinding.comBoxUpdateTime.setVisibility(View.VISIBLE);
            mBinding.comBoxUpdateTime.setText(dateString);
        } else {
            mBinding.comBoxUpdateTime.setVisibility(View.GONE);
            mBinding.comBoxUpdateTime.setText(null);
        }

        final String avatarUrl = info.getAuthorIconUrl();
        // An empty avatar URL hides the whole avatar container, logo included.
        if (!TextUtils.isEmpty(avatarUrl)) {
            mBinding.comBoxAvatarContainer.setVisibility(View.VISIBLE);

            // Decoding as RGB_565 uses 2 bytes per pixel instead of 4, which suits a small avatar
            // without transparency.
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
    }

    @Override
    public void onViewRecycled() {

    }

    @Override
    public void onClick(View v) {
        // Base tap handling runs first, then the dislike button is checked.
        super.onClick(v);
        if (v == mBinding.comBoxMisLike) {
            if (mOnEventListener != null) {
                mOnEventListener.onCustomEvent("click_btn_close", null);
            }
        }
    }

    /**
     * Only acts on a real change. Before inflation it just records the value for inflate to apply.
     * Returns this for chaining.
     */
    public ComBoxNewsImpl3 setSupportDeleteEnabled(boolean supportDelete) {
        if (mSupportDeleteEnabled != supportDelete) {
            mSupportDeleteEnabled = supportDelete;
            if (mBinding != null) {
                mBinding.comBoxMisLike.setVisibility(mSupportDeleteEnabled ? View.VISIBLE : View.GONE);
            }
        }
        return this;
    }
}
