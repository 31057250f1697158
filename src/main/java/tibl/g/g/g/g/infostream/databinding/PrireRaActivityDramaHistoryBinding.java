/*
 * Binds the smart_info_activity_drama_history layout, rooted at a RelativeLayout, to fields for an
 * action bar with back and delete buttons, an error page, a list, a refresh layout and a
 * RelativeLayout. inflate inflates the layout and passes the root to bind. bind resolves the seven
 * views by ID in a fixed order and throws a NullPointerException naming the first one absent.
 * Otherwise it returns a binding holding all seven plus the root.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.sdk.news.feed.core.infostream.newscard.view2.PrireRaRecyclerView;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaActivityDramaHistoryBinding implements ViewBinding {
    /**
     * The layout root returned by getRoot; it is kept apart from the public rootView field, which
     * holds the view found under the ID rootView.
     */
    @NonNull
    private final RelativeLayout rootView_;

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

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Private, so an instance exists only after bind has found every reference passed in here.
     */
    private PrireRaActivityDramaHistoryBinding(@NonNull RelativeLayout rootView_,
            @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack,
            @NonNull ImageButton btnDelete, @NonNull NewsCardPagerErrorView errorPage,
            @NonNull PrireRaRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RelativeLayout rootView) {
        this.rootView_ = rootView_;
        this.actionBar = actionBar;
        this.btnBack = btnBack;
        this.btnDelete = btnDelete;
        this.errorPage = errorPage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PrireRaActivityDramaHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaActivityDramaHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root; attaching, if
        // asked for, is done by addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.smart_info_activity_drama_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaActivityDramaHistoryBinding bind(@NonNull View rootView) {
        // Each lookup records the name of the view it expects, so a missing one can be reported.
        int id;
        String missingId;
        missingId: {
            // Lookup order decides the error message. For example, if both actionBar and errorPage
            // are absent, only "actionBar" is reported, because the first break ends the lookups.
            id = R.id.actionBar;
            missingId = "actionBar";
            FrameLayout actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.btnBack;
            missingId = "btnBack";
            ImageButton btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            missingId = "btnDelete";
            ImageButton btnDelete = rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.errorPage;
            missingId = "errorPage";
            // As with every lookup, the type comes from the variable, so a view of a different
            // class under this ID throws ClassCastException rather than the missing-view error.
            NewsCardPagerErrorView errorPage = rootView.findViewById(id);
            if (errorPage == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            missingId = "recyclerView";
            PrireRaRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            missingId = "refreshLayout";
            // The binding only stores this refresh layout; it sets no listeners or refresh
            // behaviour on it.
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rootView;
            missingId = "rootView";
            // Named rootViewLayout so it does not clash with the parameter rootView; it becomes
            // the public rootView field.
            RelativeLayout rootViewLayout = rootView.findViewById(id);
            if (rootViewLayout == null) {
                break missingId;
            }

            // The first argument narrows the layout root to RelativeLayout; a root of another type
            // throws ClassCastException here, after all seven lookups have passed.
            return new PrireRaActivityDramaHistoryBinding((RelativeLayout) rootView, actionBar,
                    btnBack, btnDelete, errorPage, recyclerView, refreshLayout, rootViewLayout);
        }
        // Reached only by a break, so missingId always holds the field name of the view that was
        // not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
