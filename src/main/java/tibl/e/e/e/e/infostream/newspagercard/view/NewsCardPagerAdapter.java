/*
 * Feeds a ViewPager from an ordered list of prebuilt card views, and each page's key object is the
 * card view itself. instantiateItem adds the card to the container, and isViewFromObject matches
 * it by identity. setCards replaces the list and calls notifyDataSetChanged. After that,
 * getItemPosition tells the pager where each card now sits, and tab titles and icons are read from
 * each card's MultiChannel.
 */
package tibl.e.e.e.e.infostream.newspagercard.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import tibl.app.sdk.core.lib.infostream.R;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.newscard.view.AbsNewsCardView;
import tibl.e.e.e.e.infostream.viewpagerindicator.IconPagerAdapter;

public class NewsCardPagerAdapter extends PagerAdapter implements IconPagerAdapter
{

    static final String TAG = "NewsCardPagerAdapter";

    /**
     * The order of this list fixes page positions, and setCards replaces its whole content.
     */
    private List<AbsNewsCardView> mCards = new ArrayList<>();

    private AbsNewsCardView mCurrentPrimaryItem;

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the card that instantiateItem returned, so the same card is detached from the
        // container. It stays in mCards and can be added again later.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mCards.size();
    }

    @Override
    public int getIconResId(int index) {
        // Returns 0 when no card is found or when its channel passes neither isTTNovelChannel nor
        // isBdCpuNovelChannel.
        AbsNewsCardView cardView = CommonUtils.getListIndex(mCards, index);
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
        AbsNewsCardView cardView = (AbsNewsCardView) object;
        // Returning the card's current index lets the pager keep and move pages that are still
        // listed after setCards. POSITION_NONE makes it drop pages whose card is no longer in
        // mCards.
        int index = mCards.indexOf(cardView);
        if (index >= 0) {
            return index;
        } else {
            return POSITION_NONE;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int index) {
        AbsNewsCardView cardView = CommonUtils.getListIndex(mCards, index);
        if (cardView != null) {
            MultiChannel multiChannel = cardView.getMultiChannel();
            return multiChannel.getPageTitle();
        }
        return null;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // position must be within mCards, because get throws otherwise. The same instance is
        // returned as the key, which isViewFromObject depends on.
        container.addView(mCards.get(position));
        return mCards.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setCards(List<AbsNewsCardView> cards) {
        // The cards are copied into the adapter's own list, so later edits to the caller's list do
        // not change pages until setCards runs again.
        this.mCards.clear();
        this.mCards.addAll(cards);
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }
}
