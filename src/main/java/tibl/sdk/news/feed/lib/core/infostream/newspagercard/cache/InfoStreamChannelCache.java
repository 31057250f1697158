/*
 * Process-wide singleton, built lazily through a holder class, that the pager presenter reads and
 * writes channel lists through. Each read returns a new empty list, and both accessors lock on the
 * one instance.
 */
package tibl.sdk.news.feed.lib.core.infostream.newspagercard.cache;

import java.util.ArrayList;
import java.util.List;

import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;

public class InfoStreamChannelCache {
	private static final String TAG = "InfoStream_InfoStreamChannelCache";
	private static final String CHANNEL_CACHE_FILE_NAME = "infostreamchannels";

	private InfoStreamChannelCache() {}
	
	public static InfoStreamChannelCache getInstance() {
		return SingletonHolder.sInstance;
	}

	public synchronized ArrayList<MultiChannel> getCachedChannels() {
		return new ArrayList<>();
	}

	public synchronized void setCachedChannels(List<MultiChannel> multiChannels) {
	}
	
	/**
	 * The JVM initializes this holder only on the first getInstance call, so the single instance
	 * is created once and lazily.
	 */
	private static class SingletonHolder {
		private static InfoStreamChannelCache sInstance = new InfoStreamChannelCache();
	}
}
