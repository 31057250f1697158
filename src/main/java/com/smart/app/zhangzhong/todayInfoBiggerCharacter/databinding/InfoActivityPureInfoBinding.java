/*
 * Binds a layout whose root is a LinearLayout and exposes a text view and a frame layout. inflate
 * creates the view tree from the layout resource and passes it to bind. bind then requires four
 * children in a fixed order: an action bar title, an action bar layout, the text view and the
 * frame layout. A missing child stops the checks at once and throws a NullPointerException naming
 * that child's resource. The two action bar views must exist, though the instance keeps no fields
 * for them.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evbeto.appupgrade.sdk.R;

public final class InfoActivityPureInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;
    @NonNull
    public final FrameLayout frameLayout;

    private InfoActivityPureInfoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionBarTitle, @NonNull FrameLayout actionbarLayout,
            @NonNull TextView textView,
            @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.textView = textView;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoActivityPureInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoActivityPureInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only contributes layout params. The explicit addView
        // that follows attaches the view when requested and needs a non-null parent.
        View root = inflater.inflate(2131493069, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoActivityPureInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // The two action bar lookups come first, so a layout missing both is reported by the
            // title's id alone.
            id = R.id.actionBarTitle;
            TextView actionBarTitle = rootView.findViewById(id);
            if (actionBarTitle == null) {
                break missingId;
            }

            id = R.id.actionbar_layout;
            FrameLayout actionbarLayout = rootView.findViewById(id);
            if (actionbarLayout == null) {
                break missingId;
            }

            id = 2131296747;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = 2131296906;
            FrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            // Casting the root to LinearLayout happens last, so a mismatched root type surfaces as
            // ClassCastException after all four children are found.
            return new InfoActivityPureInfoBinding((LinearLayout) rootView, actionBarTitle,
                    actionbarLayout, textView, frameLayout);
        }
        // getResourceName resolves the id left over from the failed lookup, so the message names
        // the exact view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
