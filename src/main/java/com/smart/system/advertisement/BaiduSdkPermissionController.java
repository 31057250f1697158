package com.smart.system.advertisement;

/**
 * Which device data the Baidu ad SDK may read (handed to MobadsPermissionSettings at init).
 * The setters chain. All are allowed until the host says otherwise.
 */
public class BaiduSdkPermissionController {
    /**
     * The five flags are independent: turning one off leaves the others allowed.
     */
    private boolean permReadDeviceID = true;
    private boolean permLocation = true;
    private boolean permStorage = true;
    private boolean permAppList = true;
    private boolean permDeviceInfo = true;

    public boolean isPermReadDeviceID() {
        return permReadDeviceID;
    }

    /**
     * Each setter returns this, so setPermLocation(false).setPermAppList(false) changes two flags
     * in one chain.
     */
    public BaiduSdkPermissionController setPermReadDeviceID(boolean permReadDeviceID) {
        this.permReadDeviceID = permReadDeviceID;
        return this;
    }

    public boolean isPermLocation() {
        return permLocation;
    }

    public BaiduSdkPermissionController setPermLocation(boolean permLocation) {
        this.permLocation = permLocation;
        return this;
    }

    public boolean isPermStorage() {
        return permStorage;
    }

    public BaiduSdkPermissionController setPermStorage(boolean permStorage) {
        this.permStorage = permStorage;
        return this;
    }

    public boolean isPermAppList() {
        return permAppList;
    }

    public BaiduSdkPermissionController setPermAppList(boolean permAppList) {
        this.permAppList = permAppList;
        return this;
    }

    public boolean isPermDeviceInfo() {
        return permDeviceInfo;
    }

    public BaiduSdkPermissionController setPermDeviceInfo(boolean permDeviceInfo) {
        this.permDeviceInfo = permDeviceInfo;
        return this;
    }
}
