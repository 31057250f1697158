/*
 * Base card view: a RelativeLayout that keeps the channel and page it was built for, plus two
 * state flags. show marks the card resumed and records whether it is in the foreground. hide
 * clears both flags, and isCardResume and isCardForeground read them back. The other methods are
 * empty defaults, or return false, for subclasses to override.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.widget.RelativeLayout;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;

public abstract class AbsNewsCardView extends RelativeLayout {
    protected final PrireRaPage mPrireRaPage;
    protected final MultiChannel mMultiChannel;
    /**
     * Read once in the constructor. getPositionId returns this stored value and does not ask the
     * channel again.
     */
    private final String mPositionId;
    private boolean mIsResume = false;
    private boolean mIsForeground = false;

    public AbsNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context);
        mPositionId = multiChannel.getPositionId();
        mPrireRaPage = prireRaPage;
        mMultiChannel = multiChannel;
    }

    public void hide() {
        mIsForeground = false;
        mIsResume = false;
    }

    /**
     * Resumed is set to true whatever isForeground is, so a shown card can be resumed but not in
     * the foreground.
     */
    public void show(boolean isForeground) {
        mIsForeground = isForeground;
        mIsResume = true;
    }

    public final boolean isCardResume() {
        return mIsResume;
    }

    public final boolean isCardForeground() {
        return mIsForeground;
    }

    @NonNull
    public final String getPositionId() {
        return mPositionId;
    }

    @NonNull
    public MultiChannel getMultiChannel() {
        return mMultiChannel;
    }

    public PrireRaPage getPrireRaPage() {
        return mPrireRaPage;
    }

    public void destroy() {
    }

    @Deprecated
    public void create() {
    }

    @Deprecated
    public void pause() {
    }

    @Deprecated
    public void stop() {
    }

    @Deprecated
    public void resume() {
    }

    public void onCardCreateNoLoad() {
    }

    public void releaseCard() {

    }

    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
    }

    public boolean onBackPressed(boolean isAutoBack) {
        return false;
    }

    public void setDarkMode(boolean isDarkMode) {
    }

}
