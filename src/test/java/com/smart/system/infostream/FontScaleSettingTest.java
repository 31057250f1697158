package com.smart.system.infostream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.smart.system.infostream.ui.widget.DraggableRadioGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The detail pages' size dialog: a new size asks for a restart of the app. */
@RunWith(RobolectricTestRunner.class)
public class FontScaleSettingTest {

    /**
     * Runs before and after each test: the singleton caches the level once read, and it must not
     * carry into or out of a test.
     */
    @Before
    @After
    public void forgetLevel() { // the level is kept once read
        ReflectionHelpers.setField(FontScaleSetting.getInstance(), "mFontScaleLevel", null);
    }

    @Test
    public void aNewSizeAsksToRestartTheAppByItsName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        FontScaleSetting.getInstance().showDialog(activity, FontScaleSetting.SCENE_BROWSER, null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sizes = ShadowDialog.getLatestDialog();
        int level = FontScaleSetting.getInstance().getFontScaleLevel(activity);
        ((DraggableRadioGroup) sizes.findViewById(R.id.radioGroup)).setSelectIndex(level == 3 ? 0 : 3);

        sizes.findViewById(com.smart.system.uikit.R.id.negativeTextView).performClick(); // 确定
        shadowOf(Looper.getMainLooper()).idle();

        // The latest dialog is now the restart prompt, not the size dialog.
        TextView message = ShadowDialog.getLatestDialog().findViewById(com.smart.system.uikit.R.id.message);
        // The prompt names the app by its own app_name string.
        assertEquals("字号调整后需要重启" + activity.getString(com.smart.app.zhangzhong.todayInfoBiggerCharacter.R.string.app_name)
                + "才能生效", message.getText().toString());
    }
}
