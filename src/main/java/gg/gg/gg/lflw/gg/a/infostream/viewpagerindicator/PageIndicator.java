package gg.gg.gg.lflw.gg.a.infostream.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 *
 * This interface allows to enhance an ViewPager with a page indicator
 *
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {


    /**
     * Bind the indicator to a ViewPager
     *
     * @param view The ViewPager to bind to the indicator
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator  to a ViewPager
     *
     * @param view         The ViewPager to bind to the indicator
     * @param initialPosition The position to be shown
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * <p>Set the current page of both the ViewPager and indicator.</P>
     *
     * This <strong>must</strong> be used if you need to set the page before
     * the views are drawn on screen (e.g., default start page).
     *
     * @param item The new desirable view to be shown
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     *
     * @param listener The desirable Listener to bind to the ViewPager
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();


}
