package com.smart.system.infostream.viewpagerindicator;

public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    /**
     * Number of pages; each index passed to getIconResId falls in 0 to getCount() - 1.
     */
    int getCount();
}
