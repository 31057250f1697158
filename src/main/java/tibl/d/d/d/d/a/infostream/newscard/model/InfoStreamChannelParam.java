/*
 * Mutable holder for five device and location strings: IMEI, model, ROM version, GPS and city. It
 * is filled either through the five-argument constructor or field by field through the setters.
 */
package tibl.d.d.d.d.a.infostream.newscard.model;

public class InfoStreamChannelParam {
    private String  mImei;
    private String  mModel;
    private String  mRomVersion;
    private String  mGps;
    private String  mCity;

    /**
     * Leaves every field null until the matching setter is called.
     */
    public InfoStreamChannelParam(){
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
     * Assigns all five fields in parameter order, so a caller swapping two strings gets no error.
     */
    public InfoStreamChannelParam(String imei, String model, String romVersion, String gps, String city) {
        mImei = imei;
        mModel = model;
        mRomVersion = romVersion;
        mGps = gps;
        mCity = city;
    }
}
