/*
 * Feeds a ViewPager from a list of card views, where each page object is the card view itself.
 * setCards swaps the whole list. setPrimaryItem pauses the previous card and resumes the new one
 * only while the host is resumed; handleOnPause and handleOnResume toggle that flag and pass it to
 * the current card.
 */
package com.smart.system.infostream.ui.newspager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.view.AbsNewsCardView;

import java.util.ArrayList;
import java.util.List;

public class NewsCardPagerAdapter extends PagerAdapter {
	static final String TAG = "NewsCardPagerAdapter";

	/**
	 * Refilled in place by setCards and never reassigned, so getCards keeps returning the same
	 * list.
	 */
	private List<AbsNewsCardView> mCards = new ArrayList<>();
	private AbsNewsCardView mCurrentPrimaryItem;
	private boolean mIsResumed = false;

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
	}

	public List<AbsNewsCardView> getCards() {
		return mCards;
	}

	@Override
	public int getCount() {
		return mCards.size();
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		AbsNewsCardView view = (AbsNewsCardView) object;
		// A card still in the list reports its new index, so reordering moves its page; a dropped
		// card gets POSITION_NONE, so the pager removes it after notifyDataSetChanged.
		int index = mCards.indexOf(view);
		if (index >= 0) {
			return index;
		}
		return POSITION_NONE;
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		AbsNewsCardView item = CommonUtils.getListIndex(mCards, position);
		if (item != null) {
			return item.getMultiChannel().getPageTitle();
		}
		return null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		AbsNewsCardView newsCardView = mCards.get(position);
		container.addView(newsCardView);
		// create() runs after the card is attached to the container, each time the pager
		// instantiates this position.
		newsCardView.create();
		return mCards.get(position);
	}

	public void setCards(List<AbsNewsCardView> cards) {
		mCards.clear();
		mCards.addAll(cards);
		notifyDataSetChanged();
	}

	@Override
	public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		AbsNewsCardView item = mCards.get(position);
		// The pager calls this repeatedly for the same page; the identity check makes pause and
		// resume fire only on a real page change.
		if (item != mCurrentPrimaryItem) {
			if (mCurrentPrimaryItem != null) {
				mCurrentPrimaryItem.pause();
			}
			if (mIsResumed) {
				item.resume();
			}
			mCurrentPrimaryItem = item;
		}
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}

	public void handleOnPause() {
		mIsResumed = false;
		if (mCurrentPrimaryItem != null) {
			mCurrentPrimaryItem.pause();
		}
	}

	public void handleOnResume() {
		mIsResumed = true;
		if (mCurrentPrimaryItem != null) {
			mCurrentPrimaryItem.resume();
		}
	}
}
