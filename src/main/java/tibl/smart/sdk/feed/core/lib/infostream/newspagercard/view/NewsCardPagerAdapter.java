/*
 * Supplies a ViewPager with a list of already-built card views, and each card is also the page's
 * key object, so isViewFromObject is a plain identity check. setCards replaces the list and calls
 * notifyDataSetChanged. getItemPosition then keeps cards that are still in the list at their new
 * index and drops the rest. Titles and tab icons are read from each card's channel through
 * CommonUtils.getListIndex, with null or 0 returned when no card is found.
 */
package tibl.smart.sdk.feed.core.lib.infostream.newspagercard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.newscard.view.AbsNewsCardView;
import tibl.sdk.feed.news.core.impl.infostream.viewpagerindicator.IconPagerAdapter;
import tibl.sdk.feed.news.core.infostream.R;

public class NewsCardPagerAdapter extends PagerAdapter implements IconPagerAdapter {
    static final String TAG = "NewsCardPagerAdapter";

    private List<AbsNewsCardView> mCards = new ArrayList<>();
    private AbsNewsCardView mCurrentPrimaryItem;

    @Override
    public int getCount() {
        return mCards.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object item) {
        return view == item;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public int getItemPosition(@NonNull Object item) {
        // The page object is always one of the cards handed out by instantiateItem, so this cast
        // matches what that method returns.
        AbsNewsCardView card = (AbsNewsCardView) item;
        int index = mCards.indexOf(card);
        // After setCards, a card still in the list keeps its page at the new index, while
        // POSITION_NONE makes the pager destroy the page of a card that was removed.
        if (index >= 0) {
            return index;//视图可用
        } else {
            return POSITION_NONE;//视图删除
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, position);
        if (card != null) {
            return card.getMultiChannel().getPageTitle();
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The card itself is added to the container and returned, so the view and its key object
        // are the same instance.
        container.addView(mCards.get(position));
        return mCards.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setCards(List<AbsNewsCardView> cards) {
        mCards.clear();
        mCards.addAll(cards);
        notifyDataSetChanged();
    }

    @Override
    public int getIconResId(int index) {
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, index);
        if (card != null) {
            MultiChannel info = card.getMultiChannel();
            if (info.isTTNovelChannel()) {
                return R.drawable.smart_info_ic_tab_tomatonovel;
            } else if (info.isBdCpuNovelChannel()) {
                return R.drawable.smart_info_ic_tab_baidunovel;
            }
        }
        // 0 means the tab gets no icon; only the two novel channel kinds map to a drawable.
        return 0;
    }
}
