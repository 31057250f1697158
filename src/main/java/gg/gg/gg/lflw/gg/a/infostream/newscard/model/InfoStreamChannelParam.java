/*
 * Holds device and location values for a channel request as plain strings: IMEI, model, ROM
 * version, GPS and city. Each field can be set through the full constructor or one at a time
 * through its setter.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.model;

public class InfoStreamChannelParam {

    /**
     * 串号
     */
    private String mImei;
    /**
     * model
     */
    private String mModel;
    /**
     * rom版本号
     */
    private String mRomVersion;
    /**
     * GPS
     */
    private String mGps;
    /**
     * city
     */
    private String mCity;

    /**
     * Leaves every field null until its setter is called.
     */
    public InfoStreamChannelParam() {
    }

    /**
     * Stores the five values as given, without checks, so nulls or empty strings pass through
     * unchanged.
     */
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
