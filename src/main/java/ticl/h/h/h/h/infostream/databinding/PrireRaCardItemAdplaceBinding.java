/*
 * Binds the smart_info_card_item_adplace layout, whose root must be a CardsItemBackgroudLayout,
 * and holds the background layout and AdContainer found inside it. inflate creates the root
 * detached, optionally adds it to a parent and hands it to bind, which checks the two IDs before
 * casting the root.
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

public final class PrireRaCardItemAdplaceBinding implements ViewBinding {
    @NonNull
    public final CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout;
    @NonNull
    public final AdContainer cardsItemAdplaceContainer;
    @NonNull
    private final CardsItemBackgroudLayout rootView;

    private PrireRaCardItemAdplaceBinding(@NonNull CardsItemBackgroudLayout rootView, @NonNull CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout, @NonNull AdContainer cardsItemAdplaceContainer) {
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
    public static PrireRaCardItemAdplaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaCardItemAdplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; it is attached below only when attachToParent is
        // true, and that case then needs a non-null parent.
        View root = inflater.inflate(R.layout.smart_info_card_item_adplace, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaCardItemAdplaceBinding bind(@NonNull View rootView) {
        String missingId;
        // findViewById also checks the view it is called on, so if the root itself carries this
        // ID, this field and rootView would be the same object.
        CardsItemBackgroudLayout cardsItemBackgroudLayout = (CardsItemBackgroudLayout) rootView.findViewById(R.id.card_item_title_bigImage_background_layout);
        if (cardsItemBackgroudLayout == null) {
            // The message uses the field name, not the resource name, so a missing
            // card_item_title_bigImage_background_layout reports
            // cardItemTitleBigImageBackgroundLayout.
            missingId = "cardItemTitleBigImageBackgroundLayout";
        } else {
            AdContainer adContainer = (AdContainer) rootView.findViewById(R.id.cards_item_adplace_container);
            if (adContainer != null) {
                return new PrireRaCardItemAdplaceBinding((CardsItemBackgroudLayout) rootView, cardsItemBackgroudLayout, adContainer);
            }
            missingId = "cardsItemAdplaceContainer";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
