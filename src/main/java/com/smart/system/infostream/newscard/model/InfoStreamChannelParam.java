/*
 * Holds the device and location strings for a channel request, set through either constructor or
 * the setters, which simply read and write the fields; nothing is checked or derived.
 */
package com.smart.system.infostream.newscard.model;

public class InfoStreamChannelParam {
    // 渠道的参数
    private String mImei; //手机imei号码
    private String mModel; //手机型号
    private String mRomVersion; //手机系统
    private String mGps; //GPS定位信息
    private String mCity; //地域信息

    /**
     * Leaves every field null until a setter is called.
     */
    public InfoStreamChannelParam() {
    }

    public String getCity() {
        return mCity;
    }

    public String getGps() {
        return mGps;
    }

    public String getImei() {
        return mImei;
    }

    public String getModel() {
        return mModel;
    }

    public String getRomVersion() {
        return mRomVersion;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setGps(String gps) {
        mGps = gps;
    }

    public void setImei(String imei) {
        mImei = imei;
    }

    public void setModel(String model) {
        mModel = model;
    }

    public void setRomVersion(String romVersion) {
        mRomVersion = romVersion;
    }

    /**
     * All five parameters are Strings, so argument order is the only guard: imei, model,
     * romVersion, gps, then city.
     */
    public InfoStreamChannelParam(String imei, String model, String romVersion,String gps,String city) {
        super();
        mImei = imei;
        mModel = model;
        mRomVersion = romVersion;
        mGps = gps;
        mCity = city;
    }
}
