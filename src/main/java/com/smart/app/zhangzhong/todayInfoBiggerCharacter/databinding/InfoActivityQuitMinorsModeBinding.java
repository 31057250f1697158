/*
 * Presents a LinearLayout as a ViewBinding root; getRoot returns the rootView field as it stands,
 * with no child views bound.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InfoActivityQuitMinorsModeBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
