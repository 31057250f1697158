/*
 * A LinearLayout that only holds references to two point views through plain getters and setters.
 * It does no layout or drawing of its own with them, and each getter returns null until its setter
 * has been called.
 */
package com.smart.sdk.weather.ui;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LineChat15DayItemView extends LinearLayout
{
    private View point1View;
    private View point2View;

    public LineChat15DayItemView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public View getPoint1()
    {
        return point1View;
    }

    public View getPoint2()
    {
        return point2View;
    }

    public void setPoint1(View point1View)
    {
        this.point1View = point1View;
    }

    public void setPoint2(View point2View)
    {
        this.point2View = point2View;
    }
}
