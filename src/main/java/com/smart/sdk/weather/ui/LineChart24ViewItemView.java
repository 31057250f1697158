/*
 * Item root for the 24-hour chart. It only stores the point view that Hour24ItemHolder registers
 * and that LineChart24View reads when drawing the line; that view stays null until it is set.
 */
package com.smart.sdk.weather.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LineChart24ViewItemView extends LinearLayout {

    private View point1;

    public LineChart24ViewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPoint1(View point) {
        this.point1 = point;
    }

    public View getPoint1() {
        return point1;
    }
}
