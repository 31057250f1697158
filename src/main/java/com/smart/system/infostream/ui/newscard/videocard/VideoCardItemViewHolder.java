/*
 * Binds one news entry to a video card showing title, formatted play count and cover image, and
 * reports clicks and exposures through the base holder. The whole card is the click target,
 * becoming visible to the user sends an "exposure" custom event, and recycling drops the cover
 * image and clears it through GlideAgent so a reused card does not keep the old picture.
 */
package com.smart.system.infostream.ui.newscard.videocard;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.baiducpu.FeedParseHelper;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNewsVideoCardItemBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.GlideAgent;
import com.smart.system.infostream.ui.newscard.viewholder.BaseViewHolder;

public class VideoCardItemViewHolder extends BaseViewHolder<InfoStreamNewsBean> {

    private final PrireRaNewsVideoCardItemBinding mBinding;

    public VideoCardItemViewHolder(Context context,
                                   @NonNull PrireRaNewsVideoCardItemBinding binding,
                                   MultiChannel channel, NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), channel, newsCardParams);
        mBinding = binding;

        // The root is the only view given this listener, so the itemView branch in onClick covers
        // taps anywhere on the card.
        binding.getRoot().setOnClickListener(this);

        // 底部区域从透明到半透明黑色的渐变背景
        DrawableCreater drawableCreater = DrawableCreater.with(context);
        // The first color, 0, is fully transparent, so the gradient fades in from the top of the
        // bottom area.
        drawableCreater.setColors(new int[]{0, 0xcc000000});
        drawableCreater.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        drawableCreater.applyAsBackground(binding.bottomArea);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Base click handling runs first; only root clicks add the click_area entry.
        if (v == itemView) {
            DebugLogUtil.d(TAG, "onClick " + "点击 itemView");
            CustomMap customMap = new CustomMap();
            customMap.putValue("click_area", "itemView");
            notifyItemClick(customMap);
        }
    }

    @Override
    protected void onUserVisibleChanged(boolean visibleToUser) {
        super.onUserVisibleChanged(visibleToUser);
        // Only becoming visible sends the event; becoming hidden sends nothing.
        if (visibleToUser) {
            notifyCustomEvent("exposure", null);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // The drawable is cleared at once so the old cover is not shown while a later load is
        // pending.
        mBinding.cover.setImageDrawable(null);
        GlideAgent.clear(getContext(), mBinding.cover);
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean data, int position) {
        super.onBindViewHolder(data, position);

        // In debug builds the video orientation is prefixed to the title.
        if (DebugLogUtil.DEBUG) {
            mBinding.tvTitle.setText(data.getVideoOrientation() + data.getTitle());
        } else {
            mBinding.tvTitle.setText(data.getTitle());
        }

        mBinding.tvPlayCount.setText(FeedParseHelper.getFormatPlayCounts(data.getPlayCounts()));

        // Only the first image URL is used; when it is null or empty no load starts and the cover
        // stays as onViewRecycled left it.
        String url = CommonUtils.getListIndex(data.getImageUrls(), 0);
        if (!TextUtils.isEmpty(url)) {
            GlideAgent.load(getContext(), url, mBinding.cover, Integer.valueOf(1));
        }
    }
}
