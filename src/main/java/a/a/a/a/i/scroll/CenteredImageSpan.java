/*
 * Overrides span drawing to shift the canvas so that the drawable's vertical centre meets the
 * midpoint between the paint's ascent and descent.
 */
package a.a.a.a.i.scroll;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * ImageSpan drawn vertically centred on the text line instead of on the baseline.
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start,
                     @IntRange(from = 0) int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        //拿到要显示的图片
        Drawable drawable = getDrawable();
        // Example: a baseline y of 100 with ascent -40 and descent 10 gives a midpoint of
        // (100+100+10-40)/2 = 85, and a bounds bottom of 20 puts the image top at 85-10 = 75.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        //计算y方向的位移
        int translateY = (y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
        //平移一定位置之后绘制
        canvas.save();
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        // Restoring undoes the translation, so later drawing on the canvas is not shifted.
        canvas.restore();
    }
}
