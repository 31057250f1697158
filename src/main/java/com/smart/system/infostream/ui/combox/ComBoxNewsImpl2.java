/*
 * Fills a news card's author row with the author name, a formatted read count, an optional avatar,
 * an optional source logo, and a dislike button. inflate must run before onBindViewHolder or
 * onClick, because mBinding stays null until then. A tap on the dislike button is reported to the
 * event listener as "click_btn_close". Whether the dislike button shows is kept in
 * mSupportDeleteEnabled, which can be changed either before or after inflation.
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
import com.smart.system.infostream.databinding.PrireRaComboxNews2Binding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsCardParams;

public class ComBoxNewsImpl2 extends ComBoxBaseView {
    private PrireRaComboxNews2Binding mBinding;
    /**
     * Defaults to showing the dislike button. It is applied in inflate, or at once by
     * setSupportDeleteEnabled if the views already exist.
     */
    private boolean mSupportDeleteEnabled = true;

    public ComBoxNewsImpl2(Context context) {
        super(context);
    }

    @Override
    public void inflate(Context context, ComBoxViewStub stub, NewsCardParams params) {
        mBinding = PrireRaComboxNews2Binding.inflate(LayoutInflater.from(context), stub);

        // Applies any visibility chosen before inflation, since setSupportDeleteEnabled cannot
        // touch views that do not exist yet.
        mBinding.comBoxMisLike.setVisibility(mSupportDeleteEnabled ? View.VISIBLE : View.GONE);
        mBinding.comBoxMisLike.setOnClickListener(this);

        if (params != null) {
            final Integer textColor = params.getPropertyTextColor();
            // A null color keeps the layout's own color, and a size of 0 or less keeps the
            // layout's own size. The size is taken in pixels, not sp.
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
        // The play count is formatted together with the fixed label passed here.
        mBinding.comBoxReadCount.setText(FeedParseHelper.getFormatPlayCounts(info.getPlayCounts(), "阅读"));

        final String avatarUrl = info.getAuthorIconUrl();
        // With no avatar URL, the whole container is hidden, so the logo state inside it does not
        // matter.
        if (!TextUtils.isEmpty(avatarUrl)) {
            mBinding.comBoxAvatarContainer.setVisibility(View.VISIBLE);

            // PREFER_RGB_565 decodes at 2 bytes per pixel instead of 4, halving the avatar's
            // bitmap memory.
            ImageLoadUtil.with(mContext).load(avatarUrl).apply(new RequestOptions()
                    .priority(Priority.NORMAL).format(DecodeFormat.PREFER_RGB_565)).into(mBinding.comBoxAvatar);

            if (InfoNewsUtils.isYilan(info)) {
                mBinding.comBoxCpLogo.setBackgroundResource(R.drawable.smart_info_ic_yilan_logo);
                mBinding.comBoxCpLogo.setVisibility(View.VISIBLE);
            } else {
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
        // The base class handles the tap first, then the dislike button is checked.
        super.onClick(v);
        if (v == mBinding.comBoxMisLike) {
            if (mOnEventListener != null) {
                mOnEventListener.onCustomEvent("click_btn_close", null);
            }
        }
    }

    /**
     * Does nothing when the value is unchanged. Returns this so calls can be chained.
     */
    public ComBoxNewsImpl2 setSupportDeleteEnabled(boolean supportDelete) {
        if (mSupportDeleteEnabled != supportDelete) {
            mSupportDeleteEnabled = supportDelete;
            if (mBinding != null) {
                mBinding.comBoxMisLike.setVisibility(mSupportDeleteEnabled ? View.VISIBLE : View.GONE);
            }
        }
        return this;
    }
}
