/*
 * A pager title view that also reports the four edges of its content.
 */
package gg.gg.gg.lflw.gg.infostream.uikit.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();
    
    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
