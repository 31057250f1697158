/*
 * Holds per-page display options for the info stream through chainable setters, plus two lazily
 * created caches. The comment-box avatar, update time and ad logo default to on, while favorite
 * page and direct play default to off.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

import androidx.annotation.NonNull;

import tibl.app.sdk.lib.core.impl.infostream.newscard.AdSdkViewCache;
import tibl.g.g.g.g.a.infostream.newscard.cache.EntryElementCache;

public class PrireRaPage {

  /**
   * There is no default, so this may be null until it is set.
   */
  private PrireRaWidgetParams prireRaWidgetParams;
  private boolean isFavoritePage = false;

  private boolean supportComBoxAvatar = true;
  private boolean supportComBoxUpdateTime = true;
  private boolean supportComBoxAdLogo = true;
  //是否直接播放
  private boolean supportDirectPlay = false;
  private AdSdkViewCache mAdSdkViewCache;
  private EntryElementCache entryElementCache;

  /**
   * The cache is created on first access with argument 5 and reused afterward; unlike
   * getEntryElementCache, this getter is not synchronized.
   */
  @NonNull public AdSdkViewCache getAdSdkViewCache() {
    if (mAdSdkViewCache == null) {
      mAdSdkViewCache = new AdSdkViewCache(5);
    }
    return mAdSdkViewCache;
  }

  /**
   * Null is ignored, so the existing cache (or the lazily created one) is kept.
   */
  public PrireRaPage setAdSdkViewCache(AdSdkViewCache adSdkViewCache) {
    if (adSdkViewCache != null) {
      mAdSdkViewCache = adSdkViewCache;
    }
    return this;
  }

  /**
   * The method is synchronized so that concurrent first calls create only one cache instance.
   */
  public synchronized EntryElementCache getEntryElementCache() {
    if (entryElementCache == null) {
      entryElementCache = new EntryElementCache();
    }
    return entryElementCache;
  }

  public PrireRaWidgetParams getPrireRaWidgetParams() {
    return prireRaWidgetParams;
  }

  public PrireRaPage setPrireRaWidgetParams(PrireRaWidgetParams prireRaWidgetParams) {
    this.prireRaWidgetParams = prireRaWidgetParams;
    return this;
  }

  public boolean isFavoritePage() {
    return isFavoritePage;
  }

  public PrireRaPage setFavoritePage(boolean favoritePage) {
    isFavoritePage = favoritePage;
    return this;
  }

  public boolean isSupportComBoxAvatar() {
    return supportComBoxAvatar;
  }

  public PrireRaPage setSupportComBoxAvatar(boolean supportComBoxAvatar) {
    this.supportComBoxAvatar = supportComBoxAvatar;
    return this;
  }

  public boolean isSupportComBoxUpdateTime() {
    return supportComBoxUpdateTime;
  }

  public PrireRaPage setSupportComBoxUpdateTime(boolean supportComBoxUpdateTime) {
    this.supportComBoxUpdateTime = supportComBoxUpdateTime;
    return this;
  }

  public boolean isSupportComBoxAdLogo() {
    return supportComBoxAdLogo;
  }

  public PrireRaPage setSupportComBoxAdLogo(boolean supportComBoxAdLogo) {
    this.supportComBoxAdLogo = supportComBoxAdLogo;
    return this;
  }

  public boolean isSupportDirectPlay() {
    return supportDirectPlay;
  }

  public PrireRaPage setSupportDirectPlay(boolean supportDirectPlay) {
    this.supportDirectPlay = supportDirectPlay;
    return this;
  }
}
