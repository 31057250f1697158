/*
 * Binds the smart_info_card_item_title_bigimage_ad layout: a card with a background layout, an
 * image container, a count label, an image view, a title and a ComBoxView, all under a root that
 * must be a CardsItemBackgroudLayout. The two inflate methods produce a detached or
 * parent-attached root and pass it to bind, which resolves the six children by resource ID before
 * building the binding. Every public field is final and non-null once construction succeeds, so
 * callers can read them without checks.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemBackgroudLayout;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemImageView;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;

public final class PrireRaCardItemTitleBigimageAdBinding implements ViewBinding {
    @NonNull
    public final CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout;
    @NonNull
    public final ComBoxView comBox;
    @NonNull
    public final RelativeLayout cardsItemTitleBigImageContainerImage;
    @NonNull
    public final TextView cardsItemTitleBigImageCount;
    @NonNull
    public final CardsItemImageView cardsItemTitleBigImageImage;
    @NonNull
    public final TextView cardsItemTitleBigImageTitle;
    /**
     * The root is stored separately from cardItemTitleBigImageBackgroundLayout even though both
     * have the same type; they are the same object only if the root carries that ID itself.
     */
    @NonNull
    private final CardsItemBackgroudLayout rootView;

    /**
     * Parameter order differs from field order: comBox comes last here, matching the lookup order
     * in bind, so a view added to the layout needs its lookup, its parameter and its assignment
     * kept aligned.
     */
    private PrireRaCardItemTitleBigimageAdBinding(@NonNull CardsItemBackgroudLayout rootView, @NonNull CardsItemBackgroudLayout cardItemTitleBigImageBackgroundLayout, @NonNull RelativeLayout cardsItemTitleBigImageContainerImage, @NonNull TextView cardsItemTitleBigImageCount, @NonNull CardsItemImageView cardsItemTitleBigImageImage, @NonNull TextView cardsItemTitleBigImageTitle, @NonNull ComBoxView comBox) {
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
        return this.rootView;
    }

    @NonNull
    public static PrireRaCardItemTitleBigimageAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaCardItemTitleBigimageAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and attaching by hand keeps the returned view as the
        // layout's own root, so bind sees that root rather than the parent.
        View root = inflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaCardItemTitleBigimageAdBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed chain (background layout, container, count, image, title, comBox)
        // and stop at the first absence; for example, a tree missing only the count label throws
        // "Missing required view with ID: cardsItemTitleBigImageCount" without checking the image,
        // title or comBox.
        String missingId;
        CardsItemBackgroudLayout cardsItemBackgroudLayout = (CardsItemBackgroudLayout) rootView.findViewById(R.id.card_item_title_bigImage_background_layout);
        if (cardsItemBackgroudLayout == null) {
            missingId = "cardItemTitleBigImageBackgroundLayout";
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.cards_item_title_bigImage_containerImage);
            if (relativeLayout == null) {
                missingId = "cardsItemTitleBigImageContainerImage";
            } else {
                TextView textView = (TextView) rootView.findViewById(R.id.cards_item_title_bigImage_count);
                if (textView == null) {
                    missingId = "cardsItemTitleBigImageCount";
                } else {
                    CardsItemImageView cardsItemImageView = (CardsItemImageView) rootView.findViewById(R.id.cards_item_title_bigImage_Image);
                    if (cardsItemImageView == null) {
                        missingId = "cardsItemTitleBigImageImage";
                    } else {
                        TextView textView2 = (TextView) rootView.findViewById(R.id.cards_item_title_bigImage_Title);
                        if (textView2 == null) {
                            missingId = "cardsItemTitleBigImageTitle";
                        } else {
                            ComBoxView comBoxView = (ComBoxView) rootView.findViewById(R.id.comBox);
                            if (comBoxView != null) {
                                return new PrireRaCardItemTitleBigimageAdBinding((CardsItemBackgroudLayout) rootView, cardsItemBackgroudLayout, relativeLayout, textView, cardsItemImageView, textView2, comBoxView);
                            }
                            missingId = "comBox";
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
