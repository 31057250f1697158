/*
 * Mutable holder of five device and location strings (IMEI, model, ROM version, GPS, city), filled
 * either all at once by the five-argument constructor or one at a time through the setters; no
 * value is checked or converted.
 */
package ticl.h.h.h.h.infostream.newscard.model;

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
	 * All five parameters are Strings in the order imei, model, romVersion, gps, city, so a
	 * swapped argument still compiles and lands in the wrong field.
	 */
	public InfoStreamChannelParam(String mImei, String mModel,
			String mRomVersion, String mGps, String mCity) {
		super();
		this.mImei = mImei;
		this.mModel = mModel;
		this.mRomVersion = mRomVersion;
		this.mGps = mGps;
		this.mCity = mCity;
	}
	
	/**
	 * Leaves all five fields null until the setters fill them; InfoStreamNewsParam builds on this
	 * constructor.
	 */
	public InfoStreamChannelParam() {
		super();
	}
	
}
