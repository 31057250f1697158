/*
 * Supplies a ViewPager with a list of prebuilt news card views and, through IconPagerAdapter, a
 * tab title and optional icon for each page. setCards replaces the whole list and notifies the
 * pager, and getItemPosition then tells the pager which existing pages remain. Each page object is
 * the card view itself, so instantiateItem adds that view and isViewFromObject matches by
 * identity.
 */
package tibl.sdk.lib.base.core.infostream.newspagercard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.lib.base.core.infostream.R;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.sdk.lib.content.feed.infostream.newscard.view.AbsNewsCardView;
import tibl.sdk.lib.base.core.infostream.viewpagerindicator.IconPagerAdapter;

public class NewsCardPagerAdapter extends PagerAdapter implements IconPagerAdapter {
    static final String TAG = "NewsCardPagerAdapter";
    /**
     * The adapter keeps its own list; setCards copies references into it, so later changes to the
     * caller's list are not seen here.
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
    public int getIconResId(int position) {
        // The icon is chosen from the card's channel kind; 0 is returned when the lookup gives no
        // card or the channel is neither novel kind.
        AbsNewsCardView cardView = CommonUtils.getListIndex(mCards, position);
        if (cardView != null) {
            MultiChannel multiChannel = cardView.getMultiChannel();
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
        AbsNewsCardView newsCardView = (AbsNewsCardView) object;
        // Returning the card's current index keeps or moves a remaining page after setCards;
        // POSITION_NONE makes the ViewPager remove a card that is no longer listed.
        int index = mCards.indexOf(newsCardView);
        return index >= 0 ? index : POSITION_NONE;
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
        container.addView(mCards.get(position));
        return mCards.get(position);
    }

    public void setCards(List<AbsNewsCardView> cards) {
        mCards.clear();
        mCards.addAll(cards);
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
