package com.smart.system.infostream.ui.launchWidget;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.util.message.PendingMessage;

/**
 * The scheduled job that switches the hot word shown in a widget's search box.
 */
public interface IHotWordRefreshRunnable {

    /** The job MessageCenter runs when the scheduled message is due. */
    ArgRunnable<PendingMessage> getRunnable();
}
