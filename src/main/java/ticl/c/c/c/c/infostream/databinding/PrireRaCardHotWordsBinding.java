/*
 * Binds the hot-words card layout, inflated into a caller-given parent, to its error page view and
 * its recycler view. inflate attaches the layout to the parent and binds the parent, so getRoot
 * returns that parent. bind looks up errorPage first and recyclerView second, and throws naming
 * the first one not found.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.view.PrireRaRecyclerView;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaCardHotWordsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final NewsCardPagerErrorView errorPage;

    @NonNull
    public final PrireRaRecyclerView recyclerView;

    private PrireRaCardHotWordsBinding(@NonNull View rootView,
            @NonNull NewsCardPagerErrorView errorPage, @NonNull PrireRaRecyclerView recyclerView) {
        this.rootView = rootView;
        this.errorPage = errorPage;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaCardHotWordsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to the non-null parent, so the new views become its
        // children before bind searches it.
        inflater.inflate(R$layout.smart_info_card_hot_words, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaCardHotWordsBinding bind(@NonNull View rootView) {
        // Each step records the binding name of the view it looks up, so a missing one can be reported.
        int id;
        String viewName;
        missingId: {
            id = R$id.errorPage;
            viewName = "errorPage";
            NewsCardPagerErrorView errorPage = rootView.findViewById(id);
            if (errorPage == null) {
                break missingId;
            }

            id = R$id.recyclerView;
            viewName = "recyclerView";
            PrireRaRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Both views were found, so callers can rely on neither field being null.
            return new PrireRaCardHotWordsBinding(rootView, errorPage, recyclerView);
        }
        // If errorPage is missing the message names errorPage even when recyclerView exists, since
        // the search stops at the first miss.
        throw new NullPointerException("Missing required view with ID: ".concat(viewName));
    }
}
