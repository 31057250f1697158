package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.NonNull;
import android.widget.RelativeLayout;

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.MultiChannel;

/**
 * 新闻数据 View
 * Api:
 * {@link #create} : {@link #onCardCreateNoLoad}
 * {@link #show}, {@link #hide} : {@link #resume}, {@link #pause}
 * {@link #onRequestPermissionsResult} : 权限结果回调
 */
public abstract class AbsNewsCardView extends RelativeLayout {

    /**
     * Base card for one channel. show and hide track state; the other lifecycle hooks are no-ops
     * for subclasses to override.
     */
    protected final PrireRaPage mPrireRaPage;
    protected final MultiChannel mMultiChannel;
    private final String mPositionId;

    private boolean mIsResume = false;  // 记录页面状态
    private boolean mIsForeground = false;

    public AbsNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context);
        // The position id is read once at construction and never changes for this card.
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

    /**
     * 暂停页面时记录状态
     */
    public void hide() {
        // Hiding clears both flags, so a hidden card is never reported resumed or foreground.
        mIsResume = false;
        mIsForeground = false;
    }

    public final boolean isCardForeground() {
        return mIsForeground;
    }

    /**
     * 页面没有释放时 查看当前所在生命周期
     *
     * @return true : 页面 OnResume 状态 ; false : 页面 OnStop 状态
     * @see #show
     * @see #hide
     */
    public final boolean isCardResume() {
        return mIsResume;
    }

    /**
     * 恢复页面时记录状态
     */
    public void show(boolean isFirst) {
        // Only the first show marks the card foreground; later shows keep it resumed but not
        // foreground.
        mIsForeground = isFirst;
        mIsResume = true;
    }

    /**
     * 释放页面
     */
    public void releaseCard() {
    }

    @Deprecated
    public void create() {
    }

    public void onCardCreateNoLoad() {
    }

    public void destroy() {
    }

    @Deprecated
    public void pause() {
    }

    @Deprecated
    public void resume() {
    }

    @Deprecated
    public void stop() {
    }

    /**
     * 主动通知需要白天黑夜模式切换
     *
     * @param isDarkMode true 夜间 false 日间
     */
    public void setDarkMode(boolean isDarkMode) {
    }

    /**
     * android 返回键响应
     *
     * @return true 已消耗 不在向下传递
     */
    public boolean onBackPressed(boolean isRequestBack) {
        return false;
    }

    /**
     * 权限请求结果回调
     *
     * @param requestCode  同 requestPermission 请求码
     * @param permissions  权限参数
     * @param grantResults 同 requestPermission 响应码
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void setAutoReadTextEnable(boolean autoReadTextEnable) {
    }

    public void setSupportReadTxt(boolean isSupport) {
    }
}
