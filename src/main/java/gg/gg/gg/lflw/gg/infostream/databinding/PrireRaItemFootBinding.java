/*
 * Binds smart_info_item_foot, whose root is a BottomLoadingView holding a loading row with a
 * progress bar and text, plus separate failed and no-network text views. Callers inflate through
 * either inflate method or pass an existing tree to bind. bind checks all five IDs in order and
 * throws on the first one missing, so every binding it returns has all fields filled. getRoot
 * hands back the BottomLoadingView itself, so callers can reach its own methods without a cast.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.BottomLoadingView;

public final class PrireRaItemFootBinding implements ViewBinding {
    /**
     * Typed as BottomLoadingView rather than a plain layout; bind casts the root to it.
     */
    @NonNull
    private final BottomLoadingView rootView;

    @NonNull
    public final TextView bottomLoadingFailed;

    @NonNull
    public final TextView bottomLoadingNoNet;

    /**
     * A LinearLayout found by ID inside the root, distinct from the BottomLoadingView root despite
     * the similar name.
     */
    @NonNull
    public final LinearLayout bottomLoadingView;

    @NonNull
    public final TextView loadingTextView;

    @NonNull
    public final ProgressBar progressBarLoading;

    private PrireRaItemFootBinding(@NonNull BottomLoadingView rootView,
            @NonNull TextView bottomLoadingFailed, @NonNull TextView bottomLoadingNoNet,
            @NonNull LinearLayout bottomLoadingView, @NonNull TextView loadingTextView,
            @NonNull ProgressBar progressBarLoading) {
        this.rootView = rootView;
        this.bottomLoadingFailed = bottomLoadingFailed;
        this.bottomLoadingNoNet = bottomLoadingNoNet;
        this.bottomLoadingView = bottomLoadingView;
        this.loadingTextView = loadingTextView;
        this.progressBarLoading = progressBarLoading;
    }

    @Override
    @NonNull
    public BottomLoadingView getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaItemFootBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaItemFootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so a given parent only lends layout params. The addView below
        // attaches the root only when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.smart_info_item_foot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaItemFootBinding bind(@NonNull View rootView) {
        @NonNull String missingId;
        // The lookups search the root and its descendants. A missing view throws
        // NullPointerException naming the field, for example "bottomLoadingFailed".
        TextView bottomLoadingFailed = rootView.findViewById(R.id.bottom_loading_failed);
        if (bottomLoadingFailed == null) {
            missingId = "bottomLoadingFailed";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView bottomLoadingNoNet = rootView.findViewById(R.id.bottom_loading_no_net);
        if (bottomLoadingNoNet == null) {
            missingId = "bottomLoadingNoNet";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        LinearLayout bottomLoadingView = rootView.findViewById(R.id.bottom_loading_view);
        if (bottomLoadingView == null) {
            missingId = "bottomLoadingView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView loadingTextView = rootView.findViewById(R.id.loading_text_view);
        if (loadingTextView == null) {
            missingId = "loadingTextView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ProgressBar progressBarLoading = rootView.findViewById(R.id.progress_bar_loading);
        if (progressBarLoading == null) {
            missingId = "progressBarLoading";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the inflated root is not a BottomLoadingView.
        return new PrireRaItemFootBinding((BottomLoadingView) rootView, bottomLoadingFailed,
                bottomLoadingNoNet, bottomLoadingView, loadingTextView, progressBarLoading);
    }
}
