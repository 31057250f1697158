/*
 * Supplies a ViewPager with a list of prebuilt news card views: each page object is the card view
 * itself, which is added to and removed from the container directly. setCards replaces the list
 * and triggers a refresh, during which getItemPosition maps each old card to its new index. Tab
 * titles and icons come from each card's channel.
 */
package ticl.h.h.h.h.infostream.newspagercard.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.newscard.view.AbsNewsCardView;
import ticl.sdk.lib.base.feed.infostream.viewpagerindicator.IconPagerAdapter;

public class NewsCardPagerAdapter extends PagerAdapter implements IconPagerAdapter {
    static final String TAG = "NewsCardPagerAdapter";

    /**
     * The adapter's own list: setCards clears and refills it, so later changes to the list the
     * caller passed in are not seen here.
     */
    private List<AbsNewsCardView> mCards = new ArrayList<>();

    private AbsNewsCardView mCurrentPrimaryItem;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mCards.size();
    }

    @Override
    public int getIconResId(int i) {
        // 0 means no icon: it is returned when no card comes back for i, or when the card's
        // channel is neither of the two novel kinds.
        int resId = 0;
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, i);
        if (card != null) {
            MultiChannel multiChannel = card.getMultiChannel();
            if (multiChannel.isTTNovelChannel()) {
                resId = R.drawable.smart_info_ic_tab_tomatonovel;
            } else if (multiChannel.isBdCpuNovelChannel()) {
                resId = R.drawable.smart_info_ic_tab_baidunovel;
            }
        }
        return resId;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning the card's current index rather than POSITION_UNCHANGED lets the pager move
        // cards that are kept. For example, going from [A, B] to [B, C] maps B to 0, while A, no
        // longer listed, gets POSITION_NONE and is destroyed.
        AbsNewsCardView itemCard = (AbsNewsCardView) object;
        int index = mCards.indexOf(itemCard);
        if (index >= 0) {
            return index;
        }

        return POSITION_NONE;//强制刷新
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence pageTitle = null;
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, position);
        if (card != null) {
            pageTitle = card.getMultiChannel().getPageTitle();
        }
        return pageTitle;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The card view is both the page view and the key object, which is why isViewFromObject
        // compares identity and destroyItem casts the object back to a View.
        container.addView(mCards.get(position));
        return mCards.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    public void setCards(List<AbsNewsCardView> cards) {
        mCards.clear();
        mCards.addAll(cards);
        notifyDataSetChanged();
    }

}
