/*
 * Binds the smart_info_card_item_title_bigimage_ad layout: a CardsItemBackgroudLayout root
 * together with six child views that make up a card. These are a background layout, an image
 * container, count and title text views, a CardsItemImageView and a ComBoxView. Either inflate
 * overload builds the tree and passes its root to bind. bind looks each child up in field order,
 * throws on the first one it cannot find, and casts the root last. Callers read the public fields
 * directly after binding, and getRoot returns the typed root for adding to a parent.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemBackgroudLayout;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemImageView;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;

public final class PrireRaCardItemTitleBigimageAdBinding implements ViewBinding {
    /**
     * The root is kept with its concrete type so that getRoot needs no cast at call sites.
     */
    @NonNull
    private final CardsItemBackgroudLayout rootView;

    @NonNull
    public final CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout;

    @NonNull
    public final RelativeLayout cardsItemTitleBigImageContainerImage;

    @NonNull
    public final TextView cardsItemTitleBigImageCount;

    @NonNull
    public final CardsItemImageView cardsItemTitleBigImageImage;

    @NonNull
    public final TextView cardsItemTitleBigImageTitle;

    @NonNull
    public final ComBoxView comBox;

    private PrireRaCardItemTitleBigimageAdBinding(@NonNull CardsItemBackgroudLayout rootView,
            @NonNull CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout,
            @NonNull RelativeLayout cardsItemTitleBigImageContainerImage,
            @NonNull TextView cardsItemTitleBigImageCount,
            @NonNull CardsItemImageView cardsItemTitleBigImageImage,
            @NonNull TextView cardsItemTitleBigImageTitle, @NonNull ComBoxView comBox) {
        this.rootView = rootView;
        this.cardItemTitleBigImageBackgroundLayout = cardItemTitleBigImageBackgroundLayout;
        this.cardsItemTitleBigImageContainerImage = cardsItemTitleBigImageContainerImage;
        this.cardsItemTitleBigImageCount = cardsItemTitleBigImageCount;
        this.cardsItemTitleBigImageImage = cardsItemTitleBigImageImage;
        this.cardsItemTitleBigImageTitle = cardsItemTitleBigImageTitle;
        this.comBox = comBox;
    }

    @Override
    @NonNull
    public CardsItemBackgroudLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaCardItemTitleBigimageAdBinding bind(@NonNull View rootView) {
        String missingId;
        // Six lookups share this labeled block. The first null result breaks out with its field
        // name, and only when all six succeed is the binding constructed.
        missingId: {
            // findViewById checks the view it is called on before its descendants. If the root
            // itself has this id, this field is the same object as rootView.
            CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout = (CardsItemBackgroudLayout) rootView.findViewById(R$id.card_item_title_bigImage_background_layout);
            if (cardItemTitleBigImageBackgroundLayout == null) {
                missingId = "cardItemTitleBigImageBackgroundLayout";
                break missingId;
            }

            RelativeLayout cardsItemTitleBigImageContainerImage = (RelativeLayout) rootView.findViewById(R$id.cards_item_title_bigImage_containerImage);
            if (cardsItemTitleBigImageContainerImage == null) {
                missingId = "cardsItemTitleBigImageContainerImage";
                break missingId;
            }

            // For example, if only cards_item_title_bigImage_count is absent, the search stops
            // here and the message reads "Missing required view with ID:
            // cardsItemTitleBigImageCount".
            TextView cardsItemTitleBigImageCount = (TextView) rootView.findViewById(R$id.cards_item_title_bigImage_count);
            if (cardsItemTitleBigImageCount == null) {
                missingId = "cardsItemTitleBigImageCount";
                break missingId;
            }

            // The resource ids mix cases, as in bigImage_Image. The reported names are the
            // camel-case field names, so the layout has to be searched by the resource spelling
            // shown here.
            CardsItemImageView cardsItemTitleBigImageImage = (CardsItemImageView) rootView.findViewById(R$id.cards_item_title_bigImage_Image);
            if (cardsItemTitleBigImageImage == null) {
                missingId = "cardsItemTitleBigImageImage";
                break missingId;
            }

            TextView cardsItemTitleBigImageTitle = (TextView) rootView.findViewById(R$id.cards_item_title_bigImage_Title);
            if (cardsItemTitleBigImageTitle == null) {
                missingId = "cardsItemTitleBigImageTitle";
                break missingId;
            }

            // The cast throws ClassCastException when the view under comBox is not a ComBoxView or
            // a subclass of it.
            ComBoxView comBox = (ComBoxView) rootView.findViewById(R$id.comBox);
            if (comBox == null) {
                missingId = "comBox";
                break missingId;
            }

            // All children are found before the root cast runs, so a layout with every id but a
            // different root type still fails here with ClassCastException.
            return new PrireRaCardItemTitleBigimageAdBinding((CardsItemBackgroudLayout) rootView,
                    cardItemTitleBigImageBackgroundLayout, cardsItemTitleBigImageContainerImage,
                    cardsItemTitleBigImageCount, cardsItemTitleBigImageImage,
                    cardsItemTitleBigImageTitle, comBox);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PrireRaCardItemTitleBigimageAdBinding inflate(@NonNull LayoutInflater inflater) {
        // This passes no parent and no attaching, so any layout_ attributes on the root element
        // are not applied and the caller must add the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaCardItemTitleBigimageAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, and the addView below does the attaching instead.
        // Whenever attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R$layout.smart_info_card_item_title_bigimage_ad, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
