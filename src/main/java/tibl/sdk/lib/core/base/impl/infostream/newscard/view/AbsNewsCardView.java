package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;

/**
 * 新闻咨询卡片基类
 */

public abstract class AbsNewsCardView extends RelativeLayout {
    /**
     * Captured once at construction, so getPositionId keeps returning this value even if the
     * channel later reports a different one.
     */
    private final String mPositionId;
    protected final PrireRaPage mPrireRaPage;
    protected final MultiChannel mMultiChannel;


    /**
     * Set true only by show and reset by hide; isCardResume reads it.
     */
    private boolean mIsResume = false;
    private boolean mIsForeground = false;

    public AbsNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage infoPage) {
        super(context);
        mPositionId = multiChannel.getPositionId();
        mPrireRaPage = infoPage;
        mMultiChannel = multiChannel;
    }

    @NonNull
    public MultiChannel getMultiChannel() {
        return mMultiChannel;
    }

    /**
     * 卡片的坑位ID
     *
     * @return
     */
    @NonNull
    public final String getPositionId() {
        return mPositionId;
    }

    public PrireRaPage getPrireRaPage() {
        return mPrireRaPage;
    }

    /**
     * 隐藏卡片
     */
    public void hide() {
        // Clears both flags, so a hidden card is neither showing nor in the foreground.
        mIsResume = false;
        mIsForeground = false;
    }


    /**
     * 卡片是否在前台
     *
     * @return true:前台
     */
    public final boolean isCardForeground() {
        return mIsForeground;
    }


    /**
     * 卡片是否在显示
     *
     * @return true.显示中
     */
    public final boolean isCardResume() {
        return mIsResume;
    }

    /**
     * 显示卡片
     *
     * @param isForeground 是否在前台
     */
    public void show(boolean isForeground) {
        // The card always counts as showing after this call, but it is in the foreground only if
        // the caller says so. For example, show(false) gives showing true and foreground false.
        mIsForeground = isForeground;
        mIsResume = true;
    }

    @Deprecated
    public void create() {
    }

    /**
     * 销毁坑位入口,用于释放资源
     */
    public void destroy() {
    }

    /**
     * 坑位入口返回事件回调
     */
    public boolean onBackPressed(boolean isBackKey) {
        // The base implementation returns false for both the back key and other back events.
        return false;
    }

    public void onCardCreateNoLoad() {

    }

    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
    }


    @Deprecated
    public void pause() {
    }

    /**
     * 释放资源
     */
    public void releaseCard() {
    }

    @Deprecated
    public void resume() {
    }

    /**
     * 黑暗模式
     */
    public void setDarkMode(boolean isDarkMode) {

    }


    @Deprecated
    public void stop() {
    }


}
