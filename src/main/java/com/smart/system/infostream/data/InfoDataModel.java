/*
 * Lazily created singleton that owns one instance of each of the four data models and exposes them
 * through static getters. Construction only creates the models; init starts config, then channel,
 * user info and combo.
 */
package com.smart.system.infostream.data;

public class InfoDataModel {
    private final InfoChannelModel mChannelModel;
    private final InfoConfigModel mConfigModel;
    private final InfoUserInfoModel mUserInfoModel;
    private final InfoComboModel mComboModel;

    private InfoDataModel() {
        mChannelModel = new InfoChannelModel();
        mConfigModel = new InfoConfigModel();
        mUserInfoModel = new InfoUserInfoModel();
        mComboModel = new InfoComboModel();
    }

    public static InfoDataModel getInstance() {
        return Holder.INSTANCE;
    }

    public static InfoChannelModel getChannelModel() {
        return getInstance().mChannelModel;
    }

    public static InfoConfigModel getConfigModel() {
        return getInstance().mConfigModel;
    }

    public static InfoUserInfoModel getUserInfoModel() {
        return getInstance().mUserInfoModel;
    }

    public static InfoComboModel getComboModel() {
        return getInstance().mComboModel;
    }

    /**
     * Nothing is loaded or requested until this runs; each model's init reads its cache and may
     * start a request.
     */
    public void init() {
        mConfigModel.init();
        mChannelModel.init();
        mUserInfoModel.init();
        mComboModel.init();
    }

    /**
     * The instance is built when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    static final class Holder {
        private static final InfoDataModel INSTANCE = new InfoDataModel();
    }
}
