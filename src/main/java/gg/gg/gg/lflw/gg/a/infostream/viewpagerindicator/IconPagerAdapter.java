package gg.gg.gg.lflw.gg.a.infostream.viewpagerindicator;

/**
 * The adapter provides an icon for a given ViewPager position.
 *
 */
public interface IconPagerAdapter {

    /**
     * Get icon representing the page at index
     *
     * @param index The page index
     * @return The resource id of the page icon
     */
    int getIconResId(int index);

    /**
     * Get number of pages to display. Equals the number of items of the adapter. If 0 the indicator should skip its drawing
     *
     * @return Number of drawable pages
     */
    int getCount();
}
