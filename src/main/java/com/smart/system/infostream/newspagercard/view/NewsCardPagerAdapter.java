/*
 * Backs a ViewPager with ready-made card views, using each card view itself as its page object.
 * instantiateItem adds that view to the container, isViewFromObject compares by identity, and
 * getItemPosition finds the card in the current list. setCards swaps the whole list and calls
 * notifyDataSetChanged, after which the pager drops pages for cards no longer listed. Tab titles
 * and icons come from each card's MultiChannel.
 */
package com.smart.system.infostream.newspagercard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.infostream.R;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.view2.AbsNewsCardView;
import com.smart.system.infostream.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsCardPagerAdapter extends PagerAdapter implements IconPagerAdapter {
    static final String TAG = "NewsCardPagerAdapter";

    private List<AbsNewsCardView> mCards = new ArrayList<>();
    private AbsNewsCardView mCurrentPrimaryItem;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the card view, so it is removed directly, while the card stays in
        // mCards and can be added again by instantiateItem.
        container.removeView((View) object);
    }

    public int getCount() {
        return mCards.size();
    }

    @Override
    public int getIconResId(int index) {
        // Returns 0, meaning no icon, when the lookup yields no card or the channel is neither of
        // the two novel channel kinds.
        AbsNewsCardView newsCardView = CommonUtils.getListIndex(mCards, index);
        if (newsCardView != null) {
            MultiChannel multiChannel = newsCardView.getMultiChannel();
            if (multiChannel.isTTNovelChannel()) {
                return R.drawable.smart_info_ic_tab_tomatonovel;
            } else if (multiChannel.isBdCpuNovelChannel()) {
                return R.drawable.smart_info_ic_tab_baidunovel;
            }
        }
        return 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        AbsNewsCardView cardView = (AbsNewsCardView) object;
        // Position follows the card's index in the current list, so after setCards a kept card
        // reports its new index and a dropped card gets POSITION_NONE, which makes the pager
        // destroy that page.
        int ret = mCards.indexOf(cardView);
        if (ret >= 0) {
            return ret;
        } else {
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        AbsNewsCardView newsCardView = CommonUtils.getListIndex(mCards, position);
        if (newsCardView != null) {
            return newsCardView.getMultiChannel().getPageTitle();
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mCards.get(position));
        return mCards.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    public List<AbsNewsCardView> getCards() {
        return mCards;
    }

    /**
     * The given cards are copied into the adapter's own list, so later changes to the caller's
     * list are not seen. Changes made through getCards skip notifyDataSetChanged.
     */
    public void setCards(List<AbsNewsCardView> cardViews) {
        mCards.clear();
        mCards.addAll(cardViews);
        notifyDataSetChanged();
    }

}
