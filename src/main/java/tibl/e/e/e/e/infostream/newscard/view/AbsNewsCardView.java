/*
 * Base view for a news card page. It records the channel and the owning page and keeps two flags
 * that show and hide set. show marks the card resumed and stores whether it is in the foreground,
 * and hide clears both flags. The remaining lifecycle, back-key, dark-mode and permission hooks
 * are empty or return false, for subclasses to override.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.entity.MultiChannel;

public abstract class AbsNewsCardView extends RelativeLayout {
    /**
     * Both flags start false, so a card reports neither resumed nor foreground until show is first
     * called.
     */
    private boolean mIsResume = false;
    private boolean mIsForeground = false;
    /**
     * Read once from the channel at construction, so it stays fixed for the view's life even if
     * the channel object changes.
     */
    private final String mPositionId;

    //创建该view所在的资讯页面
    protected final PrireRaPage mPrireRaPage;
    protected final MultiChannel mMultiChannel;

    public AbsNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull PrireRaPage prireRaPage) {
        super(context);
        mPositionId = multiChannel.getPositionId();
        mPrireRaPage = prireRaPage;
        mMultiChannel = multiChannel;
    }

    /**
     * @return 创建该view的栏目
     */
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
     * 隐藏该view
     */
    public void hide() {
        // Subclasses that override this must call super, or isCardResume and isCardForeground stay
        // true after hiding.
        mIsResume = false;
        mIsForeground = false;
    }

    /**
     * @return 是否是前台显示
     */
    public final boolean isCardForeground() {
        return mIsForeground;
    }

    // 是否处于resume状态
    public final boolean isCardResume() {
        return mIsResume;
    }

    /**
     * 显示该view
     */
    public void show(boolean isForeground) {
        // Resume is always set true, while foreground follows the argument: show(false) gives a
        // resumed card that is not foreground.
        mIsForeground = isForeground;
        mIsResume = true;
    }

    /**
     * cardView首次创建完成
     */
    @Deprecated
    public void create() {

    }

    /**
     * 数据等销毁
     */
    public void destroy() {

    }

    /**
     * cardView首次创建完成, 但不会立即获取数据
     */
    public void onCardCreateNoLoad() {

    }

    /**
     * 数据等释放
     */
    public void releaseCard() {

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

    public void setDarkMode(boolean darkMode) {

    }

    public boolean onBackPressed(boolean key) {
        // Returning false reports that the back press was not handled here.
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

}
