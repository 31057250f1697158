// Stand-in for the Baidu location SDK's LocationClientOption: keeps the settings, which the
// stand-in client does not need.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public enum FirstLocType { SPEED_IN_FIRST_LOC, ACCURACY_IN_FIRST_LOC }

    public LocationMode locationMode = LocationMode.Hight_Accuracy;
    public boolean onceLocation;
    public FirstLocType firstLocType = FirstLocType.SPEED_IN_FIRST_LOC;
    public boolean openGnss;
    public boolean needAddress;
    public boolean needLocationDescribe;
    public boolean needPoiList;

    public void setLocationMode(LocationMode mode) { this.locationMode = mode; }
    public void setOnceLocation(boolean once) { this.onceLocation = once; }
    public void setFirstLocType(FirstLocType type) { this.firstLocType = type; }
    public void setOpenGnss(boolean open) { this.openGnss = open; }
    public void setIsNeedAddress(boolean need) { this.needAddress = need; }
    public void setIsNeedLocationDescribe(boolean need) { this.needLocationDescribe = need; }
    public void setIsNeedLocationPoiList(boolean need) { this.needPoiList = need; }
}
