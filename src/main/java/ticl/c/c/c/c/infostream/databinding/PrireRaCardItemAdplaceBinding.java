/*
 * Binds the ad placement card layout, whose root is a CardsItemBackgroudLayout, and exposes a
 * background layout and an AdContainer found inside it. Both inflate overloads end in the
 * three-argument one, which inflates without attaching, optionally adds the root to parent, and
 * hands it to bind. bind looks the two views up, then casts the root, so a missing view is
 * reported before a wrong root type.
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

public final class PrireRaCardItemAdplaceBinding implements ViewBinding {
    @NonNull
    private final CardsItemBackgroudLayout rootView;

    @NonNull
    public final CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout;

    @NonNull
    public final AdContainer cardsItemAdplaceContainer;

    private PrireRaCardItemAdplaceBinding(@NonNull CardsItemBackgroudLayout rootView,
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
    public static PrireRaCardItemAdplaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaCardItemAdplaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root itself; parent, when given,
        // only supplies layout parameters here.
        View root = inflater.inflate(R$layout.smart_info_card_item_adplace, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaCardItemAdplaceBinding bind(@NonNull View rootView) {
        // Each step records the binding name of the view it looks up, so a missing one can be reported.
        int id;
        String viewName;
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

            // The cast runs only after both lookups succeed; a root of another type with both
            // views present fails here with a ClassCastException.
            return new PrireRaCardItemAdplaceBinding((CardsItemBackgroudLayout) rootView,
                    cardItemTitleBigImageBackgroundLayout, cardsItemAdplaceContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewName));
    }
}
