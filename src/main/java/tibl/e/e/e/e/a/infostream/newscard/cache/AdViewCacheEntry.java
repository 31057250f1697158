/*
 * Holds one shown-cache record: where the ad came from (position, channel, ad id), the caller's
 * key object, the view and optional native ad data, and the activity that requested it.
 * AdViewCache builds these records with the six-argument constructor and finds them through the
 * two equals overloads. The three-argument overload matches on channel, ad id and the identical
 * key object, and the two-argument overload ignores the key.
 */
package tibl.e.e.e.e.a.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import tibl.e.e.e.e.a.infostream.entity.AdSdkNativeAd;

public class AdViewCacheEntry {
	public String posId;
	public String channelId;
	public String adId;
	/**
	 * Caller-supplied key, compared by reference, not with equals.
	 */
	public Object obj;
	@Nullable
	public AdBaseView adView;
	public boolean canRecycle = false;
	public String reqActivityName;
	@Nullable
	public AdSdkNativeAd adData;

	public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String reqActivityName) {
		this.posId = posId;
		this.channelId = channelId;
		this.adId = adId;
		this.obj = obj;
		this.adView = adView;
		this.adData = adData;
		this.reqActivityName = reqActivityName;
	}

	/**
	 * Matches the key object by identity, so an equal but different object does not match; this
	 * entry's channelId and adId must be non-null.
	 */
	public boolean equals(String channelId, String adId, Object obj) {
		return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == obj;
	}

	@Override
	public String toString() {
		return "AdViewCacheEntry{" +
				"channelId='" + channelId + '\'' +
				", adId='" + adId + '\'' +
				", obj=" + obj +
				", reqActivityName=" + reqActivityName +
				", adView=" + adView +
				", adData=" + adData +
				'}';
	}

	/**
	 * Key-free match, used to drop every entry under a channel and ad id pair.
	 */
	public boolean equals(String channelId, String adId) {
		return this.channelId.equals(channelId) && this.adId.equals(adId);
	}

	/**
	 * Leaves adData null; this is the form used when caching shown views.
	 */
	public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, AdBaseView adView, String reqActivityName) {
		this.posId = posId;
		this.channelId = channelId;
		this.adId = adId;
		this.obj = obj;
		this.adView = adView;
		this.reqActivityName = reqActivityName;
	}
}
