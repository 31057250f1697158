/*
 * Base view for a news card that a page holds. It stores its channel, the owning page and a
 * position id that it reads once from the channel. It also tracks two state flags that show sets
 * and hide clears. The lifecycle hooks are empty, and subclasses that override show or hide must
 * call super so that isCardForeground and isCardResume stay accurate.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.widget.RelativeLayout;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;

public abstract class AbsNewsCardView extends RelativeLayout {
    /**
     * Read from the channel only once, at construction, so later changes to the channel's position
     * id never reach getPositionId.
     */
    private final String mPositionId;
    protected final PrireRaPage mPrireRaPage;
    protected final MultiChannel mMultiChannel;

    // 卡片是否是前台(onResume)
    private boolean mIsForeground = false;
    // 刷新卡片是否resume
    private boolean mIsResume = false;

    public AbsNewsCardView(Context context, @NonNull MultiChannel channelModel, @NonNull PrireRaPage prireRaPage) {
        super(context);
        mPositionId = channelModel.getPositionId();
        mPrireRaPage = prireRaPage;
        mMultiChannel = channelModel;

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

    // 卡片show
    public void show(boolean foreground) {
        // The card is marked resumed on every show, in foreground or not, so isCardResume can be
        // true while isCardForeground is false.
        mIsForeground = foreground;
        mIsResume = true;
    }

    // 卡片hide
    public void hide() {
        mIsResume = false;
        mIsForeground = false;
    }

    public void destroy() {

    }

    public void releaseCard() {

    }

    // 卡片创建时不立即加载数据
    public void onCardCreateNoLoad() {

    }

    @Deprecated
    public void create() {

    }

    public final boolean isCardForeground() {
        return mIsForeground;
    }

    public final boolean isCardResume() {
        return mIsResume;
    }

    @Deprecated
    public void resume() {}

    @Deprecated
    public void pause() {}

    public void setDarkMode(boolean darkMode) {

    }

    @Deprecated
    public void stop() {

    }

    /**
     * Returning false means the card does not consume the back press.
     */
    public boolean onBackPressed(boolean isAutoHidden) {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){

    }
}
