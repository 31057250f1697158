package com.smart.system.ui;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The static DownloadDialog.dismiss closes whichever dialog it currently holds.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    @Test
    public void downloadDialogReopenedRightAfterClosingCanStillBeClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DownloadDialog(activity).alert(activity);
        DownloadDialog.dismiss();
        new DownloadDialog(activity).alert(activity);
        Dialog reopened = ShadowDialog.getLatestDialog();
        // the first dialog's dismiss callback arrives now
        shadowOf(Looper.getMainLooper()).idle();

        DownloadDialog.dismiss();
        // The first dialog's late dismiss callback must not drop the hold on the reopened one. If
        // it did, this dismiss would leave the reopened dialog showing.
        assertFalse(reopened.isShowing());
    }
}
