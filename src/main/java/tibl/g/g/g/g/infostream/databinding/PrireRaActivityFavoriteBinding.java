/*
 * Binds the smart_info_activity_favorite layout, rooted at a SwipeBackLayout, to typed fields for
 * an action bar, back button, error page, list, a RelativeLayout and the swipe layout. inflate
 * inflates the layout and passes the root to bind. bind looks up the six views by ID in order and
 * throws a NullPointerException naming the first one not found; otherwise it constructs the
 * binding.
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

import tibl.news.feed.sdk.core.infostream.R;
import tibl.sdk.news.feed.core.infostream.newscard.view2.PrireRaRecyclerView;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;
import tibl.g.g.g.g.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityFavoriteBinding implements ViewBinding {
    /**
     * The layout root, kept private behind getRoot and distinct from the public rootView field,
     * which holds the RelativeLayout found under the ID rootView.
     */
    @NonNull
    private final SwipeBackLayout rootView_;

    @NonNull
    public final FrameLayout actionBar;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final NewsCardPagerErrorView errorPage;

    @NonNull
    public final PrireRaRecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found by its own ID under the root and stored separately from rootView_, so callers reach it
     * through this field rather than through getRoot.
     */
    @NonNull
    public final SwipeBackLayout swipeBackLayout;

    private PrireRaActivityFavoriteBinding(@NonNull SwipeBackLayout rootView_,
            @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack,
            @NonNull NewsCardPagerErrorView errorPage, @NonNull PrireRaRecyclerView recyclerView,
            @NonNull RelativeLayout rootView, @NonNull SwipeBackLayout swipeBackLayout) {
        this.rootView_ = rootView_;
        this.actionBar = actionBar;
        this.btnBack = btnBack;
        this.errorPage = errorPage;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.swipeBackLayout = swipeBackLayout;
    }

    @Override
    @NonNull
    public SwipeBackLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PrireRaActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the returned view is the layout root; a
        // true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.smart_info_activity_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaActivityFavoriteBinding bind(@NonNull View rootView) {
        // Each lookup records the name of the view it expects, so a missing one can be reported.
        int id;
        String missingId;
        missingId: {
            // Order matters for reporting: only the first missing view in this sequence is named,
            // and the lookups after it are skipped.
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

            id = R.id.errorPage;
            missingId = "errorPage";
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

            // Named rootViewLayout to avoid the parameter rootView, which is the layout root; this
            // local becomes the public rootView field.
            id = R.id.rootView;
            missingId = "rootView";
            RelativeLayout rootViewLayout = rootView.findViewById(id);
            if (rootViewLayout == null) {
                break missingId;
            }

            id = R.id.swipeBackLayout;
            missingId = "swipeBackLayout";
            SwipeBackLayout swipeBackLayout = rootView.findViewById(id);
            if (swipeBackLayout == null) {
                break missingId;
            }

            // Narrowing to SwipeBackLayout requires the layout root to be of that type; any other
            // root passes all six lookups and then throws ClassCastException here.
            return new PrireRaActivityFavoriteBinding((SwipeBackLayout) rootView, actionBar,
                    btnBack, errorPage, recyclerView, rootViewLayout, swipeBackLayout);
        }
        // Reached only after a break, so the message always ends with the field name stored in
        // missingId just before the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
