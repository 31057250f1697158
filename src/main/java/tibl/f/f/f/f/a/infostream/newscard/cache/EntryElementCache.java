/*
 * Caches content elements per content position id so that a feed card can get one without a fresh
 * load: preloaded elements wait in mPreloads until first use, and shown elements go back into
 * mUsedCache when recycled. preload starts a load guarded by an in-flight flag, a 10-second
 * cooldown and a 30-second timeout, and a successful load goes into mPreloads. getEntryElement
 * checks the recycled lists first and the preloads second. recycleEntryElement puts an element
 * back, first evicting the least recently used one when the entry is not refreshable and the total
 * is full. destroy releases the elements listed in mAllEntryElement.
 */
package tibl.f.f.f.f.a.infostream.newscard.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tibl.sdk.core.content.feed.module.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.IEntryElement;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsEntry;
import smart.sdk.info.feed.core.app.infostream.tt.TTEntryElementImpl;

public class EntryElementCache {

	private static final String TAG = "EntryElementCache";

	/**
	 * Holds each element whose load reported success, so destroy can release it; eviction also
	 * removes elements from this list.
	 */
	private List<IEntryElement> mAllEntryElement = new ArrayList<>();
	/**
	 * 已使用的 View 的缓存
	 */
	private HashMap<Long, List<IEntryElement>> mUsedCache = new HashMap<>();

	/**
	 * 预加载的 内容 的缓存
	 */
	private HashMap<Long, IEntryElement> mPreloads = new HashMap<>();

	/**
	 * Eviction limit on the total number of recycled elements across all positions.
	 */
	private static final int MAX_NUM = 5;

	/**
	 * Per-position request state that preload reads to skip a position that is still loading or
	 * was requested recently.
	 */
	private HashMap<Long, ReqParams> mReqStatusMap = new HashMap<>();
	private Handler mH = new Handler(Looper.getMainLooper());

	/**
	 * isReq stays true from the start of a request until success, error or timeout clears it;
	 * lastReqTime is the elapsedRealtime value when the request started.
	 */
	private static class ReqParams {
		boolean isReq;
		long lastReqTime;

		public ReqParams(boolean isReq, long lastReqTime) {
			this.isReq = isReq;
			this.lastReqTime = lastReqTime;
		}
	}


	/**
	 * Creates the position's list on first use, then appends, so a list keeps elements in recycle
	 * order.
	 */
	private void putEntryElementToMap(long contentPosId, IEntryElement entryElement, HashMap<Long, List<IEntryElement>> map) {
		List<IEntryElement> list = map.get(contentPosId);
		if (list == null) {
			list = new ArrayList<>();
			map.put(contentPosId, list);
		}
		list.add(entryElement);
	}

	public void destroy() {
		for (int i = 0; i < mAllEntryElement.size(); i++) {
			mAllEntryElement.get(i).destroy();
		}
		mAllEntryElement.clear();
		mUsedCache.clear();
		mPreloads.clear();
	}

	@MainThread
	@Nullable
	public IEntryElement getEntryElement(NewsEntry entry) {
		long contentPosId = entry.getContentPosId();
		List<IEntryElement> entryElementList = mUsedCache.get(contentPosId);
		if (!CommonUtils.isEmpty(entryElementList)) {
			IEntryElement entryElement = null;
			for (int i = 0; i < entryElementList.size(); i++) {
				IEntryElement result = entryElementList.get(i);
				// Compares by identity, so only the element last bound to this exact entry object
				// matches, and it is reused without a refresh.
				if (entry == result.getNewsEntry()) {
					entryElement = entryElementList.remove(i);
					break;
				}
			}
			if (entryElement != null) {
				entryElement.setNewsEntry(entry);
				DebugLogUtil.d(TAG, "getEntryElement 之前绑定的 : " + entry + ", " + entryElement);
				return entryElement;
			} else if (entry.supportRefreshView()) {
				// If no element matches, a refreshable entry takes the earliest-recycled element
				// at this position and refreshes it first.
				entryElement = entryElementList.remove(0);
				entryElement.refresh();
				entryElement.setNewsEntry(entry);
				DebugLogUtil.d(TAG, "getEntryElement 非之前绑定的, 但是支持刷新，可以刷新后再使用 : " + entry + ", " + entryElement);
				return entryElement;
			}
		}
		IEntryElement finalKsEntry = mPreloads.get(contentPosId);
		// A preloaded element counts only if its getElement is non-null; it is removed so it is
		// handed out once.
		if (finalKsEntry != null && finalKsEntry.getElement() != null) {
			mPreloads.remove(contentPosId);
			finalKsEntry.setNewsEntry(entry);
			DebugLogUtil.d(TAG, "getEntryElement 从预加载缓存中获取 : " + entry + ", " + finalKsEntry);
			return finalKsEntry;
		}

		DebugLogUtil.d(TAG, "getEntryElement 无内容 : " + entry + ", finalKsEntry：" + finalKsEntry);
		return null;
	}


	@MainThread
	public void preload(Context activity, String codeId, long contentPosId) {
		ReqParams reqParams = mReqStatusMap.get(contentPosId);
		long curTime = SystemClock.elapsedRealtime();
		if (reqParams != null) {
			if (reqParams.isReq) {
				DebugLogUtil.d(TAG, "preload.loadEntryElement. 正在预加载 return: " + contentPosId);
				return;
			}
			// Example: if the last request started at 5000 ms and it is now 14000 ms, the gap is
			// 9000 ≤ 10000, so the call returns.
			if (Math.abs(curTime - reqParams.lastReqTime) <= 10000) {
				DebugLogUtil.d(TAG, "preload.loadEntryElement. 频繁请求 return: " + contentPosId);
				return;
			}
		}
		if (mPreloads.containsKey(contentPosId)) {
			//已经预加载
			DebugLogUtil.d(TAG, "preload.loadEntryElement. 已经预加载 return: " + contentPosId);
			return;
		}
		DebugLogUtil.d(TAG, "preload.loadEntryElement. ttContentPosId " + contentPosId);
		IEntryElement entryElementImpl = new TTEntryElementImpl(codeId, contentPosId);
		ReqParams newReqParams = new ReqParams(true, curTime);
		mReqStatusMap.put(contentPosId, newReqParams);
		// After 30 s without a callback, clearing isReq makes a late onSuccess return early, so
		// the destroyed element is never cached.
		Runnable timeOutRunnable = new Runnable() {
			@Override
			public void run() {
				DebugLogUtil.d(TAG, "preload.loadEntryElement. 30秒还未返回状态 " + contentPosId);
				newReqParams.isReq = false;
				entryElementImpl.destroy();
			}
		};
		mH.postDelayed(timeOutRunnable, 30000);
		entryElementImpl.loadEntryElement(activity, new LoadEntryCallback() {
			@Override
			public void onSuccess(IDPElement widget) {
				long costTime = SystemClock.elapsedRealtime() - curTime;
				DebugLogUtil.d(TAG, "preload.loadEntryElement.onEntryLoad(请求成功) " + widget + ", contentPosId:" + contentPosId + ", 用时：" + costTime);
				// A false flag here means the timeout already ran and destroyed this element.
				if (!newReqParams.isReq) {
					// 已超时并被销毁
					return;
				}
				newReqParams.isReq = false;
				mH.removeCallbacks(timeOutRunnable);
				// Tracked for destroy even when widget is null, but only a non-null widget makes
				// it available through mPreloads.
				mAllEntryElement.add(entryElementImpl);
				if (widget != null) {
					mPreloads.put(contentPosId, entryElementImpl);
				}

			}

			@Override
			public void onError(int code, String msg) {
				long costTime = SystemClock.elapsedRealtime() - curTime;
				DebugLogUtil.d(TAG, "preload.loadEntryElement.onError(请求失败) " + code + ", msg:" + msg + ", contentPosId:" + contentPosId + ", 用时：" + costTime);
				newReqParams.isReq = false;
				mH.removeCallbacks(timeOutRunnable);
			}
		});
	}

	@MainThread
	public void recycleEntryElement(NewsEntry entry, IEntryElement entryElement) {
		long contentPosId = entry.getContentPosId();
		DebugLogUtil.d(TAG, "recycleEntryElement : " + entry + ", " + entryElement);
		// Refreshable entries skip eviction, so their lists can grow past MAX_NUM.
		if (!entry.supportRefreshView()) {
			IEntryElement delEntryElement = null;
			Long delContentPosId = null;
			int allSize = 0;
			for (HashMap.Entry<Long, List<IEntryElement>> mapEntry : mUsedCache.entrySet()) {
				List<IEntryElement> entryElementList = mapEntry.getValue();
				allSize += entryElementList.size();
				for (int i = 0; i < entryElementList.size(); i++) {
					IEntryElement result = entryElementList.get(i);
					// The element with the smallest last-use time across all positions is chosen
					// for eviction.
					if (delEntryElement == null || delEntryElement.getLastUseTime() > result.getLastUseTime()) {
						delEntryElement = result;
						delContentPosId = mapEntry.getKey();
					}
				}
			}
			// allSize is counted before the new element is added, so with 5 stored, the oldest is
			// destroyed and the total stays at 5.
			if (allSize >= MAX_NUM && delEntryElement != null && delContentPosId != null) {
				mUsedCache.get(delContentPosId).remove(delEntryElement);
				mAllEntryElement.remove(delEntryElement);
				delEntryElement.destroy();
			}
		}
		putEntryElementToMap(contentPosId, entryElement, mUsedCache);
		// Stamped after insertion, so the element just recycled is the newest candidate for the
		// next eviction scan.
		entryElement.setLastUseTime(SystemClock.elapsedRealtime());
	}


	/**
	 * preload passes this to the element's load; exactly one of its methods is expected per
	 * request to clear the in-flight flag.
	 */
	public interface LoadEntryCallback{
		void onSuccess(IDPElement widget);
		void onError(int code, String msg);
	}
}
