package p.d.a.b.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Resolves a drawable from a theme attribute (e.g. android.R.attr.listChoiceIndicatorSingle) of
 * the given context's theme.
 */
public class DrawableHelper {
    private static final DrawableHelper INSTANCE = new DrawableHelper();

    public static DrawableHelper getInstance() {
        return INSTANCE;
    }

    private DrawableHelper() {
    }

    public Drawable getDrawable(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }
}
