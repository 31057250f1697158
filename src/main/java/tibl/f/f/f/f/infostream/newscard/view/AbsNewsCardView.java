/*
 * Base RelativeLayout for a card tied to one channel and one page. It keeps the channel, the page
 * and the channel's position ID, and tracks two flags that show and hide switch. Subclasses
 * override the empty hooks for permissions, back presses, dark mode, loading-free creation,
 * destroy and release. The deprecated lifecycle methods do nothing here.
 */
package tibl.f.f.f.f.infostream.newscard.view;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.MultiChannel;

public abstract class AbsNewsCardView extends RelativeLayout {
    protected final PrireRaPage mPrireRaPage;
    protected final MultiChannel mMultiChannel;
    private final String mPositionId;

    private boolean mIsResume = false;
    private boolean mIsForeground = false;

    public AbsNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage page) {
        super(context);
        this.mMultiChannel = multiChannel;
        // The ID is read once here, so a later change on the channel object is not seen by
        // getPositionId.
        this.mPositionId = mMultiChannel.getPositionId();
        this.mPrireRaPage = page;
    }

    @NonNull
    public MultiChannel getMultiChannel() {
        return mMultiChannel;
    }

    @NonNull
    public final String getPositionId() {
        return this.mPositionId;
    }

    public PrireRaPage getPrireRaPage() {
        return mPrireRaPage;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public boolean onBackPressed(boolean hasWindowFocus) {
        // By default the back press is not consumed.
        return false;
    }

    /**
     * 显示到前台
     */
    public void show(boolean isFront) {
        // isFront may be false, which leaves a card that counts as resumed but not in the
        // foreground; hide always clears both flags.
        this.mIsForeground = isFront;
        this.mIsResume = true;
    }

    public void onCardCreateNoLoad(){
        
    }

    /**
     * 取消显示到前台的时候被调用
     */
    public void hide() {
        this.mIsResume = false;
        this.mIsForeground = false;
    }

    @Deprecated
    public void create() {
    }

    @Deprecated
    public void resume() {
    }

    @Deprecated
    public void pause() {
    }

    public void destroy() {
    }

    @Deprecated
    public void stop() {
    }

    public final boolean isCardForeground() {
        return mIsForeground;
    }

    public final boolean isCardResume() {
        return mIsResume;
    }

    public void setDarkMode(boolean isDarkMode) {
    }

    public void releaseCard() {
    }
}
