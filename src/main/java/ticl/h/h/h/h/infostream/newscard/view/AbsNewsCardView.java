/*
 * Base for a news card view: a RelativeLayout that keeps the channel, page and position id given
 * at construction, and tracks two flags, shown and foreground, which only show and hide change.
 * Subclasses build their own layout and override the hooks they need, such as destroy, dark mode,
 * permission results, back press and release. The base gives each of these hooks a no-op body, or
 * a false result for back press.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.entity.MultiChannel;

/**
 * 卡片类，直接继承该类，可以自行创建负责具体 item 布局， item 内部事件交互，
 * 卡片事件通知
 */
public abstract class AbsNewsCardView extends RelativeLayout {
    /**
     * 卡片是否处于显示状态
     */
    private boolean mIsResume = false;
    /**
     * 卡片是否在前台
     */
    private boolean mIsForeground = false;

    protected final MultiChannel mMultiChannel;
    protected final PrireRaPage mPrireRaPage;
    private final String mPositionId;

    public AbsNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage page) {
        super(context);
        // The position id is read from the channel once here and cached, so getPositionId returns
        // this value for the card's whole life.
        mPositionId = multiChannel.getPositionId();
        mPrireRaPage = page;
        mMultiChannel = multiChannel;
    }

    /**
     * 获取多栏位频道对象
     */
    @NonNull
    public MultiChannel getMultiChannel() {
        return mMultiChannel;
    }

    /**
     * 获取多栏位 id
     */
    @NonNull
    public final String getPositionId() {
        return mPositionId;
    }

    /**
     * 获取当前咨询页对象
     */
    public PrireRaPage getPrireRaPage() {
        return mPrireRaPage;
    }

    /**
     * 咨询卡片是否处于展示状态
     * 在调用 {@link AbsNewsCardView#show} 之前为false
     * 在调用 {@link AbsNewsCardView#hide} 之后为false
     */
    public final boolean isCardResume() {
        return mIsResume;
    }

    /**
     * 卡片是否显示在前台
     */
    public final boolean isCardForeground() {
        return mIsForeground;
    }

    public void onCardCreateNoLoad() {

    }

    /**
     * These lifecycle hooks are deprecated and do nothing here; the card state is driven by show
     * and hide instead.
     */
    @Deprecated
    public void create() {

    }

    @Deprecated
    public void resume() {

    }

    @Deprecated
    public void pause() {

    }

    @Deprecated
    public void stop() {

    }


    /**
     * 销毁卡片
     */
    public void destroy() {

    }


    /**
     * 显示卡片
     * @param cardForegroundChange 卡片是否处于前台
     */
    public void show(boolean cardForegroundChange) {
        // Foreground comes straight from the argument, so show(false) leaves isCardResume true and
        // isCardForeground false.
        mIsForeground = cardForegroundChange;
        mIsResume = true;
    }

    /**
     * 隐藏卡片
     */
    public void hide() {
        // Both flags drop together, so after hide neither getter reports true until the next show.
        mIsResume = false;
        mIsForeground = false;
    }

    public void setDarkMode(boolean isDarkMode) {

    }

    /**
     * 权限申请结果回调
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * @return 表示是否拦截返回事件
     */
    public boolean onBackPressed(boolean isForeground) {
        // Returning false lets the back event pass on; a subclass returns true to consume it.
        return false;
    }

    /**
     * 释放卡片
     */
    public void releaseCard() {

    }

}
