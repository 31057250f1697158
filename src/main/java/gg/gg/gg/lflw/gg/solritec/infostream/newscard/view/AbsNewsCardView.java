/*
 * Base view for one news card in a channel pager. It keeps the channel and page it was built for,
 * captures the channel's position id once at construction, and tracks two visibility flags. show
 * marks the card as resumed and records whether it is foreground, and hide clears both flags.
 * Subclasses override the empty lifecycle hooks and must call super.show and super.hide, because
 * isCardResume and isCardForeground only read these flags.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.widget.RelativeLayout;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;

/**
 * 新闻卡片基类
 */

public abstract class AbsNewsCardView extends RelativeLayout {

    /**
     * True from show until the next hide, whatever foreground argument show was given.
     */
    private boolean mIsResume;
    /**
     * Set only from show's argument, so a card can be resumed but not foreground: show(false)
     * leaves this false and mIsResume true.
     */
    private boolean mIsForeground;
    protected final MultiChannel mMultiChannel;

    /**
     * Read from the channel once in the constructor, so getPositionId does not follow later
     * changes to the channel.
     */
    private final String mPositionId;
    protected final PrireRaPage mPrireRaPage;

    public AbsNewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage) {
        super(context);
        mIsResume = false;
        mIsForeground = false;
        mPositionId = channel.getPositionId();
        mPrireRaPage = prireRaPage;
        mMultiChannel = channel;
    }

    /**
     * 在初始化时调用
     *
     * @deprecated never used yet.
     */
    @Deprecated
    public void create() {
    }

    /**
     * 卡片创建但是并没有开始加载数据
     */
    public void onCardCreateNoLoad() {
    }

    /**
     * 页面show, 即从后台回到前台.
     */
    public void show(boolean isForeground) {
        mIsForeground = isForeground;
        mIsResume = true;

    }

    /**
     * 页面hide, 即从前台到后台
     */
    public void hide() {
        mIsResume = false;
        mIsForeground = false;
    }

    /**
     * resume.
     * @deprecated {@link #show(boolean)}
     */
    @Deprecated
    public void resume() {
    }

    /**
     *
     * @deprecated {@link #hide()}
     */
    @Deprecated
    public void pause() {
    }

    /**
     * @deprecated {@link #hide()}
     */
    @Deprecated
    public void stop() {
    }

    /**
     * 当页面消失时，释放掉切换卡片内容占用的内存
     * 如WebView等容易导致内存泄露的对象
     */
    public void releaseCard() {
    }


    /**
     * 设置沉浸模式
     */
    public void setDarkMode(boolean isDarkMode) {
    }

    /**
     * 页面destroy
     */
    public void destroy(){}
    /**
     * 返回键按下，默认不处理
     *
     * @return 是否消费了返回按键
     */
    public boolean onBackPressed(boolean canEndDetail) {
        return false;
    }

    /**
     * 卡片是否在前台
     */
    public final boolean isCardForeground() {
        return mIsForeground;
    }

    /**
     * 卡片是否处于显示状态
     */
    public final boolean isCardResume() {
        return mIsResume;
    }

    /**
     * 获取配置中的频道信息
     */
    @NonNull
    public MultiChannel getMultiChannel() {
        return mMultiChannel;
    }

    @NonNull
    public final String getPositionId() {
        return mPositionId;
    }

    /**
     * 请求权限返回
     */
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
    }

    /**
     * 获取SmartInfoPage中信息
     */
    public PrireRaPage getPrireRaPage() {
        return mPrireRaPage;
    }

}
