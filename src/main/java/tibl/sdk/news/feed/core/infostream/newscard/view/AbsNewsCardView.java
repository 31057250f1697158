/*
 * Base view for a card on the news page: a RelativeLayout that keeps the page, the channel and the
 * channel's position id from construction. It holds two flags, visible and foreground; show sets
 * both and hide clears both, and subclasses read them through final getters. The remaining
 * lifecycle methods, including release, dark mode, back handling and permission results, are empty
 * defaults for subclasses to override.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.widget.RelativeLayout;

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.MultiChannel;

/**
 * @Description: 资讯页卡片View基类
 */
public abstract class AbsNewsCardView extends RelativeLayout {

    private final String mPositionId;
    private boolean mIsResume = false;          // 是否可见
    private boolean mIsForeground = false;      // 是否处于前台

    protected final PrireRaPage mPrireRaPage;
    protected final MultiChannel mMultiChannel;

    public AbsNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context);
        // The position id is copied once here, so a later change inside the channel object does
        // not alter what getPositionId returns.
        mPositionId = multiChannel.getPositionId();
        mPrireRaPage = prireRaPage;
        mMultiChannel = multiChannel;
    }

    @NonNull
    public MultiChannel getMultiChannel() {
        return mMultiChannel;
    }

    @NonNull
    public final String getPositionId() {
        return mPositionId;
    }

    public PrireRaPage getPrireRaPage() {
        return mPrireRaPage;
    }

    @Deprecated
    public void create() {
    }

    @Deprecated
    public void resume() {
    }

    @Deprecated
    public void pause() {
    }

    /**
     * 介绍：资讯卡片显示
     */
    public void show(boolean isForeground) {
        // The foreground flag follows the caller's argument while visibility is set
        // unconditionally, so a shown card can be visible yet in the background.
        mIsForeground = isForeground;
        mIsResume = true;
    }

    @Deprecated
    public void stop() {
    }


    /**
     * 介绍：资讯卡片，暂时隐藏
     *
     */
    public void hide() {
        mIsResume = false;
        mIsForeground = false;
    }

    public void onCardCreateNoLoad() {

    }

    public void destroy() {

    }

    /**
     * 是否处于前台
     */
    public final boolean isCardForeground() {
        return mIsForeground;
    }

    /**
     * 是否可见
     */
    public final boolean isCardResume() {
        return mIsResume;
    }


    public void setDarkMode(boolean isDarkMode) {

    }

    /***
     * 资讯卡片释放
     * <p>主要用来释放资源</p>
     */
    public void releaseCard() {

    }

    public boolean onBackPressed(boolean fromFloatClick) {
        return false;
    }


    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

}
