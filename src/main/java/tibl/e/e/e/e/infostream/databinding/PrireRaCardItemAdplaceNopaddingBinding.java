/*
 * Binds the smart_info_card_item_adplace_nopadding layout through the same two ids that the
 * adplace binding uses: a CardsItemBackgroudLayout background layout and an AdContainer under a
 * root of that same layout type. Either inflate overload builds the tree and may add it to a
 * parent before bind runs. bind finds both children in order and then casts the root, so a missing
 * id or a wrong root type both surface there.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.item.AdContainer;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemBackgroudLayout;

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
    public static PrireRaCardItemAdplaceNopaddingBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // The search includes the root itself, so this id may resolve to the root and leave
            // this field equal to rootView.
            CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout = (CardsItemBackgroudLayout) rootView.findViewById(R$id.card_item_title_bigImage_background_layout);
            if (cardItemTitleBigImageBackgroundLayout == null) {
                missingId = "cardItemTitleBigImageBackgroundLayout";
                break missingId;
            }

            // This lookup runs only if the background layout was found, so a tree missing both ids
            // reports cardItemTitleBigImageBackgroundLayout.
            AdContainer cardsItemAdplaceContainer = (AdContainer) rootView.findViewById(R$id.cards_item_adplace_container);
            if (cardsItemAdplaceContainer == null) {
                missingId = "cardsItemAdplaceContainer";
                break missingId;
            }

            // The cast on rootView throws ClassCastException if the inflated root is not a
            // CardsItemBackgroudLayout.
            return new PrireRaCardItemAdplaceNopaddingBinding((CardsItemBackgroudLayout) rootView,
                    cardItemTitleBigImageBackgroundLayout, cardsItemAdplaceContainer);
        }
        // The message gives the camel-case field name and not the resource name. For example, a
        // missing cards_item_adplace_container is reported as cardsItemAdplaceContainer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PrireRaCardItemAdplaceNopaddingBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates with a null parent and no attaching, so the returned root stands alone
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaCardItemAdplaceNopaddingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honored through a separate addView rather than through inflate's own
        // attach flag, so parent must not be null when it is true.
        View root = inflater.inflate(R$layout.smart_info_card_item_adplace_nopadding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
