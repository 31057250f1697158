/*
 * Contract the pager screen gives its presenter: current page index, error page, resumed state,
 * and a callback that receives rebuilt card lists.
 */
package com.smart.system.infostream.ui.newspager;

import com.smart.system.infostream.newscard.view.AbsNewsCardView;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

import java.util.List;

public interface ICardPagerView {
    int getCurrentItem();

    NewsCardPagerErrorView getErrorPage();

    boolean isResumed();

    void onFillCards(List<AbsNewsCardView> cards);
}
