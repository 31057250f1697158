/*
 * Gives typed access to the views of the history screen layout, whose top view is a
 * SwipeBackLayout. Both inflate methods end in bind. bind finds seven views by ID in a fixed order
 * and builds the final-field instance only when none is missing. Otherwise it throws with the
 * first missing ID.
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
import android.widget.RelativeLayout;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.view.PrireRaRecyclerView;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;
import ticl.app.sdk.core.lib.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityHistoryBinding implements ViewBinding {
    /**
     * The top view of the inflated tree, which getRoot returns.
     */
    @NonNull
    private final SwipeBackLayout root;

    @NonNull
    public final FrameLayout actionBar;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageButton btnDelete;

    @NonNull
    public final NewsCardPagerErrorView errorPage;

    @NonNull
    public final PrireRaRecyclerView recyclerView;

    /**
     * A RelativeLayout child found by the rootView ID, kept apart from the top view held in root.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * This is found by its own ID. findViewById matches the view it is called on, so this is the
     * same object as root if the top view carries the swipeBackLayout ID.
     */
    @NonNull
    public final SwipeBackLayout swipeBackLayout;

    /**
     * The constructor is private, so instances come only from bind, after all seven lookups have
     * succeeded.
     */
    private PrireRaActivityHistoryBinding(@NonNull SwipeBackLayout root,
        @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack, @NonNull ImageButton btnDelete,
        @NonNull NewsCardPagerErrorView errorPage, @NonNull PrireRaRecyclerView recyclerView,
        @NonNull RelativeLayout rootView, @NonNull SwipeBackLayout swipeBackLayout) {
        this.root = root;
        this.actionBar = actionBar;
        this.btnBack = btnBack;
        this.btnDelete = btnDelete;
        this.errorPage = errorPage;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.swipeBackLayout = swipeBackLayout;
    }

    @Override
    @NonNull
    public SwipeBackLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so there are no container layout params and nothing is attached.
     */
    @NonNull
    public static PrireRaActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the returned view is the layout's own top view and not
        // the parent, and bind receives the correct tree.
        View root = inflater.inflate(R$layout.smart_info_activity_history, parent, false);
        // A true flag with a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaActivityHistoryBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        String missingId;
        // A view found by ID but of another class fails at its typed assignment with
        // ClassCastException. An absent view breaks out with its name instead.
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

            missingId = "btnDelete";
            ImageButton btnDelete = rootView.findViewById(R$id.btnDelete);
            if (btnDelete == null) {
                break missingId;
            }

            missingId = "errorPage";
            NewsCardPagerErrorView errorPage = rootView.findViewById(R$id.errorPage);
            if (errorPage == null) {
                break missingId;
            }

            missingId = "recyclerView";
            PrireRaRecyclerView recyclerView = rootView.findViewById(R$id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            missingId = "rootView";
            RelativeLayout rootView_ = rootView.findViewById(R$id.rootView);
            if (rootView_ == null) {
                break missingId;
            }

            missingId = "swipeBackLayout";
            SwipeBackLayout swipeBackLayout = rootView.findViewById(R$id.swipeBackLayout);
            if (swipeBackLayout == null) {
                break missingId;
            }

            // The cast to SwipeBackLayout runs last, after every child has been found.
            return new PrireRaActivityHistoryBinding((SwipeBackLayout) rootView, actionBar,
                btnBack, btnDelete, errorPage, recyclerView, rootView_, swipeBackLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
