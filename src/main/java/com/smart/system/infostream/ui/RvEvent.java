/*
 * Event-name constants shared by the code that sends list events and the code that handles them.
 */
package com.smart.system.infostream.ui;

public interface RvEvent {
    String EXPOSURE = "exposure";
    String NOTIFY_CLICK = "notifyClick";
    String MIS_LIKE = "mis_like";
    String CLICK_FAVORITE = "click_favorite";
}
