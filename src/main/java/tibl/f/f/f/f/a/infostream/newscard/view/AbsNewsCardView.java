/*
 * Base for feed cards built as a RelativeLayout around one MultiChannel and its page. It keeps two
 * lifecycle flags that show() and hide() set and the final isCardForeground() and isCardResume()
 * read. Subclasses override the no-op hooks for creation, release, destruction, dark mode, back
 * press and permission results. They must call super in show and hide to keep the flags in step.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import android.widget.RelativeLayout;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;

/**
 * 信息流卡片视图基类
 */

public abstract class AbsNewsCardView extends RelativeLayout{

    private final String mPositionId;
    protected final MultiChannel mMultiChannel;
    protected final PrireRaPage mPrireRaPage;

    public AbsNewsCardView(Context context,@NonNull MultiChannel MultiChannel
            ,@NonNull PrireRaPage PrireRaPage) {
        super(context);
        // The position id is copied once from the channel here, and getPositionId returns this
        // stored copy from then on.
        this.mPositionId = MultiChannel.getPositionId();
        this.mPrireRaPage = PrireRaPage;
        this.mMultiChannel = MultiChannel;
    }

    /**
     * @return 卡片所属的频道
     */
    @NonNull
    public MultiChannel getMultiChannel() {
        return mMultiChannel;
    }

    /**
     * @return positionId 具体看统一的positionId配置
     */
    @NonNull
    public final String getPositionId() {
        return mPositionId;
    }

    public PrireRaPage getPrireRaPage() {
        return mPrireRaPage;
    }

    /**
     * The default false reports the back press as not consumed; the destroy flag is ignored here.
     */
    public boolean onBackPressed(boolean destroy) {
        return false;
    }

    /**
     * 卡片暂停，隐藏、暂停、销毁
     */
    @CallSuper
    public void hide() {
        // After hide, both flags are false however the card was shown.
        mIsResume = false;
        this.mIsForeground = false;
    }

    /**
     * 卡片是否显示
     */
    public final boolean isCardForeground() {
        return mIsForeground;
    }

    /**
     * 卡片是否继续
     */
    public final boolean isCardResume() {
        return mIsResume;
    }

    /**
     * 卡片显示
     * @param isForeground true 前台，false 后台
     */
    @CallSuper
    public void show(boolean isForeground) {
        // Resume is always set true, so show(false) gives a card that is resumed but not
        // foreground.
        this.mIsForeground = isForeground;
        this.mIsResume = true;
    }

    /**
     * 卡片创建，初始化资源
     */
    public void onCardCreateNoLoad(){}

    /**
     * 卡片销毁，一些资源释放
     */
    public void destroy() {}

    /**
     * 释放卡片，用于切换卡片的时候释放一些资源，
     * 这些切换后非初始化不可用的东西可以释放掉
     */
    public void releaseCard(){}

    /**
     * 设置夜间模式（主要是设置样式）
     */
    public void setDarkMode(boolean isDarkCard) {}

    @Deprecated
    public void create() {}
    @Deprecated
    public void pause() {}
    @Deprecated
    public void resume() {}
    @Deprecated
    public void stop() {}

    /**
     * Both flags start false, so before the first show() the card reports neither resumed nor
     * foreground.
     */
    private boolean mIsResume = false;
    private boolean mIsForeground  = false;

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
}
