/*
 * Plain holder for device and location strings: IMEI, model, ROM version, GPS and city. They are
 * filled either through the five-argument constructor or through the setters.
 */
package tibl.g.g.g.g.infostream.newscard.model;

public class InfoStreamChannelParam {

    private String mImei;//手机 IMEI
    private String mModel;//手机机型
    private String mRomVersion;//手机当前 ROM 版本
    private String mGps;//GPS 定位
    private String mCity;//城市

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
     * Leaves every field null, so each getter returns null until its setter runs.
     */
    public InfoStreamChannelParam() {

    }

    /**
     * Stores the arguments as given, with no checking or trimming, so nulls pass straight through.
     */
    public InfoStreamChannelParam(String imei, String model, String romVersion, String gps, String city) {
        mImei = imei;
        mModel = model;
        mRomVersion = romVersion;
        mGps = gps;
        mCity = city;
    }

}
