/*
 * Supplies a ViewPager whose pages are the card views themselves, along with tab titles and icon
 * ids read from each card's channel. setCards copies in a new card list and notifies the pager.
 * The pager then asks getItemPosition about each live page. instantiateItem adds a card to the
 * container and returns that same view as the page key, which isViewFromObject matches by identity
 * and destroyItem removes.
 */
package tibl.e.e.e.e.a.infostream.newspagercard.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.base.impl.infostream.newscard.view.AbsNewsCardView;
import tibl.sdk.news.feed.core.main.infostream.viewpagerindicator.IconPagerAdapter;
import tibl.sdk.lib.core.base.infostream.R;

public class NewsCardPagerAdapter extends PagerAdapter implements IconPagerAdapter {
    static final String TAG = "NewsCardPagerAdapter";

    /**
     * Filled only by setCards, which copies the elements in, so later changes to the caller's list
     * do not reach the pager.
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
    public int getIconResId(int index) {
        int resId = 0;
        // A null card leaves the result at 0, and so does a channel that is neither of the two
        // novel kinds checked below.
        AbsNewsCardView cardView = CommonUtils.getListIndex(mCards, index);
        if (cardView != null) {
            MultiChannel multiChannel = cardView.getMultiChannel();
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
        AbsNewsCardView newsCardView = (AbsNewsCardView) object;
        // A card still in the list reports its current index, so reordered cards move; a card
        // dropped by setCards gets POSITION_NONE and the pager destroys its page.
        int index = mCards.indexOf(newsCardView);
        if (index < 0) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        AbsNewsCardView cardView = CommonUtils.getListIndex(mCards, position);
        if (cardView != null) {
            return cardView.getMultiChannel().getPageTitle();
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position must be below getCount, because mCards.get has no fallback.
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

    public void setCards(List<AbsNewsCardView> newsCardList) {
        mCards.clear();
        mCards.addAll(newsCardList);
        notifyDataSetChanged();
    }
}
