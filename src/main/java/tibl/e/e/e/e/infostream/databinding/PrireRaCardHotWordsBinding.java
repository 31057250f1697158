/*
 * Binds the error page view and the recycler view of the smart_info_card_hot_words layout. inflate
 * places the layout inside a required parent and then binds that parent, so both children must end
 * up in the parent's tree. bind checks errorPage before recyclerView and throws with the name of
 * the first one it cannot find.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.view.PrireRaRecyclerView;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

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
    public static PrireRaCardHotWordsBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // The cast throws ClassCastException if the view under this id is not a
            // NewsCardPagerErrorView or a subclass of it.
            NewsCardPagerErrorView errorPage = (NewsCardPagerErrorView) rootView.findViewById(R$id.errorPage);
            if (errorPage == null) {
                missingId = "errorPage";
                break missingId;
            }

            // If both ids are missing, only errorPage is reported, because the lookup stops at the
            // first miss.
            PrireRaRecyclerView recyclerView = (PrireRaRecyclerView) rootView.findViewById(R$id.recyclerView);
            if (recyclerView == null) {
                missingId = "recyclerView";
                break missingId;
            }

            return new PrireRaCardHotWordsBinding((View) rootView, errorPage, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PrireRaCardHotWordsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this call attaches the layout and returns parent itself, so
        // binding parent covers every inflated view.
        inflater.inflate(R$layout.smart_info_card_hot_words, parent);
        return bind(parent);
    }
}
