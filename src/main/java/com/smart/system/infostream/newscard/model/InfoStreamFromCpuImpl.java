/*
 * Supplies news and channels through InfoStreamPort from a native CPU data source rather than the
 * list API. Synchronous fetches go through the CpuNativeDataLoader passed to the constructor.
 * Asynchronous ones go through the BaiduNativeLoader singleton with its own request timeout.
 * Channel lookup uses the same bounded wait on InfoStreamManager's channel response as the API
 * implementation.
 */
package com.smart.system.infostream.newscard.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.baiducpu.BaiduNativeLoader;
import com.smart.system.infostream.baiducpu.BaiduNativeRequestParams;
import com.smart.system.infostream.baiducpu.CpuChannel;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamChannelResponse;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.presenter.InfoStreamResult;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamFromCpuImpl implements InfoStreamPort {

	private static final String TAG = "InfoStreamFromCpuImpl";

	/**
	 * May be null, in which case getAllNews returns a CpuError result without requesting anything.
	 */
	private CpuNativeDataLoader mLoader;

	public InfoStreamFromCpuImpl(CpuNativeDataLoader loader) {
		mLoader = loader;
	}

	private InfoStreamChannelResponse getChannelResponse() {
		return InfoStreamManager.getInstance().getChannelResponse();
	}

    @Override
    public InfoStreamResult getAllNews(Context context, String moduleId, ChannelBean channel, String cid, int appState, int style) {
        InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);

		DebugLogUtil.d(TAG, "getAllNews sdkChannelId:" + channel.getSdkChannelId());

		if (mLoader != null) {
			// CommonUtils.parseInt is given the recommend channel's value as the fallback for the
			// sdk channel id.
			result = mLoader.load(context, channel, channel.getId(),
					CommonUtils.parseInt(channel.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue()),
					channel.getCpKey(), channel.getHotWord(), style, channel.isOnlyVideo(), null);
		}
        return result;
	}

    @Override
    public void getAllNewsAsync(Context context, String moduleId, ChannelBean channel, String cid, int appState, int style,long timeout,ArgRunnable<InfoStreamResult> callback) {
        // The timeout is narrowed to int for the request params, and the page size is the shared
        // config's refresh number; unlike the API implementation, no timer is posted here, so the
        // timeout is left to BaiduNativeLoader.
        BaiduNativeLoader.getInstance().getNative(context, BaiduNativeRequestParams.obtain()
                .setChannel(channel).setUseScene(style).setReqTimeout((int) timeout)
                .setOnlyVideo(channel.isOnlyVideo())
                .setPageSize(InfoStreamManager.getConfig().getRefreshNumber()), new ArgRunnable<InfoStreamResult>(){
            @Override
            public void call(@NonNull InfoStreamResult arg) {
                ArgRunnable.call(callback, arg);
            }
        });
    }

    @Override
	public List<MultiChannel> getChannel(Context context, String moduleId) {
		List<MultiChannel> multiChannels = new ArrayList<>();

		// Same wait as the API implementation: up to ten one-second sleeps for a non-zero version,
		// returning an empty list once the tenth is reached.
		int waitSecond = 0;
		while(getChannelResponse().getVer() == 0L) {
			DebugLogUtil.d(TAG, "getChannel waitSecond : " +waitSecond);
			try {
				Thread.sleep(1000L);
			} catch (Exception e) {
			    DebugLogUtil.e(TAG, e.getMessage());
			}
			waitSecond ++;
			if (waitSecond >= 10) {
				break;
			}
		}

		if (waitSecond < 10) {
			List<MultiChannel> channels = getChannelResponse().getChannelsByPosId(moduleId);
			CommonUtils.addAll(multiChannels, channels);
		}
		return multiChannels;
	}
}
