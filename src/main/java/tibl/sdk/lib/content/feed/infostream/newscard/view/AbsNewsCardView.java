/*
 * Base card view that ties a feed card to its MultiChannel and PrireRaPage and tracks two flags
 * for subclasses. show and hide are the only methods that change those flags: show marks the card
 * resumed and records whether it is foreground, hide clears both, and isCardResume and
 * isCardForeground report them. The other lifecycle hooks are empty defaults for subclasses to
 * override.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.widget.RelativeLayout;

import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.entity.MultiChannel;

public abstract class AbsNewsCardView extends RelativeLayout {
    private final String mPositionId;
    protected final PrireRaPage mPrireRaPage;
    protected final MultiChannel mMultiChannel;

    private boolean mIsResume = false;
    private boolean mIsForeground = false;

    public AbsNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context);
        // The position ID is copied once here, so getPositionId keeps returning this value even if
        // the channel object later reports another.
        mPositionId = multiChannel.getPositionId();
        mPrireRaPage = prireRaPage;
        mMultiChannel = multiChannel;
    }

    @NonNull
    public MultiChannel getMultiChannel() {
        return mMultiChannel;
    }

    /**
     * 获取卡片的位置ID
     */
    public final @NonNull
    String getPositionId() {
        return mPositionId;
    }

    public PrireRaPage getPrireRaPage() {
        return mPrireRaPage;
    }

    public void setDarkMode(boolean isDarkMode) {

    }

    /**
     * 创建卡片
     */
    @Deprecated
    public void create() {
    }

    /**
     * 释放卡片
     */
    public void releaseCard() {
    }

    /**
     * 选中卡片
     */
    public void show(boolean isForeground) {
        // After show(false) the card is resumed but not foreground; only hide sets the resume flag
        // back to false.
        mIsForeground = isForeground;
        mIsResume = true;
    }

    /**
     * 离开卡片
     */
    public void hide() {
        mIsResume = false;
        mIsForeground = false;
    }

    public final boolean isCardForeground(){
        return mIsForeground;
    }

    public final boolean isCardResume() {
        return mIsResume;
    }

    @Deprecated
    public void resume() {
    }


    @Deprecated
    public void stop() {
    }

    @Deprecated
    public void pause() {
    }

    /**
     * 销毁卡片
     */
    public void destroy() {
    }

    /**
     * 只创建卡片，不执行加载操作
     */
    public void onCardCreateNoLoad() {
    }

    public boolean onBackPressed(boolean isFromKey) {
        // Defaults to false, meaning the card does not handle the back press.
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
