package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import androidx.annotation.NonNull;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.resp.CfgGetResponse;

/**
 * Read-only view of the server config that SerCfgManager holds (its cached or default values
 * until a fetch replaces them).
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    @NonNull
    public static CfgGetResponse.Cfg currentCfg() {
        // Read on every call with nothing cached here, so a config swapped in by SerCfgManager
        // shows at once.
        return SerCfgManager.getInstance().getCfg().getCfg();
    }

    @NonNull
    public CfgGetResponse.Cfg getCfg() {
        // The instance form of currentCfg, for callers holding the singleton.
        return currentCfg();
    }

    public boolean isWeatherAutoBroadcast() {
        return getCfg().isWeatherAutoBroadcast();
    }

    public boolean isNewsAutoBroadcast() {
        return getCfg().isNewsAutoBroadcast();
    }

    public String getWxAppId() {
        return getCfg().getWxAppId();
    }

    public String getWxCorpId() {
        return getCfg().getWxCorpId();
    }

    public String getWxCustomerServiceUrl() {
        return getCfg().getWxCustomerServiceUrl();
    }

    public int getBallsCarouselDuration() {
        return getCfg().getBallsCarouselDuration();
    }

    public boolean isActivationEventRecordPersistence() {
        return getCfg().isActivationEventRecordPersistence();
    }
}
