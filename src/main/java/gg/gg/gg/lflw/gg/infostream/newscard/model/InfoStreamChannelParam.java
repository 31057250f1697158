/*
 * Mutable holder for the device and location values sent with a channel request: IMEI, model, ROM
 * version, GPS and city. The fields are set all at once through the five-argument constructor or
 * one at a time through the setters, and any field not set stays null.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.model;

/**
 * 自主请求频道参数
 */
public class InfoStreamChannelParam {
    private String mImei;
    private String mModel;
    private String mRomVersion;
    private String mGps;
    private String mCity;

    /**
     * Leaves every field null. InfoStreamNewsParam's constructors call it implicitly, so the
     * device fields of a news parameter start unset.
     */
    public InfoStreamChannelParam() {

    }

    public InfoStreamChannelParam(String imei, String model, String romVersion, String gps, String city) {
        this.mImei = imei;
        this.mModel = model;
        this.mRomVersion = romVersion;
        this.mGps = gps;
        this.mCity = city;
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

    public String getGps() {
        return mGps;
    }

    public String getCity() {
        return mCity;
    }

    public void setImei(String mImei) {
        this.mImei = mImei;
    }

    public void setModel(String mModel) {
        this.mModel = mModel;
    }

    public void setRomVersion(String mRomVersion) {
        this.mRomVersion = mRomVersion;
    }

    public void setGps(String mGps) {
        this.mGps = mGps;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }
}
