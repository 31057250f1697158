package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.DraggableRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The font size setting: how the stored level is read, and the two dialogs (uikit CustomDialog)
 * that pick a size, preview it, and save it with a restart or undo it.
 */
@RunWith(RobolectricTestRunner.class)
public class FontScaleSettingTest {

    private final List<Float> previews = new ArrayList<>();
    private Activity activity;

    /**
     * The level is cleared before the activity starts, so getScaleLevel reads the preferences this
     * test writes and not a level cached by an earlier test.
     */
    @Before
    public void setUp() {
        // The level is cached for the process once read.
        ReflectionHelpers.setStaticField(FontScaleSetting.class, "cachedScaleLevel", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void forgetLevel() { // the next test's app starts from its own stored level
        ReflectionHelpers.setStaticField(FontScaleSetting.class, "cachedScaleLevel", null);
    }

    private static void idle() {
        // Runs the main looper's queued tasks, so that dialogs shown and callbacks posted by a
        // click finish before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storedLevelAboveTheRangeIsClampedToTheLargest() {
        // 7 lies past the top level 3, so the read clamps it to 3, whose scale is 1.4.
        SharedPrefs.getPreferences(activity).edit().putInt("font_scale_level", 7).commit();

        assertEquals(3, FontScaleSetting.getScaleLevel(activity));
        assertEquals(1.4f, FontScaleSetting.getFontScale(activity), 0f);
    }

    @Test
    public void legacyScaleMigratesByItsPositionInTheOldRange() {
        // Old range 1.0/1.2/1.4/1.6: 1.4 is the third step, which is now "大" (1.2).
        SharedPrefs.getPreferences(activity).edit().putFloat("font_scale", 1.4f).commit();

        // The result is a level (2) and not the old float; its scale maps back to the label.
        assertEquals(2, FontScaleSetting.getScaleLevel(activity));
        assertEquals("大", FontScaleSetting.getFontScaleLabel(FontScaleSetting.getFontScale(activity)));
    }

    /** Opens the size dialog at the standard level and taps the largest size ("超大"). */
    private Dialog pickLargestSize() {
        FontScaleSetting.showFontScaleDialog(activity, "test", previews::add);
        idle();
        Dialog sizeDialog = ShadowDialog.getLatestDialog();
        DraggableRadioGroup group = sizeDialog.findViewById(R.id.rb_font_scale);
        // The group places its ticks from its laid-out size, so the fixed 1000x300 layout is what
        // makes the touch coordinates below hit the last tick.
        group.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 1000, 300);
        // The last tick stands 40dp from the right edge, on the track at 3/4 of the height.
        float x = 1000 - 40 * activity.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart make a tap on that tick, not a drag.
        group.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 225, 0));
        group.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 225, 0));
        idle();
        return sizeDialog;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void cancellingTheRestartPromptUndoesThePreviewAndSavesNothing() {
        Dialog sizeDialog = pickLargestSize();
        click(sizeDialog, com.smart.system.uikit.R.id.negativeTextView); // "确定"
        Dialog restartDialog = ShadowDialog.getLatestDialog();

        click(restartDialog, com.smart.system.uikit.R.id.negativeTextView); // "取消"

        List<Float> expected = new ArrayList<>();
        expected.add(1.4f);
        expected.add(1.0f);
        // Picking previews 1.4 at once. Cancelling the prompt previews the standard 1.0 again.
        assertEquals(expected, previews);
        // -1 is the getInt default, so no level was written.
        assertEquals(-1, SharedPrefs.getPreferences(activity).getInt("font_scale_level", -1));
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void confirmingTheRestartPromptSavesTheLevelAndRestartsTheApp() {
        Dialog sizeDialog = pickLargestSize();
        click(sizeDialog, com.smart.system.uikit.R.id.negativeTextView); // "确定"

        click(ShadowDialog.getLatestDialog(), com.smart.system.uikit.R.id.positiveTextView); // "确定"

        assertEquals(3, SharedPrefs.getPreferences(activity).getInt("font_scale_level", -1));
        assertEquals(1.4f, FontScaleSetting.getFontScale(activity), 0f);
        Intent restart = shadowOf(activity).getNextStartedService();
        assertEquals(RestartService.class.getName(), restart.getComponent().getClassName());
        // The restart service is told which process to end through the "pid" extra.
        assertEquals(android.os.Process.myPid(), restart.getIntExtra("pid", -1));
    }

    @Test
    public void closingWithTheSameSizeAsksNoRestart() {
        FontScaleSetting.showFontScaleDialog(activity, "test", previews::add);
        idle();
        Dialog sizeDialog = ShadowDialog.getLatestDialog();

        click(sizeDialog, com.smart.system.uikit.R.id.negativeTextView);

        // No restart prompt opened, so the latest dialog is still the size dialog.
        assertSame(sizeDialog, ShadowDialog.getLatestDialog());
        assertEquals(0, previews.size());
    }
}
