/*
 * A card page that adds the novel fragment from NovelSDK into itself, using its own generated id
 * as the container, once show has been called and the view is attached. show and
 * onAttachedToWindow both try, so the add happens on whichever comes second, and
 * mNovelFragmentAttached stops a second add. Without a FragmentActivity context nothing is added,
 * and later calls try again.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.novel.pangolin.NovelSDK;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.widget.ViewUtils;

public class TTNovelCardView extends AbsNewsCardView {
    public static final String TAG = "TTNovelCardView";
    private ChannelBean mChannelResp;
    /**
     * Set right after the transaction is committed and never reset.
     */
    private boolean mNovelFragmentAttached = false;
    private boolean mShowCalled = false;

    public TTNovelCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);

        mChannelResp = multiChannel.getFirstChannel();
        // The fragment transaction adds into the container with this id, so it must be set before
        // any attempt.
        setId(ViewUtils.generateViewId());
        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());
    }

    private void createTTNewsIfNeed() {
        if (!mShowCalled) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed show not called");
            return;
        }

        if(mNovelFragmentAttached){
            DebugLogUtil.d(TAG, "createTTNewsIfNeed mNovelFragmentAttached");
            return;
        }

        if (!isAttachedToWindow()) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed view is not AttachedToWindow");
            return;
        }

        // The commit is scheduled rather than run at once. commitAllowingStateLoss lets it go
        // ahead even after the activity's state has been saved.
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getSupportFragmentManager()
                    .beginTransaction()
                    .add(getId(), NovelSDK.INSTANCE.getNovelFragment(), "novel")
                    .commitAllowingStateLoss();
            mNovelFragmentAttached = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow " + getId());

        createTTNewsIfNeed();
    }

    @Override
    public void show(boolean fromUser) {
        super.show(fromUser);

        mShowCalled = true;
        createTTNewsIfNeed();
    }
}
