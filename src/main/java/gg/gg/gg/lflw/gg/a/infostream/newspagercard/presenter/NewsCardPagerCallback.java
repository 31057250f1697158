package gg.gg.gg.lflw.gg.a.infostream.newspagercard.presenter;

import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.AbsNewsCardView;

import java.util.List;

/**
 * 频道切换页面的接口
 */
public interface NewsCardPagerCallback {

    /**
     * 显示空视图
     */
    void showEmptyView();

    /**
     * 显示刷新视图
     */
    void showRefreshView();

    /**
     * 显示没网视图
     */
    void showNoNetView();

    /**
     * 频道信息加载完成
     */
    void onChannelInfoLoadComplete(List<MultiChannel> channels);

    /**
     * 设置卡片视图的集合
     */
    void setCardViews(List<AbsNewsCardView> cardViews);

    /**
     * 频道pager刷新结束时调用
     */
    void onChannelPagerRefreshed();

    /**
     * 获取当前的频道索引
     */
    int getCurrentPage();

    /**
     * 获取当前的频道的positionid
     */
    String getPositionId();
}
