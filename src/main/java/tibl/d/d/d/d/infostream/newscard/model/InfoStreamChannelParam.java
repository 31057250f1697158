/*
 * Mutable holder for device and location values: IMEI, model, ROM version, GPS and city. They are
 * filled through the full constructor or the setters and read back through the getters; the
 * no-argument constructor leaves all five null.
 */
package tibl.d.d.d.d.infostream.newscard.model;

public class InfoStreamChannelParam {

    private String mImei;
    private String mModel;
    private String mRomVersion;
    private String mGps;
    private String mCity;

    /**
     * Leaves every field null until the setters run; both InfoStreamNewsParam constructors reach
     * this constructor implicitly.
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
}
