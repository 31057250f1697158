/*
 * Binds the big-image ad card layout: its CardsItemBackgroudLayout root, a background layout, an
 * image container, a count text, the image view, a title text and a ComBoxView. Both inflate
 * overloads end in the three-argument one, which inflates without attaching, adds the root to
 * parent on request and calls bind. bind resolves the six children one by one in field order,
 * throws naming the first one not found, and casts the root to CardsItemBackgroudLayout only after
 * all six resolve.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemBackgroudLayout;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemImageView;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxView;

public final class PrireRaCardItemTitleBigimageAdBinding implements ViewBinding {
    /**
     * Typed as CardsItemBackgroudLayout so getRoot returns that type without a cast by the caller;
     * bind supplies it through a cast.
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
    public static PrireRaCardItemTitleBigimageAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is left detached and takes no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaCardItemTitleBigimageAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; attaching is left to the
        // addView below so bind receives the root rather than the parent.
        View root = inflater.inflate(R$layout.smart_info_card_item_title_bigimage_ad, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaCardItemTitleBigimageAdBinding bind(@NonNull View rootView) {
        // Each step records the binding name of the view it looks up, so a missing one can be reported.
        int id;
        String viewName;
        // viewName is updated before each lookup so the throw after this block can name the view
        // that failed.
        missingId: {
            id = R$id.card_item_title_bigImage_background_layout;
            viewName = "cardItemTitleBigImageBackgroundLayout";
            // If the root carries this ID itself, findViewById returns the root, so this field and
            // rootView may be the same object.
            CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout =
                    rootView.findViewById(id);
            if (cardItemTitleBigImageBackgroundLayout == null) {
                break missingId;
            }

            id = R$id.cards_item_title_bigImage_containerImage;
            viewName = "cardsItemTitleBigImageContainerImage";
            RelativeLayout cardsItemTitleBigImageContainerImage = rootView.findViewById(id);
            if (cardsItemTitleBigImageContainerImage == null) {
                break missingId;
            }

            id = R$id.cards_item_title_bigImage_count;
            viewName = "cardsItemTitleBigImageCount";
            TextView cardsItemTitleBigImageCount = rootView.findViewById(id);
            if (cardsItemTitleBigImageCount == null) {
                break missingId;
            }

            id = R$id.cards_item_title_bigImage_Image;
            viewName = "cardsItemTitleBigImageImage";
            CardsItemImageView cardsItemTitleBigImageImage = rootView.findViewById(id);
            if (cardsItemTitleBigImageImage == null) {
                break missingId;
            }

            id = R$id.cards_item_title_bigImage_Title;
            viewName = "cardsItemTitleBigImageTitle";
            TextView cardsItemTitleBigImageTitle = rootView.findViewById(id);
            if (cardsItemTitleBigImageTitle == null) {
                break missingId;
            }

            id = R$id.comBox;
            viewName = "comBox";
            ComBoxView comBox = rootView.findViewById(id);
            if (comBox == null) {
                break missingId;
            }

            // All six lookups succeeded; the arguments go to the constructor in the same order the
            // fields are declared.
            return new PrireRaCardItemTitleBigimageAdBinding((CardsItemBackgroudLayout) rootView,
                    cardItemTitleBigImageBackgroundLayout, cardsItemTitleBigImageContainerImage,
                    cardsItemTitleBigImageCount, cardsItemTitleBigImageImage,
                    cardsItemTitleBigImageTitle, comBox);
        }
        // For example, if the first five views resolve but comBox does not, viewName is comBox and
        // the message reads Missing required view with ID: comBox.
        throw new NullPointerException("Missing required view with ID: ".concat(viewName));
    }
}
