/*
 * Declares what the pager view must supply to the presenter, which is the current page index and
 * the position id, and the callbacks the presenter invokes. The presenter calls most of these from
 * main-looper posts, for loaded channels, new card lists, pager refresh, and the no-network,
 * refreshing and empty states.
 */
package tibl.sdk.lib.module.core.app.infostream.newspagercard.presenter;

import java.util.List;

import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.view2.AbsNewsCardView;

/**
 * <b>功能描述：</b><br>
 */
public interface NewsCardPagerCallback {
    /**
     * 在子类可能需要获取当前pager page
     */
    int getCurrentPage();

    /**
     * 频道加载完成后回调
     */
    void onChannelInfoLoadComplete(List<MultiChannel> channels);

    /**
     * 频道页面更新
     */
    void onChannelPagerRefreshed();

    void setCardViews(List<AbsNewsCardView> cardViews);

    void showNoNetView();

    void showRefreshView();

    /**
     * 显示无数据的内容
     */
    void showEmptyView();

    String getPositionId();
}
