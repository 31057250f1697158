/*
 * Plain mutable holder for five device and location strings (IMEI, model, ROM version, GPS, city),
 * each with a getter and setter and no validation or formatting of any value.
 */
package tibl.g.g.g.g.a.infostream.newscard.model;

/**
 * InfoStream channel param
 */
public class InfoStreamChannelParam {

    // IMEI
    private String mImei;

    // 手机型号
    private String mModel;

    // 手机ROM的版本号
    private String mRomVersion;

    // gps信息
    private String mGps;

    // 城市
    private String mCity;

    /**
     * Leaves every field null; InfoStreamNewsParam's constructors call this one implicitly, so its
     * inherited fields start null.
     */
    public InfoStreamChannelParam() {
    }

    /**
     * All five arguments are Strings, so their order (imei, model, romVersion, gps, city) is not
     * checked by the compiler; swapping two still compiles.
     */
    public InfoStreamChannelParam(String imei, String model, String romVersion, String gps, String city) {
        this.mImei = imei;
        this.mModel = model;
        this.mRomVersion = romVersion;
        this.mGps = gps;
        this.mCity = city;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public String getGps() {
        return mGps;
    }

    public void setGps(String mGps) {
        this.mGps = mGps;
    }

    public String getImei() {
        return mImei;
    }

    public void setImei(String mImei) {
        this.mImei = mImei;
    }

    public String getModel() {
        return mModel;
    }

    public void setModel(String mModel) {
        this.mModel = mModel;
    }

    public String getRomVersion() {
        return mRomVersion;
    }

    public void setRomVersion(String mRomVersion) {
        this.mRomVersion = mRomVersion;
    }
}
