/*
 * A card that adds the novel SDK fragment into itself, once. show and onAttachedToWindow both call
 * createTTNewsIfNeed, which adds the fragment only after show has been called, only while the view
 * is attached, and only in a FragmentActivity. This view's generated id serves as the fragment
 * container.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.novel.pangolin.NovelSDK;

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.app.news.feed.sdk.infostream.widget.ViewUtils;

public class TTNovelCardView extends AbsNewsCardView {

    private ChannelBean mChannelResp;

    public static final String TAG = "TTNovelCardView";
    private boolean mShowCalled = false;
    private boolean mNovelFragmentAttached = false;

    public TTNovelCardView(Context context, MultiChannel multiChannel, PrireRaPage ctrlNewsCardPager) {
        super(context, multiChannel, ctrlNewsCardPager);

        mChannelResp = multiChannel.getFirstChannel();

        // The fragment is added into the container with this id, so the id must be unique within
        // the activity's view tree.
        setId(ViewUtils.generateViewId());

        DebugLogUtil.d(TAG, "TTNewsCardView view id:" + getId());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        DebugLogUtil.d(TAG, "onAttachedToWindow "+getId());
        createTTNewsIfNeed();
    }

    private void createTTNewsIfNeed() {
        if (mShowCalled == false) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed show not called");
            return;
        }

        if (mNovelFragmentAttached) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed mNovelFragmentAttached");
            return;
        }

        if (isAttachedToWindow() == false) {
            DebugLogUtil.d(TAG, "createTTNewsIfNeed view is not AttachedToWindow");
            // 未依附到Window，show不能保证在onAttachToWindow之前调用
            // 例如列表滚动
            return;
        }
        // In another kind of context, nothing is added and the flag stays false, so every later
        // call checks again and adds nothing.
        if (getContext() instanceof FragmentActivity) {
            // 加载小说界面
            ((FragmentActivity)getContext()).getSupportFragmentManager().beginTransaction().add(getId(), NovelSDK.INSTANCE.getNovelFragment(),"novel").commitAllowingStateLoss();
            // Set right after the asynchronous commit, so a second call before the transaction
            // runs does not add another fragment.
            mNovelFragmentAttached = true;
        }
    }

    @Override
    public void show(boolean foreground) {
        super.show(foreground);
        mShowCalled = true;
        createTTNewsIfNeed();

    }
}
