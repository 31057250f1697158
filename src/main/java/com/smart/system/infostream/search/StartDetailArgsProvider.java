/*
 * Supplies the original data, current video index and draw content provider for opening a search
 * result's detail page.
 */
package com.smart.system.infostream.search;

import com.smart.system.infostream.module.draw.DrawContentProvider;

import java.util.List;

public interface StartDetailArgsProvider
{
    List getOriginalData();

    int getCurVideoIndex();

    DrawContentProvider getDrawContentProvider();

}
