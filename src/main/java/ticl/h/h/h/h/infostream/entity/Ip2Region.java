/*
 * Holds a region looked up for an IP address: country, province, city, a display city name and
 * lastReqTime. Each field is @Expose'd under its own name. Only cityName and lastReqTime have
 * setters, so the other fields come from JSON.
 */
package ticl.h.h.h.h.infostream.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ip2Region {
	/**
	 * Set by the caller through setLastReqTime; this class does not fix its unit.
	 */
	@Expose
	@SerializedName("lastReqTime")
	private long lastReqTime;
	@Expose
	@SerializedName("country")
	private String country;
	@Expose
	@SerializedName("province")
	private String province;
	@Expose
	@SerializedName("city")
	private String city;

	@Expose
	@SerializedName("cityName")
	private String cityName;

	public String getCity() {
		return city;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCountry() {
		return country;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getProvince() {
		return province;
	}

	public long getLastReqTime() {
		return lastReqTime;
	}

	public void setLastReqTime(long lastReqTime) {
		this.lastReqTime = lastReqTime;
	}

	@Override
	public String toString() {
		return "Ip2Region{" +
				"lastReqTime=" + lastReqTime +
				", country='" + country + '\'' +
				", province='" + province + '\'' +
				", city='" + city + '\'' +
				", cityName='" + cityName + '\'' +
				'}';
	}
}
