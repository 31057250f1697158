/*
 * Mutable holder for five device and location strings (IMEI, model, ROM version, GPS, city),
 * filled through the setters or all at once by the five-argument constructor. No field is
 * validated, so any of them may stay null.
 */
package tibl.f.f.f.f.a.infostream.newscard.model;

public class InfoStreamChannelParam {
    private String mImei;
    private String mModel;
    private String mRomVersion;
    private String mGps;
    private String mCity;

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

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public void setGps(String mGps) {
        this.mGps = mGps;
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

    public InfoStreamChannelParam() {
    }

    /**
     * Argument order is imei, model, romVersion, gps, city; all five are Strings, so swapping two
     * of them still compiles.
     */
    public InfoStreamChannelParam(String mImei, String mModel, String mRomVersion, String mGps, String mCity) {
        this.mImei = mImei;
        this.mModel = mModel;
        this.mRomVersion = mRomVersion;
        this.mGps = mGps;
        this.mCity = mCity;
    }
}
