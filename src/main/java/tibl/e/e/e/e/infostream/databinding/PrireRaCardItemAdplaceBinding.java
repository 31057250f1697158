/*
 * Binds the smart_info_card_item_adplace layout, whose root is a CardsItemBackgroudLayout, along
 * with a background layout and an AdContainer found in its tree. inflate builds the tree,
 * optionally adds it to parent, and then binds it. bind looks up both children before it casts the
 * root, and getRoot returns the typed root.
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

public final class PrireRaCardItemAdplaceBinding implements ViewBinding {
    /**
     * The root is typed as CardsItemBackgroudLayout so that getRoot can return it to callers
     * without a cast.
     */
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
    public static PrireRaCardItemAdplaceBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // findViewById also checks the view it is called on. If the root itself carries this
            // id, this field and rootView refer to the same object.
            CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout = (CardsItemBackgroudLayout) rootView.findViewById(R$id.card_item_title_bigImage_background_layout);
            if (cardItemTitleBigImageBackgroundLayout == null) {
                missingId = "cardItemTitleBigImageBackgroundLayout";
                break missingId;
            }

            AdContainer cardsItemAdplaceContainer = (AdContainer) rootView.findViewById(R$id.cards_item_adplace_container);
            if (cardsItemAdplaceContainer == null) {
                missingId = "cardsItemAdplaceContainer";
                break missingId;
            }

            // The root cast runs only after both children are found, and it throws
            // ClassCastException for any other root type.
            return new PrireRaCardItemAdplaceBinding((CardsItemBackgroudLayout) rootView,
                    cardItemTitleBigImageBackgroundLayout, cardsItemAdplaceContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PrireRaCardItemAdplaceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root element of the layout are not applied
        // as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaCardItemAdplaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout params that match parent.
        // The later addView appends the root after the existing children of parent, which must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R$layout.smart_info_card_item_adplace, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
