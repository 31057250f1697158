/*
 * Gives typed access to a history screen whose top element is a SwipeBackLayout, with descendants
 * found by id: an action bar frame, back and delete buttons, an error view, a recycler list and a
 * RelativeLayout whose id is rootView. inflate always inflates detached, adds the view to the
 * parent only on request, then calls bind. bind resolves the six descendants in a fixed order and
 * throws on the first missing one, so callers receive either a fully populated instance or an
 * exception. The swipe layout is stored twice, once as the private root for getRoot and once as
 * the public swipeBackLayout field.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaActivityHistoryBinding implements ViewBinding {

    @NonNull
    private final com.smart.system.infostream.widget.SwipeBackLayout rootView_;

    @NonNull
    public final android.widget.FrameLayout actionBar;

    @NonNull
    public final android.widget.ImageButton btnBack;

    @NonNull
    public final android.widget.ImageButton btnDelete;

    @NonNull
    public final com.smart.system.infostream.widget.NewsCardPagerErrorView errorPage;

    @NonNull
    public final com.smart.system.infostream.newscard.view.PrireRaRecyclerView recyclerView;

    /**
     * Descendant RelativeLayout found by R.id.rootView; not what getRoot returns.
     */
    @NonNull
    public final android.widget.RelativeLayout rootView;

    /**
     * Same object as rootView_, exposed publicly.
     */
    @NonNull
    public final com.smart.system.infostream.widget.SwipeBackLayout swipeBackLayout;

    private PrireRaActivityHistoryBinding(
        @NonNull
        com.smart.system.infostream.widget.SwipeBackLayout rootView_,
        @NonNull
        android.widget.FrameLayout actionBar
            , @NonNull android.widget.ImageButton btnBack
            , @NonNull android.widget.ImageButton btnDelete
            , @NonNull com.smart.system.infostream.widget.NewsCardPagerErrorView errorPage
            , @NonNull com.smart.system.infostream.newscard.view.PrireRaRecyclerView recyclerView
            , @NonNull android.widget.RelativeLayout rootView
            , @NonNull com.smart.system.infostream.widget.SwipeBackLayout swipeBackLayout
    ) {
        this.rootView_ = rootView_;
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
    public com.smart.system.infostream.widget.SwipeBackLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PrireRaActivityHistoryBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaActivityHistoryBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the addView below is the only attach; the parent still shapes the
        // root's layout params.
        View root = inflater.inflate(R.layout.smart_info_activity_history, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaActivityHistoryBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing id is reported.
        int id;
        missingId: {
            id = R.id.actionBar;
            android.widget.FrameLayout actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }
            id = R.id.btnBack;
            android.widget.ImageButton btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btnDelete;
            // Both buttons are typed ImageButton; a view of another class under btnDelete throws
            // ClassCastException here rather than reaching the missing-view path.
            android.widget.ImageButton btnDelete = rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }
            id = R.id.errorPage;
            com.smart.system.infostream.widget.NewsCardPagerErrorView errorPage = rootView.findViewById(id);
            if (errorPage == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            com.smart.system.infostream.newscard.view.PrireRaRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.rootView;
            // Local is called rootLayout because the parameter rootView already names the top view
            // in this method.
            android.widget.RelativeLayout rootLayout = rootView.findViewById(id);
            if (rootLayout == null) {
                break missingId;
            }

            // Both casts need the top view to be a SwipeBackLayout or they throw
            // ClassCastException; the first fills the getRoot field, the last the public
            // swipeBackLayout field.
            return new PrireRaActivityHistoryBinding((com.smart.system.infostream.widget.SwipeBackLayout) rootView
                    , actionBar
                    , btnBack
                    , btnDelete
                    , errorPage
                    , recyclerView
                    , rootLayout
                    , (com.smart.system.infostream.widget.SwipeBackLayout) rootView
            );
        }
        // Reached only through break with id at the failed lookup; e.g. a missing recyclerView
        // reports R.id.recyclerView, and rootView is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
