/*
 * Wraps one embedded video card from the content SDK as an IEntryElement for the info stream.
 * loadEntryElement picks a card kind from ttContentPosID (-1 single video, -14 video card, -24
 * small video card, any positive value a custom card that many dp high). It hands DPHolder the
 * matching params plus one of two listeners, and keeps the returned IDPElement unless destroy()
 * ran first. The listeners log SDK events and send show, click and request-result stats tagged
 * with mPosId and ttContentPosID. relayoutViews later adjusts padding, margins and title text size
 * inside the SDK's view for the same card kinds.
 */
package ticl.h.h.h.h.a.infostream.tt;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPVideoCardListener;
import com.bytedance.sdk.dp.IDPVideoSingleCardListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.List;
import java.util.Map;

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.feed.sdk.lib.core.app.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.a.infostream.entity.IEntryElement;
import ticl.h.h.h.h.a.infostream.entity.NewsEntry;
import ticl.h.h.h.h.a.infostream.entity.TextSize;
import ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache.EntryElementCache;
import ticl.vendor.lib.news.sdk.infostream.stats.DataMap;
import ticl.vendor.lib.news.sdk.infostream.stats.StatsAgent;
import ticl.feed.sdk.lib.core.infostream.R;

/**
 * 头条入口封装
 */
public class TTEntryElementImpl implements IEntryElement {

    private final static String TAG = "TTEntryElementImpl";
	/**媒体广告位Id*/
    private String mPosId;

	/**
	 * Card selector: -1, -14, -24 or a positive height in dp. The same value drives
	 * loadEntryElement, getExpectHeight and relayoutViews, and is attached to every stats event.
	 */
	private final long ttContentPosID;
	/**
	 * Null until a load succeeds on an element that was not yet destroyed. getView, refresh,
	 * reportShow and destroy all check it for null, so calls made before loading return null or do
	 * nothing.
	 */
	private IDPElement mIDPElement;
	/**
	 * Set by destroy() and read in the load callback, so a widget that arrives after destroy() is
	 * destroyed at once instead of being kept.
	 */
	private boolean mIsDestroyed = false;
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private long mLastUseTime;
	/**
	 * Held for the caller through getNewsEntry and setNewsEntry; loading and layout never use it.
	 */
	private NewsEntry ttNewsEntry;

	/**
	 * posId is the placement id used in stats and in the jump-page flag. ttContentPosID is final,
	 * so one instance always loads the same card kind.
	 */
	public TTEntryElementImpl(String posId, long ttContentPosID) {
		this.ttContentPosID = ttContentPosID;
		mPosId = posId;
	}

	@Override
	public NewsEntry getNewsEntry() {
		return ttNewsEntry;
	}

	@Override
	public void setNewsEntry(NewsEntry entry) {
		ttNewsEntry = entry;
	}

	@Override
	public Object getElement() {
		return mIDPElement;
	}

	@Override
	public View getView() {
		if (mIDPElement != null) {
			return mIDPElement.getView();
		}
		return null;
	}

	@Override
	public void setLastUseTime(long time) {
		mLastUseTime = time;
	}

	@Override
	public long getLastUseTime() {
		return mLastUseTime;
	}

	@Override
	public void refresh() {
		// refresh and reportShow are no-ops until a loaded element has been stored.
		if (mIDPElement != null) {
			mIDPElement.refresh();
		}
	}

	@Override
	public void reportShow() {
		if (mIDPElement != null) {
			mIDPElement.reportShow();
		}
	}

	@Override
	public void destroy() {
		// The flag is set before the current element is destroyed, so a load still pending also
		// ends in destroy rather than being assigned to mIDPElement.
		mIsDestroyed = true;
		if (mIDPElement != null) {
			mIDPElement.destroy();
		}
	}

	private boolean isDestroyed() {
		return mIsDestroyed;
	}

	@Override
	public int getExpectHeight(Context context) {
		// Single-video cards (-1) get a fixed height of 240 dp converted to pixels by
		// DeviceUtils.dp2px. Every other selector returns WRAP_CONTENT.
		if (ttContentPosID == -1) {
			return DeviceUtils.dp2px(context, 240);
		} else {
			return ViewGroup.LayoutParams.WRAP_CONTENT;
		}
	}

	// 头条sdk 视频
	private IDPVideoCardListener mIDPVideoCardListenerImpl = new IDPVideoCardListener(){

		// Listener shared by the -14, -24 and positive-height cards. Most callbacks only call
		// super and log. Only client show, item click and request success or failure also send
		// stats.
		@Override
		public void onDPClickAuthorName(Map<String, Object> data) {
			super.onDPClickAuthorName(data);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + data);
		}

		@Override
		public void onDPClickAvatar(Map<String, Object> data) {
			super.onDPClickAvatar(data);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + data);
		}

		@Override
		public void onDPClickComment(Map<String, Object> data) {
			super.onDPClickComment(data);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + data);
		}

		@Override
		public void onDPClickLike(boolean like, Map<String, Object> data) {
			super.onDPClickLike(like, data);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + data);
		}

		@Override
		public void onDPClientShow(@Nullable Map<String, Object> data) {
			super.onDPClientShow(data);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + data);
			// Sends one show event per onDPClientShow call, keyed by placement id and card
			// selector.
			StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show", DataMap.get()
					.append("posId", mPosId)
					.append("contentPosId", ttContentPosID));
		}

		@Override
		public void onDPClose() {
			super.onDPClose();
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
		}

		@Override
		public void onDPItemClick(Map<String, Object> data) {
			super.onDPItemClick(data);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPItemClick id:" + ttContentPosID + ", " + data);
			// Marks this placement as having opened another page before sending the click stat;
			// InfoStreamManager keeps that flag per mPosId.
			InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
			StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click", DataMap.get()
					.append("posId", mPosId)
					.append("contentPosId", ttContentPosID));
		}

		@Override
		public void onDPLSwipeEnter() {
			super.onDPLSwipeEnter();
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPLSwipeEnter id:" + ttContentPosID);
		}

		@Override
		public void onDPPageChange(int i) {
			super.onDPPageChange(i);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + i);
		}

		@Override
		public void onDPRefreshFinish() {
			super.onDPRefreshFinish();
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
		}

		@Override
		public void onDPReportResult(boolean success) {
			// Only calls super; the two-argument onDPReportResult further down is the one that
			// logs.
			super.onDPReportResult(success);
		}

		@Override
		public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> data) {
			super.onDPRequestFail(code, msg, data);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", "  + code + ", " + msg + ", " + data);
			// Request results share one event name and differ only in ret: "0" for failure here,
			// "1" in onDPRequestSuccess.
			StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req", DataMap.get()
					.append("posId", mPosId)
					.append("contentPosId", ttContentPosID)
					.append("ret", "0"));
		}

		@Override
		public void onDPRequestStart(@Nullable Map<String, Object> data) {
			super.onDPRequestStart(data);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", "  + data);
		}

		@Override
		public void onDPRequestSuccess(List<Map<String, Object>> dataList) {
			super.onDPRequestSuccess(dataList);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", "  + dataList);
			// Success counterpart of the failure event with ret "1"; the contents of dataList go
			// only to the log, not to stats.
			StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req", DataMap.get()
					.append("posId", mPosId)
					.append("contentPosId", ttContentPosID)
					.append("ret", "1"));
		}

		@Override
		public void onDPVideoCompletion(Map<String, Object> data) {
			super.onDPVideoCompletion(data);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", "  + data);
		}

		@Override
		public void onDPVideoContinue(Map<String, Object> data) {
			super.onDPVideoContinue(data);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", "  + data);
		}

		@Override
		public void onDPVideoOver(Map<String, Object> data) {
			super.onDPVideoOver(data);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", "  + data);
		}

		@Override
		public void onDPVideoPause(Map<String, Object> data) {
			super.onDPVideoPause(data);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", "  + data);
		}

		@Override
		public void onDPVideoPlay(Map<String, Object> data) {
			super.onDPVideoPlay(data);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", "  + data);
		}

		@Override
		public void onDPReportResult(boolean success, Map<String, Object> data) {
			super.onDPReportResult(success, data);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", "  + success + ", " + data);
		}

		@Override
		public void onDPPageChange(int i, Map<String, Object> data) {
			super.onDPPageChange(i, data);
			DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", "  + i + ", " + data);
		}
	};

	// 头条sdk 单视频
	private IDPVideoSingleCardListener mIDPVideoSingleCardListenerImpl = new IDPVideoSingleCardListener(){

	    // Listener for the single-video card (-1). This listener has no item-click callback, so
	    // onDPClick sets the jump flag and sends the click stat instead. Its show and request
	    // stats otherwise match the video-card listener.
	    @Override
	    public void onDPClick(Map<String, Object> data) {
	        super.onDPClick(data);
	        DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClick id:" + ttContentPosID + ", " + data);
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_click", DataMap.get()
                    .append("posId", mPosId)
                    .append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPClickAuthorName(Map<String, Object> data) {
            super.onDPClickAuthorName(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAuthorName id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClickAvatar(Map<String, Object> data) {
            super.onDPClickAvatar(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickAvatar id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClickComment(Map<String, Object> data) {
            super.onDPClickComment(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickComment id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClickLike(boolean like, Map<String, Object> data) {
            super.onDPClickLike(like, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClickLike id:" + ttContentPosID + ", " + data);
        }

        @Override
        public void onDPClientShow(@Nullable Map<String, Object> data) {
            super.onDPClientShow(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClientShow id:" + ttContentPosID + ", " + data);
			// Same show event as the video-card listener, so both card kinds are counted under one
			// event name.
			StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_show", DataMap.get()
					.append("posId", mPosId)
					.append("contentPosId", ttContentPosID));
        }

        @Override
        public void onDPClose() {
            super.onDPClose();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPClose id:" + ttContentPosID);
        }

        @Override
        public void onDPPageChange(int i) {
            super.onDPPageChange(i);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", " + i);
        }

        @Override
        public void onDPRefreshFinish() {
            super.onDPRefreshFinish();
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRefreshFinish id:" + ttContentPosID);
        }

        @Override
        public void onDPReportResult(boolean success) {
            super.onDPReportResult(success);
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> data) {
            super.onDPRequestFail(code, msg, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestFail id:" + ttContentPosID + ", "  + code + ", " + msg + ", " + data);
			// Same ret "0"/"1" scheme as the video-card listener, so both card kinds land in one
			// request statistic.
			StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req", DataMap.get()
					.append("posId", mPosId)
					.append("contentPosId", ttContentPosID)
					.append("ret", "0"));
        }

        @Override
        public void onDPRequestStart(@Nullable Map<String, Object> data) {
            super.onDPRequestStart(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestStart id:" + ttContentPosID + ", "  + data);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> dataList) {
            super.onDPRequestSuccess(dataList);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPRequestSuccess id:" + ttContentPosID + ", "  + dataList);
			StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_entry_req", DataMap.get()
					.append("posId", mPosId)
					.append("contentPosId", ttContentPosID)
					.append("ret", "1"));
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> data) {
            super.onDPVideoCompletion(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoCompletion id:" + ttContentPosID + ", "  + data);
        }

        @Override
        public void onDPVideoContinue(Map<String, Object> data) {
            super.onDPVideoContinue(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoContinue id:" + ttContentPosID + ", "  + data);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> data) {
            super.onDPVideoOver(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoOver id:" + ttContentPosID + ", "  + data);
        }

        @Override
        public void onDPVideoPause(Map<String, Object> data) {
            super.onDPVideoPause(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPause id:" + ttContentPosID + ", "  + data);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> data) {
            super.onDPVideoPlay(data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPVideoPlay id:" + ttContentPosID + ", "  + data);
        }

        @Override
        public void onDPReportResult(boolean success, Map<String, Object> data) {
            super.onDPReportResult(success, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPReportResult id:" + ttContentPosID + ", "  + success + ", " + data);
        }

        @Override
        public void onDPPageChange(int i, Map<String, Object> data) {
            super.onDPPageChange(i, data);
            DebugLogUtil.d(TAG, "IDPVideoCardListener.onDPPageChange id:" + ttContentPosID + ", "  + i + ", " + data);
        }
	};

	@Override
	public void loadEntryElement(Context context, final EntryElementCache.LoadEntryCallback callback) {
		// Adapts the SDK factory callback to the cache's LoadEntryCallback. A new adapter is built
		// per call, so each load reports only to the callback passed with it.
		IDPWidgetFactory.Callback loadCallback = new IDPWidgetFactory.Callback() {
			@Override
			public void onSuccess(IDPElement widget) {
				// The caller is told first, so inside its onSuccess getElement() and getView()
				// still return the previous element (null on a first load). A null widget is
				// passed on too but is never stored.
				if (callback != null) {
					callback.onSuccess(widget);
				}
				if (widget != null) {
					// If destroy() ran while the load was pending, the new widget is destroyed
					// instead of stored, though the caller above has already received it.
					if (isDestroyed()) {
						widget.destroy();
					} else {
						mIDPElement = widget;
					}
				}
			}

			@Override
			public void onError(int code, String msg) {
				// Errors are only forwarded; mIDPElement keeps whatever it held before.
				if (callback != null) {
					callback.onError(code, msg);
				}
			}
		};

		// The selector is cast to int to switch on it. For example, -14 goes to loadVideoCard, -24
		// to loadSmallVideoCard, and 300 reaches default.
		switch ((int) ttContentPosID) {
			case -1: {
			    // 单视频卡片
				DPHolder.getInstance().loadVideoSingleCard4News(DPWidgetVideoSingleCardParams.obtain().hidePlay(false).hideTitle(false).hideBottomInfo(false).listener(mIDPVideoSingleCardListenerImpl), loadCallback);
			}
			break;
			case -14: {
			    // 视频卡片
				DPHolder.getInstance().loadVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false).listener(mIDPVideoCardListenerImpl), loadCallback);
			}
			break;
			case -24: {
			    // 小视频卡片
				DPHolder.getInstance().loadSmallVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false).listener(mIDPVideoCardListenerImpl), loadCallback);
			}
			break;
			default: {
				// Only positive values build a custom card, using the value as its height in dp:
				// 300 gives cardHeight(dp2px(context, 300)). Zero or any other negative value
				// loads nothing, and neither callback method is called.
				if ((int) ttContentPosID > 0){
				    // 正数即卡片高度(dp)
					DPHolder.getInstance().loadCustomVideoCard(DPWidgetVideoCardParams.obtain().hideTitle(false).cardHeight(DeviceUtils.dp2px(context, (int)ttContentPosID)).listener(mIDPVideoCardListenerImpl), loadCallback);
				}
			}
			break;
		}
	}

	/**
	 * 适配字号大小等
	 *
	 * @param context
	 * @param container
	 * @param view
	 * @param textSize
	 */
	@Override
	public void relayoutViews(Context context, View container, View view, TextSize textSize) {
		// Same grouping as loading. The three kinds built with video-card params share one layout
		// fix-up, the single card (-1) has its own, and any other value leaves the views
		// untouched.
		if (ttContentPosID == -14 || ttContentPosID == -24 || ttContentPosID > 0) {
			// Container padding is cleared, and the spacing is moved onto the SDK's own title and
			// list views instead.
			container.setPadding(0, 0, 0, 0);
			Resources resources = context.getResources();
			// SDK views are looked up by id, and each lookup is null-checked, so a card layout
			// lacking one of them just skips that step.
			View titleLayout = view.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_title_layout);
			if (titleLayout != null) {
				// The cast expects margin-capable layout params. Changed params are passed back
				// through setLayoutParams so the new margins take effect.
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)titleLayout.getLayoutParams();
				lp.topMargin = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
				lp.leftMargin = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
				titleLayout.setLayoutParams(lp);
			}

			View dislike = view.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_dislike);
			if (dislike != null) {
				// The SDK's dislike button is hidden on these cards.
				dislike.setVisibility(View.GONE);
			}

			View listView = view.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_rv);
			if (listView != null) {
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)listView.getLayoutParams();
				lp.bottomMargin = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
				listView.setLayoutParams(lp);
			}

			View title = view.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_card_title_tv);
			if (title instanceof TextView) {
				TextView tv = (TextView)title;
				// A TextSize with a non-null size wins. Otherwise the default title size is
				// applied as raw pixels, because getDimensionPixelSize has already converted the
				// dimen.
				if (textSize != null && textSize.size != null) {
					CommonUtils.setTextSize(tv, textSize);
				} else {
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.smart_info_card_item_title_text_size));
				}
			}

		} else if (ttContentPosID == -1) { // 适配字号大小
			// Padding is cleared and then set from the same two card-item dimens: start/end
			// horizontally and top/bottom vertically. The single card thus sits inset inside the
			// container rather than getting margins on its inner views.
			container.setPadding(0, 0, 0, 0);
			Resources resources = context.getResources();
			int topAndBottom = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
			int startAndEnd = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
			container.setPadding(startAndEnd, topAndBottom, startAndEnd, topAndBottom);
			View title = view.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_video_single_card_news_title);
			if (title instanceof TextView) {
				TextView tv = (TextView)title;
				// An empty title is filled with a fixed caption so the title row is not blank; a
				// title the SDK already set is left as it is.
				if (TextUtils.isEmpty(tv.getText())) {
					tv.setText("精彩小视频>");
				}
				// Same text size rule as the branch for the other card kinds.
				if (textSize != null && textSize.size != null) {
					CommonUtils.setTextSize(tv, textSize);
				} else {
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.smart_info_card_item_title_text_size));
				}
			}
		}
	}
}
