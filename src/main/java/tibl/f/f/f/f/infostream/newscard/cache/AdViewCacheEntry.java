/*
 * Holds one cached ad's lookup key, made of a channel id, an ad id and a key object compared by
 * identity, along with its view, optional native ad data and the requesting activity's name.
 * AdViewCache matches entries through the two equals overloads.
 */
package tibl.f.f.f.f.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;

import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;

public class AdViewCacheEntry {
	public String posId;
	public String channelId;
	public String adId;
	public Object obj;
	@Nullable
	public AdBaseView adView;
	@Nullable
	public AdSdkNativeAd adData;
	public String reqActivityName;

	/**
	 * Starts false, and neither constructor sets it.
	 */
	public boolean canRecycle = false;
	public AdViewCacheEntry(String posId,String channelId, String adId, Object obj, @Nullable AdBaseView adView,
							@Nullable AdSdkNativeAd adData, String reqActivityName) {
		this.posId = posId;
		this.channelId = channelId;
		this.adId = adId;
		this.obj = obj;
		this.adView = adView;
		this.adData = adData;
		this.reqActivityName = reqActivityName;
	}

	/**
	 * Leaves adData null; AdViewCache uses this form and passes a null posId.
	 */
	public AdViewCacheEntry(String posId, String channelId, String adId, Object obj, AdBaseView adView,
			String reqActivityName) {
		this.posId = posId;
		this.channelId = channelId;
		this.adId = adId;
		this.obj = obj;
		this.adView = adView;
		this.reqActivityName = reqActivityName;
	}

	/**
	 * Not an override of Object.equals; it calls String.equals on this entry's fields, so a null
	 * channelId or adId here throws, and it compares obj with ==.
	 */
	public boolean equals(String channelId, String adId, Object obj) {
		return this.channelId.equals(channelId) && this.adId.equals(adId) && this.obj == obj;
	}

	/**
	 * Ignores the key object, so it matches every entry for the channel and ad id.
	 */
	public boolean equals(String channelId, String adId) {
		return this.channelId.equals(channelId) && this.adId.equals(adId);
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
}
