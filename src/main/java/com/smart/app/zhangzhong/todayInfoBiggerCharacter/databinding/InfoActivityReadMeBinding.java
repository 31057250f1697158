/*
 * Presents a RelativeLayout as a ViewBinding root; getRoot returns the rootView field as it
 * stands, with no child views bound.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InfoActivityReadMeBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
