/*
 * Binds the smart_info_activity_detail layout, whose root is a SwipeBackLayout, to typed fields
 * for its web view, back control, a FrameLayout and the swipe layout. inflate inflates the layout
 * and passes the root to bind. bind finds the four views by ID in order and throws a
 * NullPointerException naming the first one not found; otherwise it builds the binding from all of
 * them plus the root.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.smart.system.webview.view.AdWebView;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.g.g.g.g.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityDetailBinding implements ViewBinding {
    @NonNull
    private final SwipeBackLayout rootView_;

    @NonNull
    public final AdWebView adWebView;

    /**
     * Typed only as View, so callers can use generic View methods such as click listeners on it,
     * but nothing specific to a subclass.
     */
    @NonNull
    public final View btnBack;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SwipeBackLayout swipeBackLayout;

    private PrireRaActivityDetailBinding(@NonNull SwipeBackLayout rootView_,
            @NonNull AdWebView adWebView, @NonNull View btnBack, @NonNull FrameLayout rootView,
            @NonNull SwipeBackLayout swipeBackLayout) {
        this.rootView_ = rootView_;
        this.adWebView = adWebView;
        this.btnBack = btnBack;
        this.rootView = rootView;
        this.swipeBackLayout = swipeBackLayout;
    }

    @Override
    @NonNull
    public SwipeBackLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PrireRaActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the returned view is the layout root and
        // not parent, which is what bind expects.
        View root = inflater.inflate(R.layout.smart_info_activity_detail, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaActivityDetailBinding bind(@NonNull View rootView) {
        // Each lookup records the name of the view it expects, so a missing one can be reported.
        int id;
        String missingId;
        missingId: {
            id = R.id.ad_web_view;
            // The reported name is the field name adWebView, not the resource name ad_web_view, so
            // an error message names the Java field.
            missingId = "adWebView";
            AdWebView adWebView = rootView.findViewById(id);
            if (adWebView == null) {
                break missingId;
            }

            id = R.id.btnBack;
            missingId = "btnBack";
            View btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.rootView;
            missingId = "rootView";
            // Named rootViewLayout because the parameter rootView already holds the layout root;
            // this is the view that ends up in the public rootView field.
            FrameLayout rootViewLayout = rootView.findViewById(id);
            if (rootViewLayout == null) {
                break missingId;
            }

            id = R.id.swipeBackLayout;
            missingId = "swipeBackLayout";
            SwipeBackLayout swipeBackLayout = rootView.findViewById(id);
            if (swipeBackLayout == null) {
                break missingId;
            }

            // Narrowing to SwipeBackLayout needs the layout root to be of that type; any other
            // root passes the four lookups and then throws ClassCastException here.
            return new PrireRaActivityDetailBinding((SwipeBackLayout) rootView, adWebView, btnBack,
                    rootViewLayout, swipeBackLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
