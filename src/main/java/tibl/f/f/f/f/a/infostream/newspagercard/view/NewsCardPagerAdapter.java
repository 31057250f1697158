/*
 * Serves a list of prebuilt card views to a ViewPager, where each card view is itself the page
 * object. The card is added to the container when its page is instantiated and removed when it is
 * destroyed. setCards swaps the whole list and notifies the pager, and getItemPosition then keeps
 * pages whose card is still listed and drops the rest. Tab titles and icons are read from each
 * card's channel.
 */
package tibl.f.f.f.f.a.infostream.newspagercard.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.app.sdk.feed.lib.main.infostream.newscard.view.AbsNewsCardView;
import tibl.sdk.news.feed.lib.ui.infostream.viewpagerindicator.IconPagerAdapter;
import tibl.sdk.lib.core.base.infostream.R;

public class NewsCardPagerAdapter extends PagerAdapter implements IconPagerAdapter {
    static final String TAG = "NewsCardPagerAdapter";
    /**
     * The adapter's own list of cards; the page index is the list index.
     */
    private List<AbsNewsCardView> mCards = new ArrayList<>();
    private AbsNewsCardView mCurrentPrimaryItem;

    public NewsCardPagerAdapter() {
    }

    @Override
    public int getCount() {
        return mCards.size();
    }

    @Override
    public int getIconResId(int index) {
        // Returns a drawable id only for the two novel channel kinds, and 0 for any other channel
        // or when no card is found at that index.
        AbsNewsCardView card = CommonUtils.getListIndex(mCards, index);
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
        // The card's current index, or POSITION_NONE so that after setCards the pager removes a
        // page whose card is no longer in the list.
        int index = mCards.indexOf((AbsNewsCardView) object);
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
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity is enough because instantiateItem returns the card view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mCards.get(position));
        return mCards.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    public void setCards(List<AbsNewsCardView> cards) {
        mCards.clear();
        // ArrayList.addAll copies the caller's list, so later changes to that list are not seen
        // until setCards is called again.
        mCards.addAll(cards);
        notifyDataSetChanged();
    }
}
