/*
 * Holds one log row whose item view is the TextView itself, styled once here so bindText only
 * swaps the string.
 */
package com.smart.system.commonlib.module.console;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private TextView textView;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);

        // Any item view that is not a TextView throws ClassCastException here.
        textView = (TextView)itemView;
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
    }

    public void bindText(String string) {
        textView.setText(string);
    }
}
