/*
 * Holds the settings for one fullscreen video entry: its ids, title, play and thumbnail URLs, the
 * ids of the top, bottom, tiny and inner ads, and the delay values for those ads. Every setter
 * returns the same instance, so a caller can fill an object in one chained expression. The class
 * is Serializable, and all its fields are Strings or primitives. @Keep tells the Android shrinker
 * to keep the class and its members.
 */
package tibl.f.f.f.f.a.infostream.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 全屏视频模型
 */
@Keep
public class FullscreenVideo implements Serializable {
    private String posId;
    private String channelId;
    private String vTitle;
    private String vPlayUrl;
    private String vThumbUrl;
    private String topAdId;
    private String bottomAdId;
    private String vInnerLandAdId;
    private String vInnerPortAdId;
    private String itemClickArea;
    /**
     * Nothing in this class fixes a unit for vDuration. It stays 0 until setvDuration is called.
     */
    private long vDuration;
    /**
     * The delay fields start at 0 unless a setter changes them. The setters do no range check, so
     * a negative value is stored as given.
     */
    private int bottomAdDelay = 0;
    private int topAdDelay = 0;
    /**
     * Only the bottom and tiny ads have a repeat delay; the top ad has just a single delay.
     */
    private int bottomAdRepeatDelay = 0;
    /**
     * The tiny ad has an id, a delay and a repeat delay, the same set of fields as the bottom ad.
     */
    private String tinyAdId;
    private int tinyAdDelay = 0;
    private int tinyAdRepeatDelay = 0;

    /**
     * Like every getter here, this returns the stored reference unchanged, so an unset id reads as
     * null.
     */
    public String getTopAdId() {
        return topAdId;
    }

	public String getPosId() {
		return posId;
	}

	/**
	 * Returns this, so calls can be chained, for example new
	 * FullscreenVideo().setPosId(p).setChannelId(c).setvPlayUrl(u).
	 */
	public FullscreenVideo setPosId(String posId) {
		this.posId = posId;
		return this;
	}

	public String getChannelId() {
		return channelId;
	}

	public FullscreenVideo setChannelId(String channelId) {
		this.channelId = channelId;
		return this;
	}

	public FullscreenVideo setTopAdId(String topAdId) {
        this.topAdId = topAdId;
        return this;
    }

    public String getTinyAdId() {
        return tinyAdId;
    }

    public FullscreenVideo setTinyAdId(String tinyAdId) {
        this.tinyAdId = tinyAdId;
        return this;
    }

    /**
     * The accessor names keep the field spelling after get or set, as in getvPlayUrl. Renaming a
     * field or accessor changes the method names that callers compile against.
     */
    public String getvPlayUrl() {
        return vPlayUrl;
    }

	public FullscreenVideo setvPlayUrl(String vPlayUrl) {
		this.vPlayUrl = vPlayUrl;
		return this;
	}

	public String getvInnerLandAdId() {
		return vInnerLandAdId;
	}

	public FullscreenVideo setvInnerLandAdId(String vInnerLandAdId) {
		this.vInnerLandAdId = vInnerLandAdId;
		return this;
	}

	public String getvInnerPortAdId() {
		return vInnerPortAdId;
	}

	public FullscreenVideo setvInnerPortAdId(String vInnerPortAdId) {
		this.vInnerPortAdId = vInnerPortAdId;
		return this;
	}

	public String getvTitle() {
        return vTitle;
    }

	public FullscreenVideo setvTitle(String vTitle) {
		this.vTitle = vTitle;
		return this;
	}

	public String getvThumbUrl() {
        return vThumbUrl;
    }

	public FullscreenVideo setvThumbUrl(String vThumbUrl) {
		this.vThumbUrl = vThumbUrl;
		return this;
	}

	public String getBottomAdId() {
        return bottomAdId;
    }

	public FullscreenVideo setBottomAdId(String bottomAdId) {
		this.bottomAdId = bottomAdId;
		return this;
	}

	public String getItemClickArea() {
		return itemClickArea;
	}

	public FullscreenVideo setItemClickArea(String itemClickArea) {
		this.itemClickArea = itemClickArea;
		return this;
	}

	public long getvDuration() {
        return vDuration;
    }

	/**
	 * The value is stored as given; a negative or zero duration is not rejected.
	 */
	public FullscreenVideo setvDuration(long vDuration) {
		this.vDuration = vDuration;
		return this;
	}

	public int getBottomAdDelay() {
        return bottomAdDelay;
    }

    public FullscreenVideo setBottomAdDelay(int bottomAdDelay) {
        this.bottomAdDelay = bottomAdDelay;
        return this;
    }

    public int getTopAdDelay() {
        return topAdDelay;
    }

    public FullscreenVideo setTopAdDelay(int topAdDelay) {
        this.topAdDelay = topAdDelay;
        return this;
    }

    public int getBottomAdRepeatDelay() {
        return bottomAdRepeatDelay;
    }

    public FullscreenVideo setBottomAdRepeatDelay(int bottomAdRepeatDelay) {
        this.bottomAdRepeatDelay = bottomAdRepeatDelay;
        return this;
    }

    public int getTinyAdDelay() {
        return tinyAdDelay;
    }

    public FullscreenVideo setTinyAdDelay(int tinyAdDelay) {
        this.tinyAdDelay = tinyAdDelay;
        return this;
    }

    public int getTinyAdRepeatDelay() {
        return tinyAdRepeatDelay;
    }

    public FullscreenVideo setTinyAdRepeatDelay(int tinyAdRepeatDelay) {
        this.tinyAdRepeatDelay = tinyAdRepeatDelay;
        return this;
    }

    /**
     * Prints every field. String fields appear in quotes as name='value', and numbers appear bare.
     * String concatenation turns an unset String into the text null, so posId shows as
     * posId='null'.
     */
    @Override public String toString() {
		return "FullscreenVideo{" +
				"posId='" + posId + '\'' +
				", channelId='" + channelId + '\'' +
				", vTitle='" + vTitle + '\'' +
				", vPlayUrl='" + vPlayUrl + '\'' +
				", vThumbUrl='" + vThumbUrl + '\'' +
				", topAdId='" + topAdId + '\'' +
				", bottomAdId='" + bottomAdId + '\'' +
				", vInnerLandAdId='" + vInnerLandAdId + '\'' +
				", vInnerPortAdId='" + vInnerPortAdId + '\'' +
				", itemClickArea='" + itemClickArea + '\'' +
				", vDuration=" + vDuration +
				", bottomAdDelay=" + bottomAdDelay +
				", topAdDelay=" + topAdDelay +
				", bottomAdRepeatDelay=" + bottomAdRepeatDelay +
				", tinyAdId='" + tinyAdId + '\'' +
				", tinyAdDelay=" + tinyAdDelay +
				", tinyAdRepeatDelay=" + tinyAdRepeatDelay +
				'}';
	}
}
