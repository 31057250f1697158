/*
 * Plain holder for the device and location values sent when channels are requested. Fields start
 * null and are filled either field by field through the setters or all at once through the
 * five-argument constructor.
 */
package tibl.e.e.e.e.infostream.newscard.model;

public class InfoStreamChannelParam {
    private String mImei; // 手机设备号
    /**
     * 手机型号
     */
    private String mModel;

    /**
     * 系统版本号
     */
    private String mRomVersion;

    /**
     * 经纬度信息
     */
    private String mGps;

    /**
     * 用户所在城市
     */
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



    /**
     * Leaves every field null, so callers must set the values they need before handing the object
     * on.
     */
    public InfoStreamChannelParam() {
    }


    /**
     * Arguments are taken in the order device number, model, system version, coordinates, city;
     * all are Strings, so the compiler cannot catch a swapped pair.
     */
    public InfoStreamChannelParam(String mImei, String mModel, String mRomVersion, String mGps, String mCity) {
        this.mImei = mImei;
        this.mModel = mModel;
        this.mRomVersion = mRomVersion;
        this.mGps = mGps;
        this.mCity = mCity;
    }


}
