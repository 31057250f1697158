/*
 * Decides whether the fullscreen tip may be shown, in the video player or on the detail page, from
 * a click record stored as JSON in preferences under "fullscreen_tips". The eager singleton loads
 * that record once in its constructor. The two allow methods read it, and the two setClickDate
 * methods update it and write it back. The in-memory flag mIsEndInVideoPlayer permanently turns
 * off the video player tip once fullscreen has been used both in the player and on the detail
 * page. It is derived at load time and raised by the setters.
 */
package ticl.shaded.sdk.lib.core.app.infostream.newscard;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.GsonUtils2;

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamPreferences;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.DateUtils;

/**
 *
 * 全屏提示的显示记录，点击记录以json保存在偏好设置中
 */
@Keep
public class FullscreenTipsUtils
{
	
	static final String TAG = "FullscreenTipsUtils";
	
	/**
	 * Created when the class is first loaded, so preferences are read at that point through the
	 * application context.
	 */
	private static FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();
	
	public static FullscreenTipsUtils getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * The single in-memory copy of the stored record; every check reads it and every setter
	 * mutates it before serializing it back.
	 */
	private FullscreenTipsRecord mRecords;
	
	/**
	 * True once the player fullscreen date and either detail-page fullscreen date are set. After
	 * that, allowShowInVideoPlayer returns false and setClickDateInVideoPlayer no longer records
	 * anything.
	 */
	private boolean mIsEndInVideoPlayer;
	
	private FullscreenTipsUtils()
	{
		init();
	}
	
	private void init()
	{
		
		String json = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getStringPreferences("fullscreen_tips", null);
		// Missing or unparsable JSON gives null here, and the record falls back to an empty one
		// with all dates null and count 0.
		FullscreenTipsRecord records = GsonUtils2.fromJson(json, FullscreenTipsRecord.class);
		if (records == null)
		{
			records = new FullscreenTipsRecord();
		}
		
		mRecords = records;
		mIsEndInVideoPlayer = mRecords.vpFullBtnClickDate != null && (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null);
		
		DebugLogUtil.d(TAG, "init json:"+json+ ", mIsEndInVideoPlayer:"+ mIsEndInVideoPlayer);
		
	}
	
	/**
	 *  详情页面，是否允许展示
	 * 		1. 通过视频播放器的全屏按钮：全屏点击满三次后不再显示
	 * 		2. 其它位置：点击过全屏或者关闭后不再显示
	 * @param itemClickArea 点击区域
	 * @return 是否允许展示
	 */
	public boolean allowShowInDetailPage(String itemClickArea)
	{
		DebugLogUtil.d(TAG, "allowShowInDetailPage itemClickArea:"+ itemClickArea+", mRecords:"+mRecords);
		
		if ("FullscreenBtn".equals(itemClickArea))
		{
			//详情页面，通过视频播放器的全屏按钮全屏
			return mRecords.detailVpFullBtnClickCount >= 3 ? false : true;
		}
		else
		{
			//详情页面，其它CTA按钮进行的全屏
			return mRecords.detailOthersFullBtnClickDate != null || mRecords.detailOthersCloseBtnClickDate != null ? false : true;
		}
	}
	
	
	/**
	 * Unless the tip has ended for good, it is hidden only on the same day as a recorded click.
	 * For example, after a close click today, this returns false until the date string from
	 * DateUtils.currentDate changes.
	 */
	public boolean allowShowInVideoPlayer()
	{
		if (mIsEndInVideoPlayer)
		{
			return false;
		}
		
		// The comparison is by equality of date strings, so the stored dates must come from the
		// same DateUtils.currentDate format.
		String currentDate = DateUtils.currentDate();
		
		DebugLogUtil.d(TAG, "allowShowInDetailPage mRecords:"+ mRecords +"," +
				" curDate:"+currentDate);
		//今天点击过全屏或者关闭则不显示
		return currentDate.equals(mRecords.vpFullBtnClickDate) || currentDate.equals(mRecords.vpCloseBtnClickDate) ? false : true;
	}
	
	
	/**
	 * 设置详情页的点击时间
	 * @param itemClickArea 点击区域
	 * @param isFullscreenForParent 是否点击了全屏
	 * @param closeBtnClick 是否点击了关闭
	 */
	@Keep
	public void setClickDateInDetailPage(String itemClickArea, boolean isFullscreenForParent, boolean closeBtnClick)
	{
		
		boolean changed = false;
		
		if ("FullscreenBtn".equals(itemClickArea))
		{
			//通过视频播放全屏按钮，全屏执行的
			if (isFullscreenForParent && mRecords.detailVpFullBtnClickCount < 3)
			{
				mRecords.detailVpFullBtnClickDate = DateUtils.currentDate();
				
				mRecords.detailVpFullBtnClickCount++;
				
				// 视频播放器中也点击过全屏，则视频播放器中不再提示
				if (mRecords.vpFullBtnClickDate != null)
				{
					mIsEndInVideoPlayer = true;
				}
				
				changed = true;
			}
			
			// Only the first close is kept; later closes leave the stored date and the changed
			// flag alone.
			if (closeBtnClick && mRecords.detailVpCloseBtnClickDate == null)
			{
				//首次点击关闭时记录日期
				mRecords.detailVpCloseBtnClickDate = DateUtils.currentDate();
				changed = true;
			}
		}
		else
		{
			//其它CTA按钮进行的全屏操作
			if (isFullscreenForParent && mRecords.detailOthersFullBtnClickDate == null)
			{
				mRecords.detailOthersFullBtnClickDate = DateUtils.currentDate();
				
				// 视频播放器中也点击过全屏，则视频播放器中不再提示
				if (mRecords.vpFullBtnClickDate != null)
				{
					mIsEndInVideoPlayer = true;
				}
				
				changed = true;
			}
			
			if (closeBtnClick && mRecords.detailOthersCloseBtnClickDate == null)
			{
				
				//首次点击关闭时记录日期
				mRecords.detailOthersCloseBtnClickDate = DateUtils.currentDate();
				changed = true;
			}
		}
		
		DebugLogUtil.d(TAG, "setClickDateInDetailPage itemClickArea:"+ itemClickArea+"," +
				" fullBtnClick:"+isFullscreenForParent +"," +
				" closeBtnClick:"+closeBtnClick+"," +
				" changed:"+changed+"," +
				" mIsEndInVideoPlayer:"+mIsEndInVideoPlayer);
		
		// Preferences are written only when some field changed, so repeated clicks that record
		// nothing new cause no write.
		if (changed)
		{
			String json = GsonUtils2.toJson(mRecords);
			InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
		}
		
	}
	
	
	/**
	 * 设置视频播放器界面的点击时间
	 * @param fullBtnClick 是否点击了全屏
	 * @param closeBtnClick 是否点击了关闭
	 */
	public void setClickDateInVideoPlayer(boolean fullBtnClick, boolean closeBtnClick)
	{
		
		// Once the tip has ended in the player, clicks are neither recorded nor persisted.
		if (mIsEndInVideoPlayer)
		{
			return;
		}
		
		String currentDate = DateUtils.currentDate();
		
		if (fullBtnClick)
		{
			// Overwritten on every fullscreen click, so it holds the most recent date and the
			// same-day check in allowShowInVideoPlayer uses it.
			mRecords.vpFullBtnClickDate = currentDate;
			
			// 详情页面也点击过全屏，则视频播放器中不再提示
			if (mRecords.detailVpFullBtnClickDate != null || mRecords.detailOthersFullBtnClickDate != null)
			{
				mIsEndInVideoPlayer = true;
			}
		}
		
		if (closeBtnClick)
		{
			mRecords.vpCloseBtnClickDate = currentDate;
		}
		
		// Written on every call that gets this far, even when neither flag is set.
		String json = GsonUtils2.toJson(mRecords);
		InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setStringPreferences("fullscreen_tips", json);
		
	}
	
	
	@Keep
	private static class FullscreenTipsRecord
	{
		// 视频播放器界面点击过全屏button
		@Expose
		@SerializedName("vp_full_btn")
		String vpFullBtnClickDate;
		
		// 视频播放器界面点击过关闭button
		@Expose
		@SerializedName("vp_close_btn")
		String vpCloseBtnClickDate;
		
		// 详情页面进行，通过视频播放器的全屏的次数
		@Expose
		@SerializedName("detail_vp_full_btn_click_count")
		int detailVpFullBtnClickCount = 0;
		
		// 详情页面进行，通过视频播放器的全屏
		@Expose
		@SerializedName("detail_vp_full_btn")
		String detailVpFullBtnClickDate;
		
		// 详情页面进行，通过视频播放器的关闭
		@Expose
		@SerializedName("detail_vp_close_btn")
		String detailVpCloseBtnClickDate;
		
		// 详情页面进行，通过其它CTA进行的全屏
		@Expose
		@SerializedName("detail_others_full_btn")
		String detailOthersFullBtnClickDate;
		
		// 详情页面进行，通过其它CTA进行的关闭
		@Expose
		@SerializedName("detail_others_close_btn")
		String detailOthersCloseBtnClickDate;
		
		
		/**
		 * Used only in debug logging of the current record.
		 */
		@Override
		public String toString()
		{
			return "FullscreenTipsRecord{" +
					"vpFullBtnClickDate='" + vpFullBtnClickDate + '\'' +
					", vpCloseBtnClickDate='" + vpCloseBtnClickDate + '\'' +
					", detailVpFullBtnClickCount=" + detailVpFullBtnClickCount +
					", detailVpFullBtnClickDate='" + detailVpFullBtnClickDate + '\'' +
					", detailVpCloseBtnClickDate='" + detailVpCloseBtnClickDate + '\'' +
					", detailOthersFullBtnClickDate='" + detailOthersFullBtnClickDate + '\'' +
					", detailOthersCloseBtnClickDate='" + detailOthersCloseBtnClickDate + '\'' +
					'}';
		}
	}
	
}
