/*
 * Binds the smart_info_card_hot_words layout into a given parent, pairing an error page view with
 * a recycler view so callers can reach both through one object. inflate merges the layout into the
 * parent, and bind reads both views from the parent's subtree.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import java.util.Objects;

import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.newscard.view.PrireRaRecyclerView;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaCardHotWordsBinding implements ViewBinding {
    @NonNull
    public final NewsCardPagerErrorView errorPage;
    @NonNull
    public final PrireRaRecyclerView recyclerView;
    @NonNull
    private final View rootView;

    private PrireRaCardHotWordsBinding(@NonNull View rootView, @NonNull NewsCardPagerErrorView errorPage, @NonNull PrireRaRecyclerView recyclerView) {
        this.rootView = rootView;
        this.errorPage = errorPage;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PrireRaCardHotWordsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is required because the layout's views are attached to it and it becomes the
        // binding's root.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.smart_info_card_hot_words, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaCardHotWordsBinding bind(@NonNull View rootView) {
        // errorPage is checked before recyclerView, so when both are absent the message names only
        // errorPage; the search covers rootView and all its descendants, so the views need not be
        // direct children.
        String missingId;
        NewsCardPagerErrorView errorPage = (NewsCardPagerErrorView) rootView.findViewById(R.id.errorPage);
        if (errorPage == null) {
            missingId = "errorPage";
        } else {
            PrireRaRecyclerView recyclerView = (PrireRaRecyclerView) rootView.findViewById(R.id.recyclerView);
            if (recyclerView != null) {
                return new PrireRaCardHotWordsBinding(rootView, errorPage, recyclerView);
            }
            missingId = "recyclerView";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
