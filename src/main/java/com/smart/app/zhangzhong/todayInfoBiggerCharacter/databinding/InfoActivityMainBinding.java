/*
 * Binds a screen layout whose root is a RelativeLayout to typed view references. Both inflate
 * overloads build the views from the layout resource and pass the root to bind. bind looks up each
 * required child by id in a fixed order, and the first one that is absent makes it throw a
 * NullPointerException naming that id's resource. The instance keeps only the root and the error
 * view, but bind still requires the frame lookup to succeed.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.uikit.widget.CommonErrorView;

public final class InfoActivityMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonErrorView errorView;

    private InfoActivityMainBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout fragmentContainer,
            @NonNull CommonErrorView errorView, @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.errorView = errorView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply layout params without
        // adding the view. Attachment happens on the next line only when asked; a null parent with
        // attachToParent true throws a NullPointerException there.
        View root = inflater.inflate(2131493067, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoActivityMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // id is set before every lookup so that, after a break, it still holds the id that
            // failed, and the message below resolves that id to a resource name.
            id = 2131296906;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = 2131297001;
            CommonErrorView errorView = rootView.findViewById(id);
            if (errorView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a RelativeLayout; the
            // constructor call repeats the same cast.
            RelativeLayout container = (RelativeLayout) rootView;

            return new InfoActivityMainBinding((RelativeLayout) rootView, fragmentContainer,
                    errorView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
