/*
 * A day row layout that keeps references to its upper and lower marker views, set by the holder at
 * creation. LineChart15DaysWeatherView reads them to draw its two temperature lines.
 */
package com.smart.system.weather.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class LineChat15DayItemView extends LinearLayout {
    private View point1;
    private View point2;

    public LineChat15DayItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public View getPoint1() {
        return point1;
    }

    public View getPoint2() {
        return point2;
    }

    public void setPoint1(View point1) {
        this.point1 = point1;
    }

    public void setPoint2(View point2) {
        this.point2 = point2;
    }
}
