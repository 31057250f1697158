/*
 * Plain holder for the device and location details attached to a channel request: device
 * identifier, model, ROM version, GPS and city strings. Values come in through the setters or the
 * five-argument constructor, and each field stays null until it is set.
 */
package tibl.f.f.f.f.infostream.newscard.model;

public class InfoStreamChannelParam {
    private String mImei;

    private String mModel;

    private String mRomVersion;

    private String mGps;

    private String mCity;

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
     * Arguments are assigned in the order shown, so callers must pass the identifier first and the
     * city last.
     */
    public InfoStreamChannelParam(String imei, String model, String romVersion,
                                  String gps, String city) {
        mImei = imei;
        mModel = model;
        mRomVersion = romVersion;
        mGps = gps;
        mCity = city;
    }
}
