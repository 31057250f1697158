package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.InfoDialogAuth2Binding;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The consent dialog (uikit CustomViewDialog around the auth layout): each button closes it and
 * reports its own choice; back and outside taps cannot close it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogsTest {

    /**
     * Collects calls across all dialogs shown in one test; each click must add exactly one entry,
     * which the final size check of 3 enforces.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    private final PrivacyDialogs.AuthDialogListener listener = new PrivacyDialogs.AuthDialogListener() {
        @Override public void onConfirm() { calls.add("confirm"); }
        @Override public void onCancel() { calls.add("cancel"); }
        @Override public void onNeutralClick() { calls.add("neutral"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Dialog show() {
        // Cancel text comes first and confirm text second; the test below finds them on the third
        // and second text views.
        PrivacyDialogs.showAuthDialog(activity, "不同意", "同意", "message", true, listener);
        // Idling runs the work posted while showing, so getLatestDialog returns this dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog's buttons, found the way the dialog binds them. */
    private static InfoDialogAuth2Binding buttons(Dialog dialog) {
        // The first child of the content view is the root of the auth layout.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return InfoDialogAuth2Binding.bind(content.getChildAt(0));
    }

    private interface Pick {
        TextView of(InfoDialogAuth2Binding b);
    }

    private void clickAndCheckClosed(Pick button, String expectedCall) {
        // A fresh dialog each time, since the previous click closed the last one.
        Dialog dialog = show();
        button.of(buttons(dialog)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(expectedCall, calls.get(calls.size() - 1));
    }

    @Test
    public void eachButtonClosesTheDialogAndReportsItsChoice() {
        InfoDialogAuth2Binding b = buttons(show());
        assertEquals("同意", b.secondTextView.getText().toString());
        assertEquals("不同意", b.thirdTextView.getText().toString());

        clickAndCheckClosed(x -> x.secondTextView, "confirm");
        clickAndCheckClosed(x -> x.thirdTextView, "cancel");
        clickAndCheckClosed(x -> x.firstTextView, "neutral");
        assertEquals(3, calls.size());
    }

    @Test
    public void backAndOutsideTapsDoNotCloseIt() {
        Dialog dialog = show();

        // Back would cancel a cancelable dialog; here it must stay open and call no listener
        // method.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertTrue(calls.isEmpty());
    }
}
