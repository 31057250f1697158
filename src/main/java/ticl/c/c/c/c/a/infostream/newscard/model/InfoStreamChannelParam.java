package ticl.c.c.c.c.a.infostream.newscard.model;

/**
 * Plain holder for device and location values; every field may be null when the no-argument
 * constructor is used.
 */
public class InfoStreamChannelParam {

    private String mImei;
    private String mModel;
    private String mRomVersion;
    private String mGps;
    private String mCity;

    public InfoStreamChannelParam() {}

    /**
     * Arguments are stored as given, with no checks, so null or empty strings pass through to the
     * getters unchanged.
     */
    public InfoStreamChannelParam(String imei, String model, String romVersion, String gps, String city) {
        mImei = imei;
        mModel = model;
        mRomVersion = romVersion;
        mGps = gps;
        mCity = city;
    }

    /**
     * @return the city
     */
    public String getCity() {
        return mCity;
    }

    /**
     * @return the gps
     */
    public String getGps() {
        return mGps;
    }

    /**
     * @return the imei
     */
    public String getImei() {
        return mImei;
    }

    /**
     * @return the model
     */
    public String getModel() {
        return mModel;
    }

    /**
     * Has no setter check, so callers must handle a null ROM version.
     */
    public String getRomVersion() {
        return mRomVersion;
    }

    /**
     * @param city the city to set
     */
    public void setCity(String city) {
        mCity = city;
    }

    /**
     * @param gps the gps to set
     */
    public void setGps(String gps) {
        mGps = gps;
    }

    /**
     * @param imei the imei to set
     */
    public void setImei(String imei) {
        mImei = imei;
    }

    /**
     * @param model the model to set
     */
    public void setModel(String model) {
        mModel = model;
    }

    public void setRomVersion(String romVersion) {
        mRomVersion = romVersion;
    }
}
