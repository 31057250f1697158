/*
 * Process-wide holder, created lazily through the static holder class, that owns one
 * AliveDaysModel and one LoginInfoModel; the static getters hand out these shared models.
 */
package com.smart.system.commonlib.data;

import com.smart.system.commonlib.bean.LoginInfoBean;

public class DataManager {
    static final class SingletonHolder {
        private static final DataManager INSTANCE = new DataManager();
    }

    public static DataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private boolean initialized = false;

    private final AliveDaysModel aliveDaysModel = new AliveDaysModel();
    private final LoginInfoModel loginInfoModel = new LoginInfoModel();

    private DataManager() {
    }

    public static AliveDaysModel getAliveDaysModel() {
        return getInstance().aliveDaysModel;
    }

    public static LoginInfoModel getLoginInfoModel() {
        return getInstance().loginInfoModel;
    }

    /** The cached login info (null until a login succeeded). */
    public LoginInfoBean getLoginInfo() {
        return loginInfoModel.getCachedLoginInfo();
    }

    /**
     * Runs loginInfoModel.init only on the first call; later calls return at once.
     */
    public void init() {
        if (initialized) return;
        initialized = true;

        loginInfoModel.init();
    }
}
