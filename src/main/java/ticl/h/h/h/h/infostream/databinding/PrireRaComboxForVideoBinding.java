/*
 * Binds the smart_info_combox_for_video layout, exposing ten children as typed fields, among them
 * an avatar frame, a play-count view and a bottom row. inflate attaches the layout to a
 * caller-supplied parent and binds that parent, so the parent is the root getRoot returns. bind
 * resolves the IDs in a fixed order and throws at the first missing one, so a returned binding
 * always has every field non-null. Compared with the Video2 binding it adds avatar, vgAvatar,
 * bottomFirstText and ivCpLogo but lacks tvRelation.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.newscard.item.PrireRaBorderTextView;
import ticl.sdk.lib.base.feed.infostream.widget.AvatarImageView;

public final class PrireRaComboxForVideoBinding implements ViewBinding {
    /**
     * The container bind searched. After inflate this is the parent argument itself.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final AvatarImageView avatar;
    @NonNull
    public final PrireRaBorderTextView bottom00firstText;
    @NonNull
    public final ImageView bottomContainerAdlogo;
    @NonNull
    public final ImageView bottomContainerMislike;
    @NonNull
    public final Space bottomContainerPitLocation;
    @NonNull
    public final TextView bottomFirstText;
    @NonNull
    public final TextView bottomSecondText;
    /**
     * ivCpLogo and ivPlayCount are declared as plain View, so their concrete classes are not
     * checked.
     */
    @NonNull
    public final View ivCpLogo;
    @NonNull
    public final View ivPlayCount;
    @NonNull
    public final FrameLayout vgAvatar;

    /**
     * Private, so construction goes through bind, which supplies only views it has confirmed
     * non-null.
     */
    private PrireRaComboxForVideoBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
            @NonNull PrireRaBorderTextView bottom00firstText,
            @NonNull ImageView bottomContainerAdlogo, @NonNull ImageView bottomContainerMislike,
            @NonNull Space bottomContainerPitLocation, @NonNull TextView bottomFirstText,
            @NonNull TextView bottomSecondText, @NonNull View ivCpLogo, @NonNull View ivPlayCount,
            @NonNull FrameLayout vgAvatar) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.bottom00firstText = bottom00firstText;
        this.bottomContainerAdlogo = bottomContainerAdlogo;
        this.bottomContainerMislike = bottomContainerMislike;
        this.bottomContainerPitLocation = bottomContainerPitLocation;
        this.bottomFirstText = bottomFirstText;
        this.bottomSecondText = bottomSecondText;
        this.ivCpLogo = ivCpLogo;
        this.ivPlayCount = ivPlayCount;
        this.vgAvatar = vgAvatar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaComboxForVideoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not checked at runtime, so a null parent is rejected here with the message
        // "parent" before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Supplying parent as root attaches the new views to it. That is why bind searches parent
        // instead of an inflated view.
        inflater.inflate(R.layout.smart_info_combox_for_video, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaComboxForVideoBinding bind(@NonNull View rootView) {
        // Holds the field name reported when the lookup that follows finds no view.
        String missingId;
        // Every step stores the field name before its lookup. On a null result the break skips the
        // constructor and leaves that name for the throw.
        missingId: {
            missingId = "avatar";
            // findViewById searches rootView and its descendants. A view of an incompatible class
            // under this ID throws ClassCastException here.
            AvatarImageView avatar = rootView.findViewById(R.id.avatar);
            if (avatar == null) {
                break missingId;
            }

            missingId = "bottom00firstText";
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

            missingId = "bottomFirstText";
            TextView bottomFirstText = rootView.findViewById(R.id.bottom_first_text);
            if (bottomFirstText == null) {
                break missingId;
            }

            missingId = "bottomSecondText";
            TextView bottomSecondText = rootView.findViewById(R.id.bottom_second_text);
            if (bottomSecondText == null) {
                break missingId;
            }

            missingId = "ivCpLogo";
            View ivCpLogo = rootView.findViewById(R.id.ivCpLogo);
            if (ivCpLogo == null) {
                break missingId;
            }

            missingId = "ivPlayCount";
            View ivPlayCount = rootView.findViewById(R.id.iv_play_count);
            if (ivPlayCount == null) {
                break missingId;
            }

            missingId = "vgAvatar";
            FrameLayout vgAvatar = rootView.findViewById(R.id.vgAvatar);
            if (vgAvatar == null) {
                break missingId;
            }

            // Reached only when all ten views were found.
            return new PrireRaComboxForVideoBinding(rootView, avatar, bottom00firstText,
                    bottomContainerAdlogo, bottomContainerMislike, bottomContainerPitLocation,
                    bottomFirstText, bottomSecondText, ivCpLogo, ivPlayCount, vgAvatar);
        }
        // Example: if avatar is missing, the first lookup fails, nothing else is searched, and the
        // message reads "Missing required view with ID: avatar".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
