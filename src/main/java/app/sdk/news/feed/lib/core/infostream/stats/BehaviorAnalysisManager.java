/*
 * Counts image-text and video clicks per channel and turns them into the share of image-text
 * content a mixed feed should get. Clicks are kept in two maps on the singleton: one persisted to
 * preferences as JSON, bucketed by alive-day, and one kept only for the current process. init must
 * run before the first report, because when the stored JSON parses it clears the in-memory totals
 * and any clicks already counted. Each report call bumps both maps and rewrites the whole JSON.
 * getWight reads both maps and blends the latest seven stored days with the current launch.
 */
package app.sdk.news.feed.lib.core.infostream.stats;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamPreferences;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import app.sdk.news.feed.lib.core.infostream.common.debug.DebugLogUtil;

/**
 * 行为分析
 *
 */
public class BehaviorAnalysisManager {
	static final String TAG = "BehaviorAnalysisManager";
	/**
	 * Channel name to per-alive-day click counts, loaded by init and saved after every report.
	 */
	private Map<String, MixedClickEntity> mMapTotalCount = new HashMap<>();
	/**
	 * Channel name to clicks since this process started; never persisted, so it starts empty on
	 * each launch.
	 */
	private Map<String, ClickEntity> mMapCurrentCount = new HashMap<>();

	/**
	 * Makes init a one-time load, so later calls cannot overwrite in-memory counts with the stored
	 * JSON again.
	 */
	private boolean mIsInited = false;

	public static BehaviorAnalysisManager getInstance() {
		return Holder.instance;
	}

	/**
	 * The JVM initializes the holder class on the first getInstance call, and only once, which
	 * gives one lazily created instance.
	 */
	private static class Holder {
		private static BehaviorAnalysisManager instance = new BehaviorAnalysisManager();
	}

	private BehaviorAnalysisManager() {
	}

	@NonNull
	private static ClickEntity getClickEntity(@NonNull Map<Integer, ClickEntity> map, int key) {
		ClickEntity val = map.get(key);
		if (val == null) {
			val = new ClickEntity();
			map.put(key, val);
		}
		return val;
	}

	/**
	 * 取加权ratio 0.0~1.0
	 *
	 * @param channelName       频道名字
	 * @param nDefWightRatio    默认ratio ,例100表示100%
	 * @param nDefImgTxtWithPts 图文点击次数权重
	 * @return ratio 权重
	 */
	public float getWight(String channelName, int nDefWightRatio, float nDefImgTxtWithPts) {

		// Both lookups create and store empty entries for an unseen channel, so asking for a
		// weight also registers the channel.
		ClickEntity currentEntity = getClickEntity(mMapCurrentCount, channelName);// 本次启动
		MixedClickEntity mixEntity = getMixedClickEntity(mMapTotalCount, channelName);
		// Takes the 7 largest alive-day keys, so once more than 7 days are stored this sums the
		// latest days.
		ClickEntity totalEntity = getTotalClickEntity(mixEntity, 7);    //7个活跃日的统计

		int nAliveDays = PrireRaStream.getInstance().getAliveDays();  //激活天数
		DebugLogUtil.consoleLog("[混排]七日点击图文[%d]、视频[%d]",  totalEntity.imgTxt, totalEntity.video);
		DebugLogUtil.consoleLog("[混排]本次启动图文[%d]、视频[%d]",  currentEntity.imgTxt, currentEntity.video);
		DebugLogUtil.consoleLog("[混排][%s]初始(默认)比例[%d], 活跃天数[%d], 图文点击次数权重[%.2f]", channelName, nDefWightRatio, nAliveDays, nDefImgTxtWithPts);

		//图文加权重
		int totalImgText = (int) Math.ceil(totalEntity.imgTxt * nDefImgTxtWithPts);
		int currentImgText = (int) Math.ceil(currentEntity.imgTxt * nDefImgTxtWithPts);

		int nTotalSum = totalImgText + totalEntity.video;
		int nImgTxtUp = currentImgText;
		int nCurrentSum = nImgTxtUp + currentEntity.video;
		//本次启动点击超过3次才计入当次比例
		float wight = (currentEntity.imgTxt + currentEntity.video) > 3 ? 1.f : 0.f;
		float totalPercent, currentPercent;
		Object[] format1 = new Object[5];
		format1[0] = channelName;
		format1[1] = totalImgText;
		format1[2] = totalEntity.video;
		format1[3] = currentImgText;
		format1[4] = currentEntity.video;

		DebugLogUtil.d(TAG, "getWight channelName[%s], 活跃日累计点击次数[图文(加权):%d, 视频:%d], " +
				"本次启动累计点击次数[图文(加权):%d, 视频:%d]", format1);

		//累计点击不超过10次时使用默认比例
		if ((totalEntity.imgTxt + totalEntity.video) <= 10) {
			return nDefWightRatio / (100.f);
		}
		// Example: 6 image-text and 8 video clicks with a weight of 1.5 give ceil(9.0)=9 and
		// 9/17≈0.53. This launch has 2 and 3 clicks, so the weighted image-text count is
		// ceil(3.0)=3 and the ratio is 3/6=0.5. Five clicks exceed 3, so the result is
		// (0.53+0.5)/2≈0.515.
		totalPercent = nTotalSum > 0 ? (totalImgText * 1.f / nTotalSum) : 1.f; //七天图文比率
		currentPercent = nCurrentSum > 0 ? (currentImgText * 1.f / nCurrentSum) : 1.f;
		// With the session weight of 0 or 1, this is either the seven-day ratio alone or the plain
		// average of the two ratios.
		wight = (totalPercent * 1.f + currentPercent * wight) / (1.f + wight);
		Object[] format = new Object[8];
		format[0] = channelName;
		format[1] = totalImgText;
		format[2] = totalEntity.video;
		format[3] = currentImgText;
		format[4] = currentEntity.video;
		format[5] = wight;
		format[6] = totalPercent;
		format[7] = currentPercent;
		DebugLogUtil.d(TAG, "getWight channelName[%s] 7天累计->图文(加权)[%d] 视频[%d], 当次累计->图文(加权)[%d] 视频[%d] wight[%.2f], totalPercent[%.2f], currentPercent[%.2f]", format);
		return wight;
	}

	public void init() {
		if (mIsInited) {
			return;
		}
		mIsInited = true;
		// Reads the same preference key that the report methods write. A missing or unparsable
		// value leaves the current map untouched.
		String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
				.getStringPreferences("img_v_mixed_click_count", null);
		Map<String, MixedClickEntity> map = (Map<String, MixedClickEntity>) GsonUtils2.fromJson(json, new TypeToken<Map<String, MixedClickEntity>>() {
		}.getType());
		if (map != null) {
			mMapTotalCount.clear();
			mMapTotalCount.putAll(map);
		}
		DebugLogUtil.d(TAG, "init json: %s, map: %s", json, mMapTotalCount);
	}

	public void reportImgTxtClick(String channelName) {
		int aliveDays = PrireRaStream.getInstance().getAliveDays();
		MixedClickEntity mixClkEnt = getMixedClickEntity(mMapTotalCount, channelName);

		DebugLogUtil.d(TAG, "reportImgTxtClick channelName[%s], aliveDays[%d] %s", channelName, aliveDays, mixClkEnt);

		// Clicks go into the bucket for the current alive-day count, so all clicks on one alive
		// day share one entry.
		ClickEntity clickEnt = getClickEntity(mixClkEnt.dayToClickCount, aliveDays);
		clickEnt.imgTxt++;

		// Serializes every channel, not just this one, because the preference holds the whole map
		// as one JSON string.
		String json = GsonUtils2.toJson(mMapTotalCount);
		DebugLogUtil.d(TAG, "reportImgTxtClick json:%s", json);
		InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
				.setStringPreferences("img_v_mixed_click_count", json);

		ClickEntity currentEntity = getClickEntity(mMapCurrentCount, channelName);
		currentEntity.imgTxt++;

		DebugLogUtil.consoleLog("[混排][点击图文内容]七日点击图文[%d]、视频[%d]", clickEnt.imgTxt, clickEnt.video);
		DebugLogUtil.consoleLog("[混排][点击图文内容]本次启动图文[%d]、视频[%d]", currentEntity.imgTxt, currentEntity.video);
		DebugLogUtil.consoleLog("[混排][点击图文内容]活跃天数[%d]", aliveDays);
		DebugLogUtil.consoleLog("\n");
	}

	public void reportVideoClick(String channelName) {
		int nAliveDays = PrireRaStream.getInstance().getAliveDays();
		MixedClickEntity mixClkEnt = getMixedClickEntity(mMapTotalCount, channelName);

		DebugLogUtil.d(TAG, "reportVideoClick channelName[%s], aliveDays[%d] %s", channelName, nAliveDays, mixClkEnt);

		// Mirrors reportImgTxtClick but increments the video counter in both the day bucket and
		// the session entry.
		ClickEntity clickEnt = getClickEntity(mixClkEnt.dayToClickCount, nAliveDays);
		clickEnt.video++;

		String json = GsonUtils2.toJson(mMapTotalCount);
		DebugLogUtil.d(TAG, "reportVideoClick json:%s", json);
		InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
				.setStringPreferences("img_v_mixed_click_count", json);

		ClickEntity currentEntity = getClickEntity(mMapCurrentCount, channelName);
		currentEntity.video++;

		DebugLogUtil.consoleLog("[混排][点击视频内容]七日点击图文[%d]、视频[%d]", clickEnt.imgTxt, clickEnt.video);
		DebugLogUtil.consoleLog("[混排][点击视频内容]本次启动图文[%d]、视频[%d]", currentEntity.imgTxt, currentEntity.video);
		DebugLogUtil.consoleLog("[混排][点击视频内容]活跃天数[%d]", nAliveDays);
		DebugLogUtil.consoleLog("\n");
	}

	/**
	 * Sorts days in descending order and sums at most dayCount of them. Gives zeros when the map is
	 * empty. Null entries are skipped.
	 */
	private static ClickEntity getTotalClickEntity(MixedClickEntity cEnt, int dayCount) {
		Map<Integer, ClickEntity> map = cEnt.dayToClickCount;
		ArrayList<Integer> dayHolder = new ArrayList(map.keySet());
		// Sorts descending so the first dayCount keys are the highest alive-day numbers, that is,
		// the most recent days.
		Collections.sort(dayHolder, new Comparator<Integer>() {
			@Override
			public int compare(Integer lhs, Integer rhs) {
				return rhs - lhs;
			}
		});
		int max = Math.min(dayCount, dayHolder.size());
		ClickEntity result = new ClickEntity();
		for (int i = 0; i < max; i++) {
			int key = dayHolder.get(i);
			ClickEntity ent = map.get(key);
			if (ent != null) {
				result.imgTxt += ent.imgTxt;
				result.video += ent.video;
			}
		}
		return result;
	}

	/**
	 * 每日点击次数
	 */
	@Keep
	public static class ClickEntity {
		@Expose
		@SerializedName("imgTxt")
		int imgTxt = 0;

		@Expose
		@SerializedName("video")
		int video = 0;

		@Override
		public String toString() {
			return "ClickEntity{" +
					"imgTxt=" + imgTxt +
					", video=" + video +
					'}';
		}
	}

	@Keep
	public static class MixedClickEntity {
		@Expose
		@SerializedName("dayClickEntity")
		Map<Integer, ClickEntity> dayToClickCount = new HashMap<>();

		@Expose
		@SerializedName("channelName")
		String channelName;

		public MixedClickEntity(String channelName) {
			this.channelName = channelName;
		}

		@Override
		public String toString() {
			return "MixedClickEntity{" +
					"channelName='" + channelName + '\'' +
					", dayToClickCount=" + dayToClickCount +
					'}';
		}

		/**
		 * Gson can use this no-arg constructor when parsing, so the field initializers still run
		 * and the day map is non-null even if the JSON omits it.
		 */
		public MixedClickEntity() {
		}
	}

	@NonNull
	private static MixedClickEntity getMixedClickEntity(@NonNull Map<String, MixedClickEntity> map, String key) {
		MixedClickEntity val = map.get(key);
		if (val == null) {
			val = new MixedClickEntity(key);
			map.put(key, val);
		}
		return val;
	}

	@NonNull
	private static ClickEntity getClickEntity(@NonNull Map<String, ClickEntity> map, String key) {
		ClickEntity val = map.get(key);
		if (val == null) {
			val = new ClickEntity();
			map.put(key, val);
		}
		return val;
	}
}
