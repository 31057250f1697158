/*
 * Base view for one feed card. It keeps the card's position id, channel and owning page, and
 * tracks two flags. show() sets the resumed flag and records whether the card is in the
 * foreground, and hide() clears both. Subclasses override the empty lifecycle hooks and read the
 * flags through the final getters.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.widget.RelativeLayout;

import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;

public abstract class AbsNewsCardView extends RelativeLayout {

    /**
     * Copied once from the channel at construction, and getPositionId returns this copy without
     * asking the channel again.
     */
    private final String mPositionId;
    private boolean mIsResume = false;
    private boolean mIsForeground = false;
    protected final MultiChannel mMultiChannel;
    protected final PrireRaPage mPrireRaPage;

    public AbsNewsCardView(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage) {
        super(context);
        mPositionId = channel.getPositionId();
        mPrireRaPage = prireRaPage;
        mMultiChannel = channel;
    }
    /**
     * 创建卡片，可执行UI操作
     * @deprecated 弃用此方法。建议使用{@link #onCardCreateNoLoad() }代替。
     */
    @Deprecated
    public void create(){}


    /**
     * 卡片create操作
     *
     * 此处不应该加载卡片数据，请参考框架的加载策略
     * <br/>
     * 弃用create和resume操作，使用当前能力处理逻辑
     */
    public void onCardCreateNoLoad(){}


    /**
     * Any call marks the card resumed, whether the argument is true or false. The argument decides
     * only the foreground flag, so show(false) leaves the card resumed but in the background.
     */
    public void show(boolean show){
        mIsForeground = show;
        mIsResume = true;
    }

    public void hide(){
        mIsResume = false;
        mIsForeground = false;
    }


    @Deprecated
    public void resume() {
    }

    @Deprecated
    public void pause(){
    }
    @Deprecated
    public void stop(){}

    /**
     *
     * 清理卡片，清理数据、内存、各种资源条目
     *
     */
    public void releaseCard(){}


    public void setDarkMode(boolean isDarkMode) {
    }

    public void destroy() {
    }


    /**
     * Returns false by default and ignores isHeadline. Subclasses that handle the back key return
     * their own result.
     */
    public boolean onBackPressed(boolean isHeadline){

        return false;
    }


    /**
     * 获取卡片当前前后台状态
     *
     * @return true：在前台显示，false：在后台
     */
    public final boolean isCardForeground() {
        return mIsForeground;
    }

    /**
     * 获取卡片运行状态
     *
     * @return true：在加载数据，false：结束加载
     */
    public final boolean isCardResume(){
        return mIsResume;
    }


    @NonNull
    public MultiChannel getMultiChannel() {
        return mMultiChannel;
    }

    @NonNull
    public final String getPositionId(){
        return mPositionId;
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * 获取当前pager对象
     */
    public PrireRaPage getPrireRaPage(){

        return mPrireRaPage;
    }

}
