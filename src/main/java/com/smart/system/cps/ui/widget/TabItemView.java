/*
 * Builds a centred vertical tab from an inflated layout that holds an icon and a label, with
 * setters for the two. Selection switches the label's colour between the accent colour and black,
 * while the icon follows pressed and selected state through its own drawables.
 */
package com.smart.system.cps.ui.widget;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.cps.R;

public class TabItemView extends LinearLayout {
    public TextView nameText;
    public ImageView iconView;

    /**
     * Text turns this accent colour when selected and plain black when not.
     */
    public int selectedColor;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated views to this layout, so the findViewById calls below must come
        // after it to find the icon and the label.
        inflater.inflate(R.layout.smart_cps_tab_item_view, this, true);
        nameText = (TextView) findViewById(R.id.text);
        iconView = (ImageView) findViewById(R.id.image);
        // Read once here, so the accent colour stays fixed for the view's lifetime.
        selectedColor = getResources().getColor(R.color.colorAccent);
    }

    /**
     * res is a drawable resource id that is set on the icon.
     */
    public void setIconAndName(int res, String name) {
        iconView.setImageResource(res);
        nameText.setText(name);
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    public void setPaperIndex(int mPaperIndex) {
    }

    /**
     * Passes pressed and selected state to the children so their selectors follow the whole tab.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        iconView.setPressed(pressed);
        nameText.setPressed(pressed);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        iconView.setSelected(selected);
        nameText.setTextColor(selected ? selectedColor : Color.BLACK);
    }
}
