/*
 * Base view for a channel card. It holds the channel and page it was built for, plus the channel's
 * position id read once at construction. It tracks two flags: shown (show sets it, hide clears it)
 * and foreground. The lifecycle methods default to no-ops for subclasses to override, and
 * onBackPressed defaults to not consuming the press.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.widget.RelativeLayout;

import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.entity.MultiChannel;

/**
 * 频道卡片View
 */

public abstract class AbsNewsCardView extends RelativeLayout {

    @NonNull
    protected final MultiChannel mMultiChannel;
    /**
     * 资讯container
     */
    protected final PrireRaPage mPrireRaPage;
    /**
     * 频道唯一标识
     */
    private final String mPositionId;

    /**
     * True from show until hide, whatever the foreground flag is.
     */
    private boolean mIsResume = false;

    /**
     * 是否处于前台
     */
    private boolean mIsForeground = false;

    public AbsNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context);
        // Read once here, so a later change to the channel's position id does not reach
        // getPositionId.
        mPositionId = multiChannel.getPositionId();
        mPrireRaPage = prireRaPage;
        mMultiChannel = multiChannel;
    }

    @NonNull
    public MultiChannel getMultiChannel() {
        return mMultiChannel;
    }

    /**
     * 频道唯一标识
     */
    @NonNull
    public final String getPositionId() {
        return mPositionId;
    }

    /**
     * 资讯container
     */
    public PrireRaPage getPrireRaPage() {
        return mPrireRaPage;
    }

    public void setDarkMode(boolean isDayMode) {}

    /**
     * Clears both flags, so a hidden card counts as neither shown nor in the foreground.
     */
    public void hide() {
        mIsResume = false;
        mIsForeground = false;
    }

    public final boolean isCardForeground() {
        return mIsForeground;
    }

    /**
     * 前后台显示都为true
     */
    public final boolean isCardResume() {
        return mIsResume;
    }

    /**
     * Always marks the card as shown. The argument decides only whether it also counts as
     * foreground.
     */
    public void show(boolean isForeground) {
        mIsForeground = isForeground;
        mIsResume = true;
    }

    public void onCardCreateNoLoad() {}

    @Deprecated
    public void create() {}

    @Deprecated
    public void resume() {}

    @Deprecated
    public void pause() {}

    @Deprecated
    public void stop() {}

    public void destroy() {}

    public void  releaseCard(){}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    /**
     * By default the press is not consumed.
     */
    public boolean onBackPressed(boolean mCanBack) {
        return false;
    }
}
