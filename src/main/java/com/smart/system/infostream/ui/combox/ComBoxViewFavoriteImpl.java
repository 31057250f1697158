/*
 * Shows a card's bottom row with its label, author, avatar and a favorite toggle. inflate stores
 * its own context field and the binding. onBindViewHolder remembers the bound item and draws its
 * stored favorite state. A click flips the state on screen right away, asks the item to save the
 * new state, turns the button back on from the item's completion callback, and tells an optional
 * outside listener.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaComboxFavoriteBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsCardParams;

public class ComBoxViewFavoriteImpl extends ComBoxBaseView {
    /**
     * Receives the clicked view, the bound item and the favorite state it was just switched to.
     */
    public interface OnClickListener {
        void onComBoxFavoriteClick(View view, IBaseNews newsBean, boolean isFav);
    }

    private final OnClickListener mOnFavoriteListener;
    private PrireRaComboxFavoriteBinding mBinding;
    /**
     * The most recently bound item. It is null until the first bind, and clicks are ignored until
     * then.
     */
    private IBaseNews mNewsBean;
    private Context mContext;

    public ComBoxViewFavoriteImpl(Context context, OnClickListener listener) {
        super(context);
        mOnFavoriteListener = listener;
    }

    @Override
    public void inflate(Context context, ComBoxViewStub comBoxViewStub, NewsCardParams params) {
        mContext = context;

        mBinding = PrireRaComboxFavoriteBinding.inflate(LayoutInflater.from(context), comBoxViewStub);
        mBinding.btnFavorite.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(IBaseNews newsBean, int refreshId) {
        mNewsBean = newsBean;

        CommonUtils.setTextVisibility(mBinding.comBoxLabel, newsBean.getLabel());
        mBinding.comBoxTvAuthor.setText(newsBean.getAuthor());
        String authorIconUrl = newsBean.getAuthorIconUrl();
        if (!TextUtils.isEmpty(authorIconUrl)) {
            mBinding.comBoxAvatarContainer.setVisibility(View.VISIBLE);
            // The avatar view itself is also made visible.
            mBinding.comBoxAvatar.setVisibility(View.VISIBLE);
            ImageLoadUtil.with(mContext).load(authorIconUrl).into(mBinding.comBoxAvatar);
            if (InfoNewsUtils.isYilan(newsBean)) {
                mBinding.comBoxCpLogo.setBackgroundResource(R.drawable.smart_info_ic_yilan_logo);
                mBinding.comBoxCpLogo.setVisibility(View.VISIBLE);
            } else {
                mBinding.comBoxCpLogo.setVisibility(View.GONE);
            }
        } else {
            mBinding.comBoxAvatarContainer.setVisibility(View.GONE);
        }

        // The button text and icon follow the item's stored status on every bind, so a reused row
        // never keeps the previous item's state.
        updateFavStatus(newsBean.isFavStatus());
    }

    @Override
    public void onViewRecycled() {
        ImageLoadUtil.with(mContext).clear(mBinding.comBoxAvatar);
        mBinding.comBoxAvatar.setImageDrawable(null);
    }

    @Override
    public void onClick(final View view) {
        // Clicks on any other view, and clicks before the first bind, do nothing.
        if (view != mBinding.btnFavorite || mNewsBean == null) {
            return;
        }
        view.setClickable(false); // 防抖，收藏状态更新完成前不可再次点击
        // The new state is the inverse of the stored one. For example, an item that is not yet a
        // favorite gives isFav true, and the row shows "已收藏" with the collected icon before saving
        // finishes.
        final boolean isFav = !mNewsBean.isFavStatus();
        updateFavStatus(isFav);
        // Only this Runnable turns the button back on, so it stays disabled until the item runs
        // the callback.
        mNewsBean.handleNewsUpdateFavStatus(mContext, isFav, new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        });
        // The listener is told at once with the new state and does not wait for saving to finish.
        // A null listener is skipped.
        if (mOnFavoriteListener != null) {
            mOnFavoriteListener.onComBoxFavoriteClick(view, mNewsBean, isFav);
        }
    }

    /**
     * Changes only the text and icon. It never changes the item's own favorite status.
     */
    private void updateFavStatus(boolean isFav) {
        if (isFav) {
            mBinding.tvFavorite.setText("已收藏");
            mBinding.ivFavStatus.setBackgroundResource(R.drawable.smart_info_ic_collected);
        } else {
            mBinding.tvFavorite.setText("收藏");
            mBinding.ivFavStatus.setBackgroundResource(R.drawable.smart_info_ic_collect);
        }
    }
}
