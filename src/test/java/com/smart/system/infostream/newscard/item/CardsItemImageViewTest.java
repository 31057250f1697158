package com.smart.system.infostream.newscard.item;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A feed item's picture as the list image loader draws it into a recycled view. */
@RunWith(RobolectricTestRunner.class)
public class CardsItemImageViewTest {

    @Test
    public void aPictureShownAgainAfterAnotherFailedIsDrawn() {
        CardsItemImageView view = new CardsItemImageView(RuntimeEnvironment.getApplication(), null);
        // With the fade turned off, only the background drawable left by the last bind decides the
        // assertion.
        view.setUseAnim(false);
        Bitmap a = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

        // item A's picture loads
        view.setImagePath("https://img.example/a.jpg");
        // Each bind goes default, then correct or fail, in the order the list image loader calls
        // them.
        view.displayDefaultBitmap();
        view.displayCorrectBitmap(a);
        // the view is rebound to item B, whose picture fails
        view.setImagePath("https://img.example/b.jpg");
        view.displayDefaultBitmap();
        view.displayFailBitmap();
        // scrolled back: the view is rebound to item A, whose picture comes from the cache
        view.setImagePath("https://img.example/a.jpg");
        view.displayDefaultBitmap();
        view.displayCorrectBitmap(a);

        // A's cached picture must end up as the background, even though B's failed load came in
        // between.
        assertTrue(view.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void aViewMadeInCodeFadesItsPictureIn() {
        // This is the one-argument constructor, with no attribute set, so the view is the one made
        // in code.
        CardsItemImageView view = new CardsItemImageView(RuntimeEnvironment.getApplication());
        view.setImagePath("https://img.example/a.jpg");
        view.displayCorrectBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        assertTrue(view.getBackground() instanceof BitmapDrawable);
        // A set animation is the fade; the test relies on animation being on by default for this
        // constructor.
        assertNotNull(view.getAnimation());
    }
}
