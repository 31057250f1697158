/*
 * Holds one location record that Gson reads and writes under the JSON keys in each
 * @SerializedName, pairing place names and an area code with optional coordinates, a creation time
 * and two flags. Plain getters and setters expose most fields. getArea picks the finer of district
 * and city. isCurrentLocation, isSdkLocation and getAreaCode return the same fields as isCurrent,
 * isLocated and getCode.
 */
package com.smart.system.weather.bean;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationBean {
    /**
     * 是否是定位信息
     */
    @SerializedName("located")
    @Expose()
    private boolean located;

    /**
     * 是否当前定位城市
     */
    @SerializedName("current")
    @Expose()
    private boolean current = true;

    /**
     * 城市的code
     */
    @SerializedName("code")
    @Expose()
    private String code;

    /**
     * 县、区名
     */
    @SerializedName("district")
    @Expose()
    private String district;

    /**
     * 镇名
     */
    @SerializedName("town")
    @Expose()
    private String town;

    /**
     * 市名
     */
    @SerializedName("city")
    @Expose()
    private String city;

    /**
     * 当前地址
     */
    @SerializedName("address")
    @Expose()
    private String address;

    /**
     * 省名
     */
    @SerializedName("province")
    @Expose()
    private String province;

    /**
     * 经纬度
     */
    @SerializedName("location")
    @Expose()
    public String location;

    /**
     * 纬度
     */
    @SerializedName("latitude")
    @Expose()
    public Double latitude;

    /**
     * 经度
     */
    @SerializedName("longitude")
    @Expose()
    public Double longitude;

    /**
     * 坐标系类型
     */
    @SerializedName("coorType")
    @Expose()
    public String coorType;

    /**
     * 创建时间
     */
    @SerializedName("createTime")
    @Expose()
    public long createTime;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getCoorType() {
        return coorType;
    }

    /**
     * A primitive long, so a record parsed from JSON without a "createTime" key reads 0 here.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Boxed, so this is null rather than 0.0 when neither the JSON nor a caller set it; unboxing
     * it into a double would then throw NullPointerException.
     */
    public Double getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Same as getLatitude: a null result means no longitude was ever set.
     */
    public Double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Returns true unless something set it otherwise. The field starts as true, and Gson builds
     * this class through its implicit no-argument constructor, so JSON without a "current" key
     * keeps that default.
     */
    public boolean isCurrent() {
        return current;
    }

    /**
     * Unlike current, this starts as false, so JSON lacking "located" yields false.
     */
    public boolean isLocated() {
        return located;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocated(boolean located) {
        this.located = located;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Town is written here and printed by toString, but getArea never reads it; only district and
     * city decide the area name.
     */
    public void setTown(String town) {
        this.town = town;
    }

    /** Same as isCurrent(): the weather of the device's own location. */
    public boolean isCurrentLocation() {
        return current;
    }

    /** Same as isLocated(): the location came from the location SDK, not from a chosen city. */
    public boolean isSdkLocation() {
        return located;
    }

    /** The most precise area name held: district, else city. */
    public String getArea() {
        // TextUtils.isEmpty is true for null and for "", so district "" with city "C" returns "C",
        // district "D" returns "D" whatever city holds, and both null returns null.
        return !TextUtils.isEmpty(district) ? district : city;
    }

    /** Same as getCode(): the code of the area. */
    public String getAreaCode() {
        return code;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and print as 'null' when unset, while the
        // booleans, the boxed coordinates and createTime print bare, so an unset latitude shows as
        // latitude=null.
        return "LocationBean{" +
                "located=" + located +
                ", current=" + current +
                ", code='" + code + '\'' +
                ", district='" + district + '\'' +
                ", town='" + town + '\'' +
                ", city='" + city + '\'' +
                ", address='" + address + '\'' +
                ", province='" + province + '\'' +
                ", location='" + location + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", coorType='" + coorType + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
