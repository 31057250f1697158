/*
 * Binds the smart_info_combox_for_video2 layout, exposing seven children as typed fields with no
 * avatar views. inflate attaches the layout to the given parent and calls bind on that parent,
 * making it the root. bind checks the IDs one after another and either builds the binding with all
 * seven views or throws naming the first field it could not find.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.newscard.item.PrireRaBorderTextView;

public final class PrireRaComboxForVideo2Binding implements ViewBinding {
    /**
     * The view searched by bind. When created through inflate, this is the parent container.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final PrireRaBorderTextView bottom00firstText;
    @NonNull
    public final ImageView bottomContainerAdlogo;
    @NonNull
    public final ImageView bottomContainerMislike;
    @NonNull
    public final Space bottomContainerPitLocation;
    @NonNull
    public final TextView bottomSecondText;
    /**
     * Typed as plain View, so any view class under iv_play_count satisfies bind.
     */
    @NonNull
    public final View ivPlayCount;
    @NonNull
    public final TextView tvRelation;

    /**
     * Private constructor. Its only caller is bind, and only after every lookup has returned a
     * view.
     */
    private PrireRaComboxForVideo2Binding(@NonNull View rootView,
            @NonNull PrireRaBorderTextView bottom00firstText,
            @NonNull ImageView bottomContainerAdlogo, @NonNull ImageView bottomContainerMislike,
            @NonNull Space bottomContainerPitLocation, @NonNull TextView bottomSecondText,
            @NonNull View ivPlayCount, @NonNull TextView tvRelation) {
        this.rootView = rootView;
        this.bottom00firstText = bottom00firstText;
        this.bottomContainerAdlogo = bottomContainerAdlogo;
        this.bottomContainerMislike = bottomContainerMislike;
        this.bottomContainerPitLocation = bottomContainerPitLocation;
        this.bottomSecondText = bottomSecondText;
        this.ivPlayCount = ivPlayCount;
        this.tvRelation = tvRelation;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaComboxForVideo2Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Guards against a null parent at runtime, since @NonNull is only an annotation, and
        // reports "parent" before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated views to parent, so
        // bind can find them there.
        inflater.inflate(R.layout.smart_info_combox_for_video2, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaComboxForVideo2Binding bind(@NonNull View rootView) {
        // Holds the field name reported when the lookup that follows finds no view.
        String missingId;
        // A null lookup breaks out of this block with missingId still naming the field being
        // sought. Checks run in declaration order, so the earliest missing view wins.
        missingId: {
            missingId = "bottom00firstText";
            // findViewById covers rootView and its descendants. A match of an incompatible class
            // throws ClassCastException at this assignment.
            PrireRaBorderTextView bottom00firstText = rootView.findViewById(R.id.bottom_00first_text);
            if (bottom00firstText == null) {
                break missingId;
            }

            missingId = "bottomContainerAdlogo";
            ImageView bottomContainerAdlogo = rootView.findViewById(R.id.bottom_container_adlogo);
            if (bottomContainerAdlogo == null) {
                break missingId;
            }

            missingId = "bottomContainerMislike";
            ImageView bottomContainerMislike = rootView.findViewById(R.id.bottom_container_mislike);
            if (bottomContainerMislike == null) {
                break missingId;
            }

            missingId = "bottomContainerPitLocation";
            Space bottomContainerPitLocation = rootView.findViewById(R.id.bottom_container_PitLocation);
            if (bottomContainerPitLocation == null) {
                break missingId;
            }

            missingId = "bottomSecondText";
            TextView bottomSecondText = rootView.findViewById(R.id.bottom_second_text);
            if (bottomSecondText == null) {
                break missingId;
            }

            missingId = "ivPlayCount";
            View ivPlayCount = rootView.findViewById(R.id.iv_play_count);
            if (ivPlayCount == null) {
                break missingId;
            }

            missingId = "tvRelation";
            TextView tvRelation = rootView.findViewById(R.id.tvRelation);
            if (tvRelation == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeeded.
            return new PrireRaComboxForVideo2Binding(rootView, bottom00firstText,
                    bottomContainerAdlogo, bottomContainerMislike, bottomContainerPitLocation,
                    bottomSecondText, ivPlayCount, tvRelation);
        }
        // Example: if bottom_container_mislike is missing, the first two lookups pass and the
        // message is "Missing required view with ID: bottomContainerMislike".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
