/*
 * Base class for a feed card view. It holds the channel and page objects passed at construction,
 * keeps two visibility flags, and supplies empty lifecycle hooks for subclasses to override. show
 * sets the flags and hide clears them, so isCardResume and isCardForeground report the state left
 * by the last show or hide call.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;

/**
 * 新闻卡片抽象类
 */
public abstract class AbsNewsCardView extends RelativeLayout {
    protected final PrireRaPage mPrireRaPage;
    protected final MultiChannel mMultiChannel;
    /**
     * Read once from the channel in the constructor, so this value does not follow any later
     * change to that channel's position id.
     */
    private final String mPositionId;
    //卡片的生命周期
    private boolean mIsResume = false;
    //卡片是否为前台显示过来
    private boolean mIsForeground = false;

    public AbsNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context);
        mPositionId = multiChannel.getPositionId();
        mPrireRaPage = prireRaPage;
        mMultiChannel = multiChannel;
    }

    /**
     * 获取当前卡片对应的频道
     */
    @NonNull
    public MultiChannel getMultiChannel() {
        return mMultiChannel;
    }

    /**
     * 获取当前Feeds流对应的广告位
     */
    @NonNull
    public final String getPositionId() {
        return mPositionId;
    }

    public PrireRaPage getPrireRaPage() {
        return mPrireRaPage;
    }

    /**
     * 首次创建后进行调用
     */
    @Deprecated
    public void create() {
    }

    @Deprecated
    public void pause() {
    }

    /**
     * 显示视图时调用
     *
     * @param isForground 卡片是否为前台显示
     */
    public void show(boolean isForground) {
        // Both flags are true only after show(true); show(false) marks the card resumed but not in
        // the foreground.
        mIsForeground = isForground;
        mIsResume = true;
    }

    @Deprecated
    public void stop() {
    }

    /**
     * 视图被隐藏时，调用
     */
    public void hide() {
        // Clears both flags, so a hidden card never reports being in the foreground.
        mIsResume = false;
        mIsForeground = false;
    }

    public final boolean isCardForeground() {
        return mIsForeground;
    }

    /**
     * 卡片视图是否处于显示状态
     */
    public final boolean isCardResume() {
        return mIsResume;
    }

    /**
     * 此视图不再显示时调用
     */
    public void destroy() {
    }

    /**
     * 释放占用的资源
     */
    public void releaseCard() {
    }


    /**
     * 创建结束后无需加载数据
     */
    public void onCardCreateNoLoad() {

    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * 是否处理了按返回键后的回调
     *
     * @param isAllBack 是否直接退回到上一页
     */
    public boolean onBackPressed(boolean isAllBack) {
        // By default the back press is reported as not handled; a subclass returns true when it
        // consumes it.
        return false;
    }

    public void setDarkMode(boolean darkMode) {
    }
}
