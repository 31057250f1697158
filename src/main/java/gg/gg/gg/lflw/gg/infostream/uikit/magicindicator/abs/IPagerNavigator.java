/*
 * Callbacks a page navigator receives: pager scroll, selection and state events, attach and detach
 * from the indicator, and data changes.
 */
package gg.gg.gg.lflw.gg.infostream.uikit.magicindicator.abs;

/**
 * 页面指示导航器接口(如 indcator 或 title)
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
