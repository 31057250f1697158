/*
 * A row layout that keeps a reference to its marker view, so LineChart24View can read the marker's
 * position when drawing the hourly line.
 */
package com.smart.system.weather.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LineChart24ViewItemView extends LinearLayout {
    private View point1;

    public LineChart24ViewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getPoint1() {
        return point1;
    }

    public void setPoint1(View point1) {
        this.point1 = point1;
    }
}
