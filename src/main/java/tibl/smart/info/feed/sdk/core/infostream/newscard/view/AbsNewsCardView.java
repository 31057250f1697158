/*
 * Base card layout that keeps the channel, page and position id given at construction and tracks
 * two display flags for subclasses. show sets the resume flag and stores the foreground flag it is
 * passed. hide clears both, so a hidden card never reports itself in the foreground. The remaining
 * lifecycle methods are empty defaults that subclasses override as needed.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.widget.RelativeLayout;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;

public abstract class AbsNewsCardView extends RelativeLayout {
    private boolean mIsResume = false;
    private boolean mIsForeground = false;

    protected final MultiChannel mMultiChannel;
    protected final PrireRaPage mPrireRaPage; // !!!持有外界对象，慎引、慎用
    private final String mPositionId;

    public AbsNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context);
        // The position id is read from the channel once here, so getPositionId keeps returning
        // this value for the card's whole life.
        this.mPositionId = multiChannel.getPositionId();
        this.mPrireRaPage = prireRaPage;
        this.mMultiChannel = multiChannel;
    }

    @NonNull
    public MultiChannel getMultiChannel() {
        return mMultiChannel;
    }

    /**
     * 卡槽使用的位置id
     */
    @NonNull
    public final String getPositionId() {
        return mPositionId;
    }

    public PrireRaPage getPrireRaPage() {
        return mPrireRaPage;
    }

    /**
     * 是否在前台
     */
    public final boolean isCardForeground() {
        return mIsForeground;
    }

    /**
     * 是否处于“显示态”
     */
    public final boolean isCardResume() {
        return mIsResume;
    }

    @Deprecated
    public void create() {

    }

    @Deprecated
    public void resume() {

    }

    public void show(boolean isForeground) {
        // Repeated show calls simply overwrite the foreground flag; nothing checks that hide came
        // in between.
        this.mIsForeground = isForeground;
        this.mIsResume = true;
    }

    @Deprecated
    public void pause() {

    }

    public void hide() {
        this.mIsResume = false;
        this.mIsForeground = false;
    }

    @Deprecated
    public void stop() {

    }

    /**
     * 释放预留
     */
    public void destroy() {

    }

    public void onCardCreateNoLoad() {

    }

    /**
     * Returns false in the base class whatever the window mode.
     */
    public boolean onBackPressed(boolean isInMultiWinMode) {
        return false;
    }

    /**
     * 暗夜模式
     */
    public void setDarkMode(boolean enable) {

    }

    /**
     * 资源回收
     */
    public void releaseCard() {

    }

    /**
     * 卡槽接收权限请求结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
