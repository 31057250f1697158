package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

/**
 * Binding for the non-Wi-Fi tips layout. tipsNotWifiConfirm is the only required child, so it
 * never holds null.
 */
public final class PrireRaVideoplayerTipsNotWifiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tipsNotWifiConfirm;

    private PrireRaVideoplayerTipsNotWifiBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tipsNotWifiConfirm) {
        this.rootView = rootView;
        this.tipsNotWifiConfirm = tipsNotWifiConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaVideoplayerTipsNotWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@code PrireRaVideoplayerTipsNotWifiBinding} from the specified LayoutInflater.
     *
     * @param inflater   The LayoutInflater to facilitate the inflation
     * @param root       The root ViewGroup in which the inflated view will be attached (can be null)
     * @param attachToRoot Flag indicating whether to include the inflated view in the root ViewGroup
     * @return A new instance of {@code PrireRaVideoplayerTipsNotWifiBinding} bound to the root layout view
     */
    @NonNull
    public static PrireRaVideoplayerTipsNotWifiBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent, named root here, only supplies layout params. When attachToRoot is true it
        // must be non-null or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.smart_info_videoplayer_tips_not_wifi, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PrireRaVideoplayerTipsNotWifiBinding bind(@NonNull View rootView) {
        // With a single required view there is no labeled block. A failed lookup goes straight
        // into the error below, which names the id by its resource name.
        int tipsNotWifiConfirmId = R.id.tips_not_wifi_confirm;
        TextView tipsNotWifiConfirm = rootView.findViewById(tipsNotWifiConfirmId);
        if (tipsNotWifiConfirm == null) {
            String missingId = rootView.getResources().getResourceName(tipsNotWifiConfirmId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after the child is found. A root that is not a LinearLayout throws
        // ClassCastException.
        return new PrireRaVideoplayerTipsNotWifiBinding((LinearLayout) rootView, tipsNotWifiConfirm);
    }
}
