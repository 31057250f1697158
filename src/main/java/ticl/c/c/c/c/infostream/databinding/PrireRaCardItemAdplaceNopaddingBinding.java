/*
 * Binds the no-padding ad placement card layout, whose root is a CardsItemBackgroudLayout holding
 * a background layout and an AdContainer. The one-argument inflate passes a null parent and false
 * to the three-argument one, which inflates unattached, adds the root to parent when asked, then
 * calls bind. bind resolves the two children in order, throws naming the first one missing, and
 * casts the root last.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.item.AdContainer;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemBackgroudLayout;

/**
 * Same views and types as PrireRaCardItemAdplaceBinding but inflated from a different layout
 * resource; both must keep these IDs for bind to succeed.
 */
public final class PrireRaCardItemAdplaceNopaddingBinding implements ViewBinding {
    @NonNull
    private final CardsItemBackgroudLayout rootView;

    @NonNull
    public final CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout;

    @NonNull
    public final AdContainer cardsItemAdplaceContainer;

    private PrireRaCardItemAdplaceNopaddingBinding(@NonNull CardsItemBackgroudLayout rootView,
            @NonNull CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout,
            @NonNull AdContainer cardsItemAdplaceContainer) {
        this.rootView = rootView;
        this.cardItemTitleBigImageBackgroundLayout = cardItemTitleBigImageBackgroundLayout;
        this.cardsItemAdplaceContainer = cardsItemAdplaceContainer;
    }

    @Override
    @NonNull
    public CardsItemBackgroudLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaCardItemAdplaceNopaddingBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent the layout_ attributes on the inflated root are not turned into
        // layout parameters, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaCardItemAdplaceNopaddingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R$layout.smart_info_card_item_adplace_nopadding, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here, after the
            // layout has already been inflated.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaCardItemAdplaceNopaddingBinding bind(@NonNull View rootView) {
        // Each step records the binding name of the view it looks up, so a missing one can be reported.
        int id;
        String viewName;
        // Each failed lookup breaks to the throw after this block; for example, a found background
        // layout and a missing container yield a message ending in cardsItemAdplaceContainer.
        missingId: {
            id = R$id.card_item_title_bigImage_background_layout;
            viewName = "cardItemTitleBigImageBackgroundLayout";
            CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout =
                    rootView.findViewById(id);
            if (cardItemTitleBigImageBackgroundLayout == null) {
                break missingId;
            }

            id = R$id.cards_item_adplace_container;
            viewName = "cardsItemAdplaceContainer";
            AdContainer cardsItemAdplaceContainer = rootView.findViewById(id);
            if (cardsItemAdplaceContainer == null) {
                break missingId;
            }

            // The root is cast only here; if it is not a CardsItemBackgroudLayout a
            // ClassCastException is thrown even though both children were found.
            return new PrireRaCardItemAdplaceNopaddingBinding((CardsItemBackgroudLayout) rootView,
                    cardItemTitleBigImageBackgroundLayout, cardsItemAdplaceContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewName));
    }
}
