/*
 * A RelativeLayout base for channel cards. It keeps the channel, its page object and the channel's
 * position id from construction on, and gives subclasses empty hooks for permissions, dark mode,
 * back presses and lifecycle steps to override. Its only live state is a pair of flags set by show
 * and cleared by hide, which callers read through isCardForeground and isCardResume.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;

/**
 * 资讯卡片
 */
public abstract class AbsNewsCardView extends RelativeLayout {

    // 频道唯一标示
    private final String mPositionId;
    protected final PrireRaPage mPrireRaPage;
    protected final MultiChannel mMultiChannel;

    public AbsNewsCardView(Context context,
                           @NonNull MultiChannel multiChannel,
                           @NonNull PrireRaPage prireRaPage) {
        super(context);
        // The position id is read once here, so getPositionId returns this captured value rather
        // than asking the channel again.
        mPositionId = multiChannel.getPositionId();
        mPrireRaPage = prireRaPage;
        mMultiChannel = multiChannel;
    }

    /**
     * 获取频道
     */
    @NonNull
    public MultiChannel getMultiChannel() {
        return mMultiChannel;
    }

    /**
     * 获取频道id
     */
    @NonNull
    public final String getPositionId() {
        return mPositionId;
    }

    public PrireRaPage getPrireRaPage() {
        return mPrireRaPage;
    }

    /**
     * Activity.onRequestPermissionsResult 结果通知
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void setDarkMode(boolean nightMode) {
    }

    /**
     * 创建卡片UI
     */
    @Deprecated
    public void create() {
    }

    public void onCardCreateNoLoad() {
    }

    /**
     * 恢复卡片显示
     */
    @Deprecated
    public void resume() {

    }

    /**
     * 暂停卡片显示
     */
    @Deprecated
    public void pause() {
    }

    /**
     * 停止卡片显示
     */
    @Deprecated
    public void stop() {
    }

    /**
     * 移除卡片
     */
    public void destroy() {
    }

    /**
     * 返回键
     *
     * @return true 表示已经处理back事件，false表示未处理
     */
    public boolean onBackPressed(boolean isFromBackKey) {
        // By default the card reports the back event as not handled.
        return false;
    }

    /**
     * 释放卡片
     */
    public void releaseCard() {

    }

    /**
     * 表示卡片是否在前台
     */
    private boolean mIsForeground = false;

    // 表示卡片的Resume状态
    private boolean mIsResume = false;

    /**
     * 是否已显示
     */
    public final boolean isCardForeground() {
        return mIsForeground;
    }

    /**
     * 表示卡片是否为Resume状态
     */
    public final boolean isCardResume() {
        return mIsResume;
    }

    /**
     * 显示
     */
    public void show(boolean isForeground) {
        // Showing always marks the card resumed, but foreground follows the argument: show(false)
        // gives isCardResume true and isCardForeground false.
        mIsForeground = isForeground;
        mIsResume = true;
    }

    /**
     * 隐藏
     */
    public void hide() {
        // Hiding clears both flags, so both queries return false until the next show.
        mIsForeground = false;
        mIsResume = false;
    }
}
