/*
 * Gives typed access to the views of the hot words screen, whose top view is a SwipeBackLayout.
 * The inflate methods produce the view tree and hand it to bind. bind checks five IDs in order and
 * either returns a complete binding or throws naming the first ID it could not find.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.app.sdk.core.lib.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityHotWordsBinding implements ViewBinding {
    /**
     * The top view passed to bind, exposed through getRoot.
     */
    @NonNull
    private final SwipeBackLayout root;

    @NonNull
    public final FrameLayout actionBar;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageView ivTitle;

    /**
     * A LinearLayout child with the rootView ID, distinct from root unless the top view itself has
     * that ID.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SwipeBackLayout swipeBackLayout;

    private PrireRaActivityHotWordsBinding(@NonNull SwipeBackLayout root,
        @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack, @NonNull ImageView ivTitle,
        @NonNull LinearLayout rootView, @NonNull SwipeBackLayout swipeBackLayout) {
        this.root = root;
        this.actionBar = actionBar;
        this.btnBack = btnBack;
        this.ivTitle = ivTitle;
        this.rootView = rootView;
        this.swipeBackLayout = swipeBackLayout;
    }

    @Override
    @NonNull
    public SwipeBackLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the top view is not attached and gets no parent layout params.
     */
    @NonNull
    public static PrireRaActivityHotWordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaActivityHotWordsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false means this call returns the new top view. That lets bind
        // work on it even when the caller asked for it to be attached.
        View root = inflater.inflate(R$layout.smart_info_activity_hot_words, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaActivityHotWordsBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        String missingId;
        // missingId is assigned before each findViewById, so it always names the lookup that
        // failed. If ivTitle is absent, the exception ends with "ivTitle" and no later lookup
        // runs.
        missingId: {
            missingId = "actionBar";
            FrameLayout actionBar = rootView.findViewById(R$id.actionBar);
            if (actionBar == null) {
                break missingId;
            }

            missingId = "btnBack";
            ImageButton btnBack = rootView.findViewById(R$id.btnBack);
            if (btnBack == null) {
                break missingId;
            }

            missingId = "ivTitle";
            ImageView ivTitle = rootView.findViewById(R$id.ivTitle);
            if (ivTitle == null) {
                break missingId;
            }

            missingId = "rootView";
            LinearLayout rootView_ = rootView.findViewById(R$id.rootView);
            if (rootView_ == null) {
                break missingId;
            }

            missingId = "swipeBackLayout";
            SwipeBackLayout swipeBackLayout = rootView.findViewById(R$id.swipeBackLayout);
            if (swipeBackLayout == null) {
                break missingId;
            }

            // Reached only after all five views are found. A top view that is not a
            // SwipeBackLayout throws ClassCastException at this cast.
            return new PrireRaActivityHotWordsBinding((SwipeBackLayout) rootView, actionBar,
                btnBack, ivTitle, rootView_, swipeBackLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
