/*
 * Supplies a ViewPager with pages that are the card views themselves, each card view being both
 * the page view and its key object. The list is replaced wholesale by setCards, which triggers a
 * data-set refresh. During that refresh, getItemPosition tells the pager where each existing card
 * now sits, or that it is gone. Page titles and optional tab icons are read from the MultiChannel
 * attached to each card.
 */
package ticl.h.h.h.h.a.infostream.newspagercard.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.newscard.view.AbsNewsCardView;
import ticl.h.h.h.h.a.infostream.viewpagerindicator.IconPagerAdapter;
import ticl.sdk.core.lib.base.infostream.R$drawable;

public class NewsCardPagerAdapter extends PagerAdapter implements IconPagerAdapter {
    static final String TAG = "NewsCardPagerAdapter";
    private List<AbsNewsCardView> mCards;
    private AbsNewsCardView mCurrentPrimaryItem;
    
    public NewsCardPagerAdapter(){
        mCards = new ArrayList<AbsNewsCardView>();
    }

    /**
     * Works because instantiateItem returns the view itself, so the key object can be cast back to
     * a View and detached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mCards.size();
    }

    /**
     * The icon comes from the channel type of the card at pos: one drawable for each of the two
     * novel channels, and 0 for any other channel or when no card is found.
     */
    @Override
    public int getIconResId(int pos) {
        AbsNewsCardView absNewsCardView = CommonUtils.getListIndex(mCards, pos);
        if (absNewsCardView != null) {
            MultiChannel multiChannel = absNewsCardView.getMultiChannel();
            if (multiChannel.isTTNovelChannel()) {
                return R$drawable.smart_info_ic_tab_tomatonovel;
            } else if (multiChannel.isBdCpuNovelChannel()) {
                return R$drawable.smart_info_ic_tab_baidunovel;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Returns the card's current index instead of POSITION_UNCHANGED, so after setCards a kept
     * card moves to its new slot; a card absent from the new list gets POSITION_NONE and is
     * destroyed.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        AbsNewsCardView newsCardView = (AbsNewsCardView) object;
        int position = mCards.indexOf(newsCardView);
        if (position >= 0) {
            return position;
        }
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        AbsNewsCardView absNewsCardView = CommonUtils.getListIndex(mCards, position);
        if (absNewsCardView != null) {
            return absNewsCardView.getMultiChannel().getPageTitle();
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mCards.get(position));
        return mCards.get(position);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until the next call.
     */
    public void setCards(List<AbsNewsCardView> cards){
        mCards.clear();
        mCards.addAll(cards);
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
