/*
 * Holds five device and location strings as a mutable bean with getters and setters: IMEI, model,
 * ROM version, GPS and city. The five-argument constructor fills every field, while the
 * no-argument one leaves all of them null until the setters run.
 */
package ticl.h.h.h.h.a.infostream.newscard.model;

public class InfoStreamChannelParam {
    private String mCity;
    private String mGps;
    private String mImei;
    private String mModel;
    private String mRomVersion;

    public String getCity() {
        return this.mCity;
    }

    public String getGps() {
        return this.mGps;
    }

    public String getImei() {
        return this.mImei;
    }

    public String getModel() {
        return this.mModel;
    }

    public String getRomVersion() {
        return this.mRomVersion;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public void setGps(String gps) {
        this.mGps = gps;
    }

    public void setImei(String imei) {
        this.mImei = imei;
    }

    public void setModel(String model) {
        this.mModel = model;
    }

    public void setRomVersion(String romVersion) {
        this.mRomVersion = romVersion;
    }

    /**
     * The argument order (imei, model, romVersion, gps, city) differs from the order the fields
     * are declared in.
     */
    public InfoStreamChannelParam(String imei, String model, String romVersion, String gps, String city) {
        this.mImei = imei;
        this.mModel = model;
        this.mRomVersion = romVersion;
        this.mGps = gps;
        this.mCity = city;
    }

    public InfoStreamChannelParam() {
    }
}
