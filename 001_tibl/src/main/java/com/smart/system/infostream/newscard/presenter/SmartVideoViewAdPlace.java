package com.smart.system.infostream.newscard.presenter;

public class SmartVideoViewAdPlace {
    /**
     * Notifies the host when the ad's start or close control is clicked.
     */
    public interface Callback {
        void onClickAdStart();
        void onClickAdClose();
    }
}
