package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

/**
 * Binding for a layout whose root is itself the clarity wrapper. rootView and
 * videoQualityWrapperArea therefore always refer to the same LinearLayout.
 */
public final class PrireRaVideoplayerLayoutClarityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout videoQualityWrapperArea;

    private PrireRaVideoplayerLayoutClarityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout videoQualityWrapperArea) {
        this.rootView = rootView;
        this.videoQualityWrapperArea = videoQualityWrapperArea;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaVideoplayerLayoutClarityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@code PrireRaVideoplayerLayoutClarityBinding} from the specified LayoutInflater
     * optionally attaching it to a parent ViewGroup. The final layout will be bound after inflation.
     *
     * @param inflater   The LayoutInflater used to inflate the view
     * @param parent     The parent ViewGroup for the inflated view (optional)
     * @param attachToParent Flag indicating if the inflated view should be attached to the parent immediately
     * @return A new instance of {@code PrireRaVideoplayerLayoutClarityBinding}
     */
    @NonNull
    public static PrireRaVideoplayerLayoutClarityBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params resolved against it. Attaching
        // is done separately below. When attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.smart_info_videoplayer_layout_clarity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided root view to create an instance of {@code PrireRaVideoplayerLayoutClarityBinding}.
     *
     * @param rootView The root view to be bound, which represents the base of the layout
     * @return A new instance of {@code PrireRaVideoplayerLayoutClarityBinding} bound to the given rootView
     */
    @NonNull
    public static PrireRaVideoplayerLayoutClarityBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time, so a null argument is rejected here
        // explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the root is the wrapper. A root that is not a
        // LinearLayout throws ClassCastException.
        LinearLayout videoQualityWrapperArea = (LinearLayout) rootView;
        return new PrireRaVideoplayerLayoutClarityBinding((LinearLayout) rootView, videoQualityWrapperArea);
    }
}
