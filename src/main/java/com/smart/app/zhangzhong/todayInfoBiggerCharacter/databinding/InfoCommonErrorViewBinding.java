/*
 * Presents a plain View as a ViewBinding root; getRoot returns the rootView field as it stands,
 * with no child views bound.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InfoCommonErrorViewBinding implements ViewBinding {
    @NonNull
    private View rootView;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
