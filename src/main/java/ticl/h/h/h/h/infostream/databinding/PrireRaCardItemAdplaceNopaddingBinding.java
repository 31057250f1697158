/*
 * Binds the smart_info_card_item_adplace_nopadding layout to typed references for its background
 * layout and ad container, with the root cast to CardsItemBackgroudLayout. Callers either inflate
 * through this class, which creates the root detached, optionally attaches it and then binds it,
 * or call bind directly on a view they already hold.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.newscard.item.AdContainer;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemBackgroudLayout;

/**
 * Same structure and lookups as PrireRaCardItemAdplaceBinding, but it inflates the
 * smart_info_card_item_adplace_nopadding layout. Keep the two bind methods in step if IDs change.
 */
public final class PrireRaCardItemAdplaceNopaddingBinding implements ViewBinding {
    @NonNull
    public final CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout;
    @NonNull
    public final AdContainer cardsItemAdplaceContainer;
    /**
     * Kept private and returned by getRoot, whose return type is narrowed to
     * CardsItemBackgroudLayout so callers need no cast.
     */
    @NonNull
    private final CardsItemBackgroudLayout rootView;

    private PrireRaCardItemAdplaceNopaddingBinding(@NonNull CardsItemBackgroudLayout rootView, @NonNull CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout, @NonNull AdContainer cardsItemAdplaceContainer) {
        this.rootView = rootView;
        this.cardItemTitleBigImageBackgroundLayout = cardItemTitleBigImageBackgroundLayout;
        this.cardsItemAdplaceContainer = cardsItemAdplaceContainer;
    }

    @Override
    @NonNull
    public CardsItemBackgroudLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PrireRaCardItemAdplaceNopaddingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for an unattached inflate with no parent, so the root gets no layout params
        // from a parent and must be added by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaCardItemAdplaceNopaddingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaCardItemAdplaceNopaddingBinding bind(@NonNull View rootView) {
        // Both IDs must be present; the root cast happens only after they are found, so a wrong
        // root type surfaces as ClassCastException at the constructor call, while a missing child
        // surfaces as NullPointerException naming the field, for example
        // cardsItemAdplaceContainer.
        String missingId;
        CardsItemBackgroudLayout cardsItemBackgroudLayout = (CardsItemBackgroudLayout) rootView.findViewById(R.id.card_item_title_bigImage_background_layout);
        if (cardsItemBackgroudLayout == null) {
            missingId = "cardItemTitleBigImageBackgroundLayout";
        } else {
            AdContainer adContainer = (AdContainer) rootView.findViewById(R.id.cards_item_adplace_container);
            if (adContainer != null) {
                return new PrireRaCardItemAdplaceNopaddingBinding((CardsItemBackgroudLayout) rootView, cardsItemBackgroudLayout, adContainer);
            }
            missingId = "cardsItemAdplaceContainer";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
