package com.smart.system.cps.ui.search;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pager adapter of the search page: one platform card per page, in the order given. */
public class CardViewAdapter extends PagerAdapter {
    public final List<PlatformCardView> views = new ArrayList<>();

    /**
     * Copies the given cards; null just empties the pager.
     */
    public void setViews(List<PlatformCardView> cards) {
        views.clear();
        if (cards != null) {
            views.addAll(cards);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the card view itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View v = views.get(position);
        // A card that is still attached is not added again, since addView throws for a view that
        // already has a parent.
        if (v.getParent() == null) {
            container.addView(v);
        }
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
