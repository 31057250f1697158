/*
 * Hosts an entry widget from an outside content provider inside a news list item. Binding fixes an
 * expected content position id, asks the card's entry widget manager for a widget, and then either
 * attaches the widget's view to the root frame and reports exposure, or hides the frame and
 * records a fill failure. Clicks from the widget come back through a listener that reports them
 * and, for kuaishou, opens a content page. Recycling empties the frame, stamps the recycle time
 * and hands the widget back to the manager.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.constants.EntryCpId;
import com.smart.system.infostream.databinding.PrireRaNewsEntryBinding;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsEntryBean;
import com.smart.system.infostream.ks.KsContentPageActivity;
import com.smart.system.infostream.ks.KsStartActivityUtils;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.entryWidget.IEntryElement;
import com.smart.system.infostream.widget.ViewUtils;

public class EntryPlaceHolder extends BaseViewHolder<NewsEntryBean> {
    /**
     * Last bound item, read by the click listener. Recycling does not clear it, so a later click
     * still sees the previous item.
     */
    private NewsEntryBean nNewsEntryBean;
    private final PrireRaNewsEntryBinding mBinding;
    @Nullable
    private IEntryElement mIEntryElement;
    private FrameLayout mRootView;

    public EntryPlaceHolder(Context context, @NonNull PrireRaNewsEntryBinding binding, MultiChannel multiChannel, NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), multiChannel, newsCardParams);
        mBinding = binding;
        mRootView = mBinding.rootView;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Hides and empties the frame before the widget goes back to the manager, so its view is
        // no longer attached here.
        mRootView.setVisibility(View.GONE);
        mRootView.removeAllViews();
        NewsEntryBean data = getItem();
        if (data != null) {
            // Stamps the recycle moment with the boot-relative clock. A successful bind sets it
            // back to 0, so a non-zero value marks an item whose widget view was released.
            data.setRecycledTime(SystemClock.elapsedRealtime());
            if (mIEntryElement != null) {
                mNewsCardParams.getNewsCardEntryWidgetManager().recycleEntryWidget(data, mIEntryElement);
            }
        }
    }

    @Override
    public void onBindViewHolder(NewsEntryBean newsEntryBean, int position) {
        super.onBindViewHolder(newsEntryBean, position);
        this.nNewsEntryBean = newsEntryBean;

        // Zero means no id yet. The channel supplies the next id, and storing it on the item keeps
        // the same id when the item is bound again after scrolling back.
        if (newsEntryBean.getExpectContentPosId() == 0) {
            newsEntryBean.setExpectContentPosId(mMultiChannel.getNextTTContentId());
        }

        mIEntryElement = mNewsCardParams.getNewsCardEntryWidgetManager().getEntryWidget(getContext(), newsEntryBean, newsEntryBean.getExpectContentPosId());
        View adView = null;
        // A widget whose getElement() is null counts as no widget and leads to the hidden branch.
        if (mIEntryElement != null && mIEntryElement.getElement() != null) {
            adView = mIEntryElement.getView();
        }

        if (adView != null) {
            newsEntryBean.setRecycledTime(0);
            newsEntryBean.setReadRenderItemViewType(mIEntryElement.getRealRenderItemViewType());
            // A view can have only one parent, and a reused widget view may still sit in another
            // one, so it is detached before being added.
            ViewUtils.removeFromParent(adView);
            mRootView.setVisibility(View.VISIBLE);
            mRootView.removeAllViews();
            // The width fills the frame, and the height is the widget's expected height for this
            // context.
            mRootView.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mIEntryElement.getExpectHeight(mContext)));
            // Every successful bind reports exposure twice, as a generic item exposure and as a
            // custom exposure event, and then the widget reports its own show.
            notifyItemExposure(null);
            notifyCustomEvent("exposure", null);
            mIEntryElement.reportShow();

            mIEntryElement.relayoutViews(mContext, itemView, adView, null);

            // Routes widget clicks to the listener below, which reads nNewsEntryBean as set at the
            // top of this method.
            mIEntryElement.setFeedClickListener(listener);
            refreshDebugMessage();
            // Touch interception reset is turned on for the chuanshanjia provider only and off for
            // every other provider.
            mBinding.rootView.setResetInterceptTouchEvent("chuanshanjia".equals(newsEntryBean.getEntryCp()));
        } else {
            mRootView.setVisibility(View.GONE);
            // Zero padding plus the hidden frame keeps a failed entry from taking visible space.
            itemView.setPadding(0, 0, 0, 0);
            PrireRaStatsUtils.info_content_fill_failed(newsEntryBean);
            // The toast appears only when debug logcat output is enabled; the failure stat is
            // always recorded.
            if (DebugLogUtil.isLogcatEnable()) {
                Toast.makeText(mContext, "没有入口填充", Toast.LENGTH_LONG).show();
            }
        }
    }

    private IEntryElement.OnEntryClickListener listener = new IEntryElement.OnEntryClickListener() {
        @Override
        public void handleFeedClick(@EntryCpId String entryCpId, final int entryViewType, final int itemPosition, View sourceView) {
            DebugLogUtil.d(TAG, "handleFeedClick entryCpId[%s], entryViewType[%d], itemPosition[%d], view:%s", entryCpId, entryViewType, itemPosition, sourceView);
            // Clicks are ignored before the first bind and when the context is not an Activity;
            // the kuaishou branch relies on this because it casts mContext to Activity.
            if (nNewsEntryBean != null && CommonUtils.isActivity(mContext)) {
                // Opens the kuaishou content page with the channel name, the real content position
                // id, the position id and the ad id in the extras. It then reports an itemView
                // click and marks the position as having jumped to another page.
                if ("kuaishou".equals(entryCpId)) {
                    KsStartActivityUtils.ActivityStartParam param = new KsStartActivityUtils.ActivityStartParam();
                    param.mActivity = (Activity) mContext;
                    param.mTargetActivityCls = KsContentPageActivity.class;
                    param.mSourceView = sourceView;
                    Bundle extraBundle = new Bundle();
                    extraBundle.putString("KEY_CHANNEL_NAME", mMultiChannel.getName());
                    extraBundle.putLong("KEY_KS_CONTENT_POS_ID", nNewsEntryBean.getRealContentPosId());
                    extraBundle.putString("KEY_POS_ID", mMultiChannel.getPositionId());
                    extraBundle.putString("KEY_AD_ID", mMultiChannel.getKsEntryAdId());
                    param.mExtraParams = extraBundle;

                    final int requestCode = 0;

                    KsStartActivityUtils.startActivityForResult(requestCode, param);

                    CustomMap clickMap = new CustomMap();
                    clickMap.putValue("click_area", "itemView");
                    notifyItemClick(clickMap);
                    InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                } else if ("chuanshanjia".equals(entryCpId)
                        || "douyin".equals(entryCpId)) {
                    CustomMap clickMap = new CustomMap();
                    clickMap.putValue("click_area", "itemView");
                    notifyItemClick(clickMap);
                    InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
                }
            }
        }

        @Override
        public void handleClickClose(String entryCpId) {
            if (nNewsEntryBean != null) {
                // Only a douyin close is reported, as a mis_like custom event; a close from any
                // other provider does nothing here.
                if ("douyin".equals(entryCpId)) {
                    notifyCustomEvent("mis_like", null);
                }
            }
        }
    };
}
