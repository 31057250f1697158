/*
 * Binds the smart_info_tt_news_card_view layout by inflating it straight into a required parent
 * and then binding that parent as the root. bind needs two children, errorPage and ttNewsCardCntr,
 * before it builds the object.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaTtNewsCardViewBinding implements ViewBinding {
    @NonNull
    public final NewsCardPagerErrorView errorPage;

    /**
     * Holds the container passed by the caller, so getRoot returns that parent rather than a view
     * created from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout ttNewsCardCntr;

    private PrireRaTtNewsCardViewBinding(@NonNull View rootView,
            @NonNull NewsCardPagerErrorView errorPage, @NonNull FrameLayout ttNewsCardCntr) {
        this.rootView = rootView;
        this.errorPage = errorPage;
        this.ttNewsCardCntr = ttNewsCardCntr;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaTtNewsCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit null check, because the @NonNull annotation is not enforced at runtime. The
        // layout is never inflated when parent is null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout's content is attached into parent here, so bind must search parent to find
        // the new children.
        inflater.inflate(R$layout.smart_info_tt_news_card_view, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaTtNewsCardViewBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id;
        String missingId;
        missingId: {
            id = R$id.errorPage;
            missingId = "errorPage";
            NewsCardPagerErrorView errorPage = rootView.findViewById(id);
            if (errorPage == null) {
                break missingId;
            }

            id = R$id.ttNewsCardCntr;
            missingId = "ttNewsCardCntr";
            FrameLayout ttNewsCardCntr = rootView.findViewById(id);
            if (ttNewsCardCntr == null) {
                break missingId;
            }

            // Both required children were found; the root is kept as a plain View with no cast.
            return new PrireRaTtNewsCardViewBinding(rootView, errorPage, ttNewsCardCntr);
        }
        // For example, if errorPage is missing, the message ends in "errorPage" and ttNewsCardCntr
        // is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
