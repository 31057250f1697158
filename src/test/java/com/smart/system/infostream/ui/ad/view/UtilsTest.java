package com.smart.system.infostream.ui.ad.view;

import static org.junit.Assert.assertFalse;

import android.animation.Animator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The looping attention animations of ad views. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void animationStopsWhenTheAdViewCancelsIt() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Each looping animation must report not started once cancelled. Otherwise it would keep
        // running on a view that is no longer shown.
        for (Animator anim : new Animator[]{Utils.buildScaleAnim(view), Utils.buildVerticalShakeAnim(view)}) {
            anim.start();
            anim.cancel(); // as when the ad view is detached or recycled
            assertFalse(anim.isStarted());
        }
    }
}
