package com.smart.system.infostream.ui.launchWidget;

/**
 * The scheduled job that switches the hot word shown in a widget's search box.
 */
public interface IHotWordRefreshRunnable {

    Runnable getRunnable();
}
