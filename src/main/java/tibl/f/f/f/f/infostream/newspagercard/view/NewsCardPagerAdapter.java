/*
 * Feeds a ViewPager with ready-made card views: each page's key object is the card view itself,
 * added to the container on instantiate and removed on destroy, and matched by identity in
 * isViewFromObject. setCards replaces the whole list and notifies, after which getItemPosition
 * moves surviving cards to their new index and drops the rest. Titles and tab icons come from each
 * card's channel.
 */
package tibl.f.f.f.f.infostream.newspagercard.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.newscard.view.AbsNewsCardView;
import tibl.f.f.f.f.infostream.viewpagerindicator.IconPagerAdapter;

public class NewsCardPagerAdapter extends PagerAdapter implements IconPagerAdapter {
    static final String TAG = "NewsCardPagerAdapter";
    private AbsNewsCardView mCurrentPrimaryItem;
    /**
     * Owned copy of the caller's list; setCards refills it, so later changes to the list passed in
     * do not reach the pager.
     */
    private List<AbsNewsCardView> mCards = new ArrayList<AbsNewsCardView>();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mCards.size();
    }

    @Override
    public int getIconResId(int position) {
        // Lookups go through getListIndex; a null card yields 0, meaning no icon, and so do
        // channels of neither novel type.
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, position);
        if (card != null) {
            MultiChannel multiChannel = card.getMultiChannel();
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
        // Cards still in the list report their current index; removed cards get POSITION_NONE so
        // the pager destroys their pages after notifyDataSetChanged.
        AbsNewsCardView view = (AbsNewsCardView) object;
        int index = mCards.indexOf(view);
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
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
        container.addView(mCards.get(position));
        return mCards.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setCards(List<AbsNewsCardView> cards) {
        mCards.clear();
        mCards.addAll(cards);
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
