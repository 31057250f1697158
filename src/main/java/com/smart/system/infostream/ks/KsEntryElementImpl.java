/*
 * Adapts the SDK entry element for one content position to the app's IEntryElement contract.
 * loadEntryElement asks the SDK load manager for the element and reports the outcome through the
 * cache callback. Once the element is loaded, getView builds the entry view once and registers
 * this object as its feed-click listener. That listener forwards clicks to whatever was set
 * through setFeedClickListener. The news entry and last-use time are only stored for callers, and
 * destroy and reportShow do nothing.
 */
package com.smart.system.infostream.ks;

import android.content.Context;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.ct.entry.view.EntryScrollView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.smart.system.commonlib.DensityUtils;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.IEntryElement;
import com.smart.system.infostream.entity.NewsEntry;
import com.smart.system.infostream.entity.TextSize;
import com.smart.system.infostream.newscard.cache.EntryElementCache;

/**
 * 快手的Entry(瀑布流)
 */
public class KsEntryElementImpl  implements KsEntryElement.OnFeedClickListener, IEntryElement{
    private static final String TAG = "tester_KsEntryElementImpl";
    /**
     * Content position id used to build the KsScene on every load.
     */
    private long mContentPosID;
    /**
     * Timestamp set through setLastUseTime; this class only stores and returns it.
     */
    private long mLastUseTime;
    private NewsEntry mEntryBean;

    private OnEntryClickListener mOnEntryClickListener;

    private KsEntryElement mKsEntryElement;
    /**
     * Entry view cached by getView so it is built only once per instance.
     */
    private View view;

    public KsEntryElementImpl(long ksContentPosId) {
        this.mContentPosID = ksContentPosId;
    }

    @Override
    public Object getElement() {
        return mKsEntryElement;
    }

    @Override
    public long getLastUseTime() {
        return mLastUseTime;
    }

    @Override
    public NewsEntry getNewsEntry() {
        return mEntryBean;
    }

    @Override
    public View getView() {
        // Needs a loaded element. The view is created on the first call with the application
        // context and reused afterwards, even across refresh calls.
        if (view == null) {
            Context appCtx = PrireRaStream.getAppCtx();
            view = mKsEntryElement.getEntryView(appCtx, this);
        }
        DebugLogUtil.d(TAG, "getView %s", view);
        return view;
    }

    /**
     * 视频列表item的点击回调，转发给 mOnEntryClickListener
     *
     * @param entrance 入口参数，详细解释可参考 KsEntryElement.EntranceType 定义
     * @param index    点击item所在的位置
     * @param data     被点击的view
     */
    @Override
    public void handleFeedClick(@KsEntryElement.EntranceType int entrance, int index, View data) {
        DebugLogUtil.d(TAG, "handleFeedClick");
        // Clicks are dropped when no listener has been set.
        if (mOnEntryClickListener != null) {
            mOnEntryClickListener.handleFeedClick(entrance, index, data);
        }
    }

    @Override
    public void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback cb) {
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
        // Without a load manager the failure is reported at once with code 0, the same code used
        // for a null element.
        if (ksLoadManager == null) {
            DebugLogUtil.d(TAG, "loadEntryElement. ksLoadManager is null");
            cb.onError(0, "load err");
            return;
        }
        KsScene scene = new KsScene.Builder(mContentPosID).build();
        DebugLogUtil.d(TAG, "loadEntryElement <start>. %s", mContentPosID);
        ksLoadManager.loadEntryElement(scene, new KsLoadManager.EntryElementListener<KsEntryElement>()
        {
            @Override
            public void onError(int code, String msg) {
                DebugLogUtil.d(TAG, "loadEntryElement <end>.onError %d, %s", code, msg);
                cb.onError(code, msg);
            }

            @Override
            public void onEntryLoad(@Nullable KsEntryElement ksEntryElement) {
                DebugLogUtil.d(TAG, "loadEntryElement <end>.onEntryLoad %s", ksEntryElement);
                // The element may be null here; that is reported as an error with code 0.
                mKsEntryElement = ksEntryElement;
                if (ksEntryElement == null) {
                    cb.onError(0, "load err");
                    return;
                }
                // Success carries no payload; the loaded element is reachable through getElement.
                cb.onSuccess(null);
            }
        });
    }

    @Override
    public void refresh() {
        if (mKsEntryElement != null) {
            mKsEntryElement.refresh();
        }
    }

    @Override
    public void relayoutViews(Context context, View parentView, View iconView, TextSize type) {
        // Only the SDK's scrolling entry view is adjusted: left padding comes from the card
        // dimension, top and bottom become 12 dp, and right padding is kept.
        if (iconView instanceof EntryScrollView) {
            int padding = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
            int paddingTopOrBottom = DensityUtils.dp2px(context,12);

            iconView.setPadding(padding,paddingTopOrBottom,iconView.getPaddingRight(),paddingTopOrBottom);
        }
    }

    @Override
    public void setFeedClickListener(OnEntryClickListener listener) {
        mOnEntryClickListener = listener;
    }

    @Override
    public void setLastUseTime(long lastUseTime) {
        this.mLastUseTime = lastUseTime;
    }

    @Override
    public void setNewsEntry(NewsEntry entry) {
        mEntryBean = entry;
    }

    @Override
    public int getExpectHeight(Context context) {
        // Lets the parent wrap the entry's content rather than reserving a fixed height.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void reportShow() {
    }
}
