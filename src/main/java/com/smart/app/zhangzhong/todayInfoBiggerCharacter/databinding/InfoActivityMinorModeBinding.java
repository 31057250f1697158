/*
 * Binds a layout rooted in a RelativeLayout and exposes a text view, an error view and one frame
 * layout as public fields. inflate builds the views from the layout resource and hands the root to
 * bind. bind checks four children in order, and the first one that is missing ends the search with
 * a NullPointerException naming its resource. A second frame layout is looked up too, so the
 * layout must contain it, though the instance keeps no field for it.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.CommonErrorView;
import com.evbeto.appupgrade.sdk.R;

public final class InfoActivityMinorModeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView textView;
    @NonNull
    public final CommonErrorView errorView;
    @NonNull
    public final FrameLayout frameLayout;

    private InfoActivityMinorModeBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView textView,
            @NonNull CommonErrorView errorView, @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout frameLayout2) {
        this.rootView = rootView;
        this.textView = textView;
        this.errorView = errorView;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoActivityMinorModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoActivityMinorModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here. The view is added to it on the
        // next line only when attachToParent is true, which throws a NullPointerException if
        // parent is null.
        View root = inflater.inflate(2131493068, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoActivityMinorModeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = 2131296791;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // This id is a named resource constant instead of a literal, but a failed lookup
            // breaks out and is reported just like the others.
            id = R.id.errorView;
            CommonErrorView errorView = rootView.findViewById(id);
            if (errorView == null) {
                break missingId;
            }

            id = 2131297943;
            FrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            id = 2131297944;
            FrameLayout frameLayout2 = rootView.findViewById(id);
            if (frameLayout2 == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a root of the wrong type
            // fails with ClassCastException, not with the missing-view exception.
            return new InfoActivityMinorModeBinding((RelativeLayout) rootView, textView, errorView,
                    frameLayout, frameLayout2);
        }
        // Example: if the first frame layout lookup returns null, id still holds that frame's id,
        // and getResourceName turns it into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
