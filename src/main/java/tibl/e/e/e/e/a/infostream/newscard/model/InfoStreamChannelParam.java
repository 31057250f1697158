/*
 * Mutable holder for device and location strings (IMEI, model, ROM version, GPS, city), filled
 * either by the five-argument constructor or by setters after the empty one.
 */
package tibl.e.e.e.e.a.infostream.newscard.model;

public class InfoStreamChannelParam {

    private String mImei;
    private String mModel;

    private String mRomVersion;
    private String mGps;
    private String mCity;

    /**
     * Leaves all five fields null until setters are called.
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
     * All five arguments are Strings in the order imei, model, romVersion, gps, city, so swapped
     * arguments still compile.
     */
    public InfoStreamChannelParam(String imei, String model, String romVersion, String gps, String city) {
        mImei = imei;
        mModel = model;
        mRomVersion = romVersion;
        mGps = gps;
        mCity = city;
    }
}
