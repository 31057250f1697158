/*
 * Wraps a video card widget from the DP SDK as an IEntryElement for the info stream.
 * loadEntryElement picks the card kind from the content position id and asks DPHolder to build it.
 * It stores the returned IDPElement unless destroy() has run in the meantime. getView, refresh and
 * reportShow then forward to that element and do nothing while it is absent. relayoutViews
 * restyles the SDK's card views, found by SDK resource ids, to match the stream's paddings and
 * title size. Two listener objects, one for multi-video cards and one for the single card, log SDK
 * events and send show, click and request statistics tagged with both position ids.
 */
package com.smart.system.infostream.tt;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPVideoCardListener;
import com.bytedance.sdk.dp.IDPVideoSingleCardListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.smart.system.infostream.stats.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.entity.IEntryElement;
import com.smart.system.infostream.entity.NewsEntry;
import com.smart.system.infostream.entity.TextSize;
import com.smart.system.infostream.newscard.cache.EntryElementCache;

import java.util.List;
import java.util.Map;

public class TTEntryElementImpl implements IEntryElement
{
	private static final String TAG = "TTEntryElementImpl";

	/**
	 * Content position id; it selects the card kind. When it matches none of the named kinds and
	 * is positive, it doubles as the card height passed to the SDK. Fixed for the life of the
	 * object.
	 */
	private final long ttContentPosID;
	/**
	 * Position id reported in every statistics event, and used to mark that the stream jumped to
	 * another page on click.
	 */
	private String              mPosId;
	/**
	 * Set only by a successful load that finishes before destroy(); null until then, and every
	 * forwarding method checks for null.
	 */
	private IDPElement          mIDPElement;
	private NewsEntry           ttNewsEntry;
	/**
	 * Timestamp stored and returned unchanged; its meaning is set by whoever calls setLastUseTime.
	 */
	private long                mLastUseTime;
	private boolean             mIsDestroyed = false;   // 避免异步的时候，组件已经被destroy

	public TTEntryElementImpl(String posId, long contentPosId)
	{
		ttContentPosID = contentPosId;
		mPosId = posId;
	}

	private boolean isDestroyed()
	{
		return mIsDestroyed;
	}

	@Override
	public void destroy()
	{
		// The flag is set before destroying the element, so a load still in flight sees it and
		// destroys its own result instead of storing it.
		mIsDestroyed = true;

		if (mIDPElement != null)
		{
			// Only the stored element is destroyed here; one still loading is handled in the load
			// callback.
			mIDPElement.destroy();
		}
	}

	@Override
	public Object getElement()
	{
		return mIDPElement;
	}

	@Override
	public int getExpectHeight(Context context)
	{
		// WRAP_CONTENT lets every other card kind size itself; only the single news card gets a
		// fixed reserve height of 280 dp, converted to pixels for this context.
		int expectHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		if(ttContentPosID == TTEntryContentId.VIDEO_SINGLE_CARD_4_NEWS)
		{
			// 精彩小视频，提前设置一个高度
			expectHeight = DeviceUtils.dp2px(context, 280);
		}
		return expectHeight;
	}

	@Override
	public long getLastUseTime()
	{
		return mLastUseTime;
	}

	@Override
	public NewsEntry getNewsEntry()
	{
		return ttNewsEntry;
	}

	@Override
	public View getView()
	{
		// Null until a load has delivered an element, so callers must handle a missing view.
		if(mIDPElement != null)
		{
			return mIDPElement.getView();
		}
		return null;
	}

	@Override
	public void loadEntryElement(Context context, EntryElementCache.LoadEntryCallback cb)
	{
		// Without a started SDK nothing is requested; the callback gets code -1 at once and no
		// element is stored.
		if(!DPSdk.isStartSuccess())
		{
			if (cb != null)
			{
				cb.onError(-1, "没有初始化完成");
			}
			return;
		}

		// Shared by every card kind below; it relays the result to cb and keeps the element for
		// later forwarding.
		IDPWidgetFactory.Callback listener = new IDPWidgetFactory.Callback()
		{
			@Override
			public void onError(int errorCode, String msg)
			{
				if(cb != null)
				{
					cb.onError(errorCode, msg);
				}
			}

			@Override
			public void onSuccess(IDPElement element)
			{
				if (cb != null)
				{
					// A success call with a null element is turned into error code 0 for the
					// caller and leaves mIDPElement untouched.
					if (element != null)
					{
						cb.onSuccess(element);
					}
					else
					{
						cb.onError(0, "load err");
					}
				}

				// The caller has already been handed the element at this point; only keeping it
				// here depends on whether destroy() ran while the request was pending.
				if(element != null)
				{
					if (!isDestroyed())
					{
						// 只有当组件没有被destroy时，才保存
						mIDPElement = element;
					}
					else
					{
						// Destroyed at once because no later destroy() call on this wrapper could
						// reach it.
						element.destroy();
					}
				}
			}
		};

		// The long id is narrowed to int for the switch; the default branch reuses this narrowed
		// value as the card height.
		int type = (int) ttContentPosID;
		switch (type)
		{
			// Both multi-video cards use the same params, with titles shown and the card listener
			// attached; they differ only in the DPHolder loader they call.
			case TTEntryContentId.VIDEO_CARD_24:
			{
				DPWidgetVideoCardParams videoCardParams = DPWidgetVideoCardParams.obtain()
						.hideTitle(false)
						.listener(mIDPVideoCardListenerImpl);
				DPHolder.getInstance().loadSmallVideoCard(videoCardParams, listener);
			}
			break;
			case TTEntryContentId.VIDEO_CARD_14:
			{
				DPWidgetVideoCardParams videoCardParams = DPWidgetVideoCardParams.obtain()
						.hideTitle(false)
						.listener(mIDPVideoCardListenerImpl);
				DPHolder.getInstance().loadVideoCard(videoCardParams, listener);
			}
			break;
			case TTEntryContentId.VIDEO_SINGLE_CARD_4_NEWS:  // 精彩小视频
			{
				// The single card shows its play button, title and bottom info, and reports
				// through the single-card listener.
				DPWidgetVideoSingleCardParams singleCardParams = DPWidgetVideoSingleCardParams.obtain()
						.hidePlay(false)
						.hideTitle(false)
						.hideBottomInfo(false)
						.listener(mIDPVideoSingleCardListenerImpl);
				DPHolder.getInstance().loadVideoSingleCard4News(singleCardParams, listener);
			}
			break;
			default:
			{
				// Any other positive id is taken as a height: an id such as 600 that matches no
				// named kind loads a custom card with cardHeight 600. For zero or negative ids
				// nothing is requested and cb is never called.
				if (type > 0)
				{
					// 自定义高度
					DebugLogUtil.d(TAG, "loadEntryElement 高度:%d", type);
					DPWidgetVideoCardParams videoCardParams = DPWidgetVideoCardParams.obtain()
							.hideTitle(false)
							.cardHeight(type)
							.listener(mIDPVideoCardListenerImpl);
					DPHolder.getInstance().loadCustomVideoCard(videoCardParams, listener);
				}
			}
			break;
		}
	}

	@Override
	public void refresh()
	{
		// Forwarded only once an element is stored; before that, refresh does nothing.
		if(mIDPElement != null)
		{
			mIDPElement.refresh();
		}
	}

	@Override
	public void relayoutViews(Context context, View topLayout, View contentView, TextSize textSize)
	{
		// Multi-video cards and any positive id get the card restyling; the single news card
		// branch below is reached only when this test fails.
		boolean relayout = ttContentPosID == TTEntryContentId.VIDEO_CARD_14
				|| ttContentPosID == TTEntryContentId.VIDEO_CARD_24
				|| ttContentPosID > 0;
		if(relayout)
		{
			// Outer padding is cleared so the card's own margins, set below, define the spacing.
			topLayout.setPadding(0, 0, 0, 0);
			Resources res = context.getResources();

			// The block runs once and holds no break, so it acts as a plain scope. Each view is
			// looked up by its SDK id and skipped if this layout lacks it.
			do
			{
				View titleLayout = contentView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_title_layout);
				if(titleLayout != null)
				{
					// Assumes the title layout's params are margin params; any other params type
					// would throw ClassCastException.
					ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
					titleLayoutParams.topMargin = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
					titleLayoutParams.leftMargin = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
					titleLayout.setLayoutParams(titleLayoutParams);
				}

				// 隐藏右上角的图标
				View dislikeView = contentView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_dislike);
				if(dislikeView != null)
				{
					dislikeView.setVisibility(View.GONE);
				}

				// 调整互动区域的位置
				View bottomContainer = contentView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_rv);
				if(bottomContainer != null)
				{
					ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
					// The interaction row gets the same bottom gap as the title's top gap, so the
					// card is padded evenly top and bottom.
					layoutParams.bottomMargin = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
					bottomContainer.setLayoutParams(layoutParams);
				}

				// 调整标题大小
				View title = contentView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_title_tv);
				if (title instanceof TextView)
				{
					TextView tvTitle = (TextView) title;
					// A caller-given TextSize with a size wins. Otherwise the stream's default
					// title dimension is applied in raw pixels, since getDimensionPixelSize
					// already returns pixels.
					if (textSize != null && textSize.size != null)
					{
						CommonUtils.setTextSize(tvTitle, textSize);
					}
					else
					{
						tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.smart_info_card_item_title_text_size));
					}
				}
			}
			while (false);
		}
		else if(TTEntryContentId.VIDEO_SINGLE_CARD_4_NEWS == ttContentPosID)
		{
			topLayout.setPadding(0, 0, 0, 0);
			Resources res = context.getResources();
			do
			{
				// Unlike the multi-video cards, spacing here goes on the outer layout as padding
				// on all four sides rather than on inner margins.
				int paddingTopOrBottom = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
				int paddingStartOrEnd = res.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
				topLayout.setPadding(paddingStartOrEnd, paddingTopOrBottom, paddingStartOrEnd, paddingTopOrBottom);

				// 调整标题大小
				View title = contentView.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_single_card_news_title);

				// 自定义标题
				if (title instanceof TextView)
				{
					TextView tv = (TextView) title;
					// A fallback title is filled in only when the SDK left the title empty, so any
					// text the SDK set is kept.
					if(TextUtils.isEmpty(tv.getText()))
					{
						tv.setText("精彩小视频>");
					}
					// Same size rule as the multi-video title: an explicit TextSize first, the
					// default pixel dimension otherwise.
					if (textSize != null && textSize.size != null)
					{
						CommonUtils.setTextSize(tv, textSize);
					}
					else
					{
						tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.smart_info_card_item_title_text_size));
					}
				}
			}
			while (false);
		}
	}

	@Override
	public void reportShow()
	{
		// Show reports reach the SDK only after a load stored an element; earlier calls are
		// dropped.
		if(mIDPElement != null)
		{
			mIDPElement.reportShow();
		}
	}

	/**
	 * Click handling is left to the SDK listeners below; the given listener is not stored.
	 */
	@Override
	public void setFeedClickListener(OnEntryClickListener listener)
	{

	}

	@Override
	public void setLastUseTime(long time)
	{
		mLastUseTime = time;
	}

	@Override
	public void setNewsEntry(NewsEntry newsEntry)
	{
		this.ttNewsEntry = newsEntry;
	}

	/**
	 * Listener for the multi-video and custom-height cards. Instance field initializers run before
	 * the constructor body, so it exists before any load. Each callback calls the default first,
	 * then logs with the content id. Only show, item click and request results also send
	 * statistics.
	 */
	private IDPVideoCardListener mIDPVideoCardListenerImpl = new IDPVideoCardListener()
	{
		@Override
		public void onDPClickAuthorName(Map<String, Object> map)
		{
			super.onDPClickAuthorName(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPClickAvatar(Map<String, Object> map)
		{
			super.onDPClickAvatar(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPClickComment(Map<String, Object> map)
		{
			super.onDPClickComment(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPClickLike(boolean b, Map<String, Object> map)
		{
			super.onDPClickLike(b, map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPClientShow(@Nullable Map<String, Object> map)
		{
			super.onDPClientShow(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + map);
			// Counts one show event per SDK client-show callback, tagged with both position ids.
			StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
					DataMap.get()
							.append("posId", mPosId)
							.append("contentPosId", ttContentPosID));
		}

		@Override
		public void onDPClose()
		{
			super.onDPClose();
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
		}

		@Override
		public void onDPItemClick(Map<String, Object> map)
		{
			super.onDPItemClick(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPItemClick id:" + ttContentPosID + ", " + map);

			// Marks this position as having left for another page before the click statistic is
			// sent.
			InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
			StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click",
					DataMap.get()
							.append("posId", mPosId)
							.append("contentPosId", ttContentPosID));
		}

		@Override
		public void onDPLSwipeEnter()
		{
			super.onDPLSwipeEnter();
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPLSwipeEnter id:" + ttContentPosID);
		}

		@Override
		public void onDPPageChange(int i)
		{
			super.onDPPageChange(i);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + i);
		}

		@Override
		public void onDPRefreshFinish()
		{
			super.onDPRefreshFinish();
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
		}

		@Override
		public void onDPReportResult(boolean b)
		{
			// This overload only calls the default and logs nothing; the two-argument overload
			// below logs the result.
			super.onDPReportResult(b);
		}

		@Override
		public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map)
		{
			super.onDPRequestFail(i, s, map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + i + ", " + s + ", " + map);
			// Request outcomes share one event name and are told apart by ret: 0 here, 1 in
			// onDPRequestSuccess.
			StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
					DataMap.get()
							.append("posId", mPosId)
							.append("contentPosId", ttContentPosID)
							.append("ret", "0"));
		}

		@Override
		public void onDPRequestStart(@Nullable Map<String, Object> map)
		{
			super.onDPRequestStart(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPRequestSuccess(List<Map<String, Object>> list)
		{
			super.onDPRequestSuccess(list);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + list);
			StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
					DataMap.get()
							.append("posId", mPosId)
							.append("contentPosId", ttContentPosID)
							.append("ret", "1"));
		}

		@Override
		public void onDPVideoCompletion(Map<String, Object> map)
		{
			super.onDPVideoCompletion(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPVideoContinue(Map<String, Object> map)
		{
			super.onDPVideoContinue(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPVideoOver(Map<String, Object> map)
		{
			super.onDPVideoOver(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPVideoPause(Map<String, Object> map)
		{
			super.onDPVideoPause(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPVideoPlay(Map<String, Object> map)
		{
			super.onDPVideoPlay(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPReportResult(boolean b, Map<String, Object> map)
		{
			super.onDPReportResult(b, map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + b + ", " + map);
		}

		@Override
		public void onDPPageChange(int i, Map<String, Object> map)
		{
			super.onDPPageChange(i, map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + i + ", " + map);
		}
	};

	/**
	 * Listener for the single news card. Its callbacks mirror the multi-card listener, with
	 * onDPClick taking the place of item click.
	 */
	private IDPVideoSingleCardListener mIDPVideoSingleCardListenerImpl = new IDPVideoSingleCardListener()
	{
		@Override
		public void onDPClick(Map<String, Object> map)
		{
			super.onDPClick(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClick id:" + ttContentPosID + ", " + map);

			// Same jump flag and click statistic as onDPItemClick on the multi-card listener.
			InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
			StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click",
					DataMap.get()
							.append("posId", mPosId)
							.append("contentPosId", ttContentPosID));
		}

		@Override
		public void onDPClickAuthorName(Map<String, Object> map)
		{
			super.onDPClickAuthorName(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPClickAvatar(Map<String, Object> map)
		{
			super.onDPClickAvatar(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPClickComment(Map<String, Object> map)
		{
			super.onDPClickComment(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPClickLike(boolean b, Map<String, Object> map)
		{
			super.onDPClickLike(b, map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPClientShow(@Nullable Map<String, Object> map)
		{
			super.onDPClientShow(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + map);
			StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show",
					DataMap.get()
							.append("posId", mPosId)
							.append("contentPosId", ttContentPosID));
		}

		@Override
		public void onDPClose()
		{
			super.onDPClose();
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
		}

		@Override
		public void onDPPageChange(int i)
		{
			super.onDPPageChange(i);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + i);
		}

		@Override
		public void onDPRefreshFinish()
		{
			super.onDPRefreshFinish();
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
		}

		@Override
		public void onDPReportResult(boolean b)
		{
			super.onDPReportResult(b);
		}

		@Override
		public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map)
		{
			super.onDPRequestFail(i, s, map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", " + i + ", " + s + ", " + map);
			// Failed single-card requests are reported with ret 0, matching the multi-card
			// listener.
			StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
					DataMap.get()
							.append("posId", mPosId)
							.append("contentPosId", ttContentPosID)
							.append("ret", "0"));
		}

		@Override
		public void onDPRequestStart(@Nullable Map<String, Object> map)
		{
			super.onDPRequestStart(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPRequestSuccess(List<Map<String, Object>> list)
		{
			super.onDPRequestSuccess(list);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", " + list);
			// Success counterpart with ret 1, under the same event name as failures.
			StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req",
					DataMap.get()
							.append("posId", mPosId)
							.append("contentPosId", ttContentPosID)
							.append("ret", "1"));
		}

		@Override
		public void onDPVideoCompletion(Map<String, Object> map)
		{
			super.onDPVideoCompletion(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPVideoContinue(Map<String, Object> map)
		{
			super.onDPVideoContinue(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPVideoOver(Map<String, Object> map)
		{
			super.onDPVideoOver(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPVideoPause(Map<String, Object> map)
		{
			super.onDPVideoPause(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPVideoPlay(Map<String, Object> map)
		{
			super.onDPVideoPlay(map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", " + map);
		}

		@Override
		public void onDPReportResult(boolean b, Map<String, Object> map)
		{
			super.onDPReportResult(b, map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", " + b + ", " + map);
		}

		@Override
		public void onDPPageChange(int i, Map<String, Object> map)
		{
			super.onDPPageChange(i, map);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + i + ", " + map);
		}
	};
}
