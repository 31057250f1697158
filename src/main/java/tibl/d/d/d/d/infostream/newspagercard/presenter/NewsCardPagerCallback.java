package tibl.d.d.d.d.infostream.newspagercard.presenter;

import java.util.List;

import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.sdk.lib.content.feed.infostream.newscard.view.AbsNewsCardView;

/**
 * View side of the channel pager. The presenter calls these methods only from the main-thread
 * handler.
 */
public interface NewsCardPagerCallback {
    /**
     * News card pager 获取分类信息后 调用此接口加载布局
     */
    void onChannelInfoLoadComplete(List<MultiChannel> availableChannels);

    /**
     * News card pager 刷新显示
     */
    void onChannelPagerRefreshed();

    /**
     * 设置当前的信息流卡片数据
     *
     * @param cards
     */
    void setCardViews(List<AbsNewsCardView> cards);

    /**
     * 显示空tips
     */
    void showEmptyView();

    /**
     * 显示无网tips
     */
    void showNoNetView();

    /**
     * 显示加载中tips
     */
    void showRefreshView();

    /**
     * 获取当前页
     */
    int getCurrentPage();

    /**
     * 获取position ID
     *
     * @return position ID
     */
    String getPositionId();
}
