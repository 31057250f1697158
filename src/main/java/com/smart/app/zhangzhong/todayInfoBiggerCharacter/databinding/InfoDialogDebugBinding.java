/*
 * Presents a FrameLayout as a ViewBinding root; getRoot returns the rootView field as it stands,
 * with no child views bound.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InfoDialogDebugBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
