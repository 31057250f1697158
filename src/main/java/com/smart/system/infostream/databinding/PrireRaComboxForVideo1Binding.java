/*
 * Binds a view tree containing a Space, a voice button, an avatar and its container, a logo, an
 * image and two text views. Each view is exposed as a final field. inflate attaches layout
 * smart_info_combox_for_video1 to the given parent, then calls bind on that parent. bind looks up
 * the eight IDs in a fixed order and constructs the binding only when none is missing. If one is
 * missing, it throws a NullPointerException carrying the resource name of the first absent ID.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public final class PrireRaComboxForVideo1Binding implements ViewBinding {
    /**
     * The view bind searched. After inflate, this is the caller's parent, not a view created from
     * the layout.
     */
    @NonNull
    private final View rootView;

    /**
     * The field name differs from its resource ID: bind looks it up as
     * R.id.bottom_container_PitLocation.
     */
    @NonNull
    public final Space bottomContainerPitLocation;

    @NonNull
    public final ImageView btnVoice;

    @NonNull
    public final CircleImageView comBoxAvatar;

    @NonNull
    public final FrameLayout comBoxAvatarContainer;

    /**
     * Typed as View, so whatever view class carries this ID is accepted.
     */
    @NonNull
    public final View comBoxCpLogo;

    @NonNull
    public final ImageView comBoxMisLike;

    @NonNull
    public final TextView comBoxTvAuthor;

    @NonNull
    public final TextView comBoxTvFirst;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
     */
    private PrireRaComboxForVideo1Binding(@NonNull View rootView,
            @NonNull Space bottomContainerPitLocation, @NonNull ImageView btnVoice,
            @NonNull CircleImageView comBoxAvatar, @NonNull FrameLayout comBoxAvatarContainer,
            @NonNull View comBoxCpLogo, @NonNull ImageView comBoxMisLike, @NonNull TextView comBoxTvAuthor,
            @NonNull TextView comBoxTvFirst) {
        this.rootView = rootView;
        this.bottomContainerPitLocation = bottomContainerPitLocation;
        this.btnVoice = btnVoice;
        this.comBoxAvatar = comBoxAvatar;
        this.comBoxAvatarContainer = comBoxAvatarContainer;
        this.comBoxCpLogo = comBoxCpLogo;
        this.comBoxMisLike = comBoxMisLike;
        this.comBoxTvAuthor = comBoxTvAuthor;
        this.comBoxTvFirst = comBoxTvFirst;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the stored root unchanged.
        return rootView;
    }

    @NonNull
    public static PrireRaComboxForVideo1Binding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource ID.
        int id;
        // Lookups run top to bottom and stop at the first null. Assigning each to a typed local
        // means a wrong-class view at an ID throws a ClassCastException instead.
        missingId: {
            // This ID is spelled differently from the field it fills.
            id = R.id.bottom_container_PitLocation;
            Space bottomContainerPitLocation = rootView.findViewById(id);
            if (bottomContainerPitLocation == null) {
                break missingId;
            }

            id = R.id.btnVoice;
            ImageView btnVoice = rootView.findViewById(id);
            if (btnVoice == null) {
                break missingId;
            }

            id = R.id.comBoxAvatar;
            CircleImageView comBoxAvatar = rootView.findViewById(id);
            if (comBoxAvatar == null) {
                break missingId;
            }

            id = R.id.comBoxAvatarContainer;
            FrameLayout comBoxAvatarContainer = rootView.findViewById(id);
            if (comBoxAvatarContainer == null) {
                break missingId;
            }

            id = R.id.comBoxCpLogo;
            View comBoxCpLogo = rootView.findViewById(id);
            if (comBoxCpLogo == null) {
                break missingId;
            }

            id = R.id.comBoxMisLike;
            ImageView comBoxMisLike = rootView.findViewById(id);
            if (comBoxMisLike == null) {
                break missingId;
            }

            id = R.id.comBoxTvAuthor;
            TextView comBoxTvAuthor = rootView.findViewById(id);
            if (comBoxTvAuthor == null) {
                break missingId;
            }

            id = R.id.comBoxTvFirst;
            TextView comBoxTvFirst = rootView.findViewById(id);
            if (comBoxTvFirst == null) {
                break missingId;
            }

            // Reached only when all eight views were found.
            return new PrireRaComboxForVideo1Binding(rootView, bottomContainerPitLocation, btnVoice,
                    comBoxAvatar, comBoxAvatarContainer, comBoxCpLogo, comBoxMisLike, comBoxTvAuthor,
                    comBoxTvFirst);
        }
        // Suppose btnVoice is absent. Then bind breaks right after its lookup with id equal to
        // R.id.btnVoice. The message ends in that ID's package:id/btnVoice name, and views after
        // it are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PrireRaComboxForVideo1Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent up front. Otherwise inflate would not attach anything, and bind
        // would receive null.
        Objects.requireNonNull(parent, "parent");
        // Passing a non-null root attaches the inflated views to parent and makes parent the
        // inflate result.
        inflater.inflate(R.layout.smart_info_combox_for_video1, parent);
        // Searches all of parent, so an existing child with a matching ID may be found before the
        // newly added one.
        return bind(parent);
    }
}
