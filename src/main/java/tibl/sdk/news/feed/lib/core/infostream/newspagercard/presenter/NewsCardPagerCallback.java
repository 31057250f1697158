/*
 * Contract the pager presenter drives: the view supplies the position id and current page, and
 * receives loaded channels, the built card list, and refresh, no-network or empty states.
 */
package tibl.sdk.news.feed.lib.core.infostream.newspagercard.presenter;

import java.util.List;

import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.newscard.view.AbsNewsCardView;

public interface NewsCardPagerCallback {
	String getPositionId();

	void setCardViews(List<AbsNewsCardView> cards);

	void showRefreshView();

	void showNoNetView();

	void showEmptyView();

	void onChannelInfoLoadComplete(List<MultiChannel> multiChannels);

	/**
	 * A negative value makes the presenter skip the current-card hide and stop calls.
	 */
	int getCurrentPage();

	/**
	 * 刷新Channel之后层级浏览的卡片,布局已经改变
	 */
	void onChannelPagerRefreshed();
}
