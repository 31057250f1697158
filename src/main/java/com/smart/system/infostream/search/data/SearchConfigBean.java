/*
 * Holds the search feature's switches and ad slot ids in a plain mutable bean. Each setter returns
 * the same instance, so a caller can build a whole configuration in one chained expression before
 * handing it to SearchSdkManager.setSearchConfigBean.
 */
package com.smart.system.infostream.search.data;

import androidx.annotation.Nullable;

import java.util.Map;

public class SearchConfigBean {
    /**
     * Off by default, so search stays disabled until a configuration turns it on.
     */
    private boolean   searchEnabled   = false;    // 搜索功能是否开启
    /**
     * On by default, unlike searchEnabled, so hot words show when nothing sets this flag.
     */
    private boolean   hotListEnabled  = true;     // 搜索的热词是否开启
    private String    portBarrageAdId = null;     // 竖屏弹幕广告位ID
    private String    landBarrageAdId = null;     // 横屏弹幕广告位ID
    private String    drawAdId        = null;     // 搜索结果沉浸式广告位ID
    private String    rollAdId        = null;     // 搜索结果滚动广告位ID
    private String    bottomAdId      = null;     // 搜索结果的底部广告位ID
    /**
     * Maps ad keys to slot ids; it stays null unless set, and lookups through it must tolerate a
     * missing map.
     */
    @Nullable
    private Map<String, String> adConfig = null;    // 搜索业务相关广告配置Map

    public SearchConfigBean() {

    }

    @Nullable
    public Map<String, String> getAdConfig() {
        return adConfig;
    }

    public String getBottomAdId() {
        return bottomAdId;
    }

    public String getDrawAdId() {
        return drawAdId;
    }

    public String getLandBarrageAdId() {
        return landBarrageAdId;
    }

    public String getPortBarrageAdId() {
        return portBarrageAdId;
    }

    public String getRollAdId() {
        return rollAdId;
    }

    public boolean isHotListEnabled() {
        return hotListEnabled;
    }

    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    /**
     * Stores the map reference as given, so later edits the caller makes to that map show through
     * this bean.
     */
    public SearchConfigBean setAdConfig(@Nullable Map<String, String> adConfig) {
        this.adConfig = adConfig;
        return this;
    }

    public SearchConfigBean setBottomAdId(String bottomAdId) {
        this.bottomAdId = bottomAdId;
        return this;
    }

    public SearchConfigBean setDrawAdId(String drawAdId) {
        this.drawAdId = drawAdId;
        return this;
    }

    public SearchConfigBean setHotListEnabled(boolean hotListEnabled) {
        this.hotListEnabled = hotListEnabled;
        return this;
    }

    public SearchConfigBean setLandBarrageAdId(String landBarrageAdId) {
        this.landBarrageAdId = landBarrageAdId;
        return this;
    }

    public SearchConfigBean setPortBarrageAdId(String portBarrageAdId) {
        this.portBarrageAdId = portBarrageAdId;
        return this;
    }

    public SearchConfigBean setRollAdId(String rollAdId) {
        this.rollAdId = rollAdId;
        return this;
    }

    public SearchConfigBean setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
        return this;
    }
}
