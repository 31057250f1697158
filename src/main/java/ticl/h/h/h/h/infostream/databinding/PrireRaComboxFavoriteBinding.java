/*
 * Wraps the smart_info_combox_favorite layout so callers reach its eleven named children,
 * including a favorite button and an avatar frame, through typed fields. inflate attaches the
 * layout to a caller-supplied parent and binds that parent, so the parent serves as root. bind
 * resolves each ID in a fixed order, stops at the first one missing, and throws instead of
 * returning a partial binding. The avatar, bottom_first_text, ivCpLogo and vgAvatar IDs are looked
 * up the same way by the ForVideo and Top bindings in this package.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.newscard.item.PrireRaBorderTextView;
import ticl.sdk.lib.base.feed.infostream.widget.AvatarImageView;

public final class PrireRaComboxFavoriteBinding implements ViewBinding {
    /**
     * Holds the view bind searched. After inflate this is the parent argument, which getRoot
     * returns unchanged.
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
    public final Space bottomContainerPitLocation;
    @NonNull
    public final TextView bottomFirstText;
    @NonNull
    public final TextView bottomSecondText;
    @NonNull
    public final LinearLayout btnFavorite;
    /**
     * ivCpLogo and ivFavStatus are declared as plain View, so bind accepts any view class under
     * those IDs.
     */
    @NonNull
    public final View ivCpLogo;
    @NonNull
    public final View ivFavStatus;
    @NonNull
    public final TextView tvFavorite;
    @NonNull
    public final FrameLayout vgAvatar;

    /**
     * Private, so every instance is produced by bind after all eleven lookups succeed.
     */
    private PrireRaComboxFavoriteBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
            @NonNull PrireRaBorderTextView bottom00firstText,
            @NonNull ImageView bottomContainerAdlogo, @NonNull Space bottomContainerPitLocation,
            @NonNull TextView bottomFirstText, @NonNull TextView bottomSecondText,
            @NonNull LinearLayout btnFavorite, @NonNull View ivCpLogo, @NonNull View ivFavStatus,
            @NonNull TextView tvFavorite, @NonNull FrameLayout vgAvatar) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.bottom00firstText = bottom00firstText;
        this.bottomContainerAdlogo = bottomContainerAdlogo;
        this.bottomContainerPitLocation = bottomContainerPitLocation;
        this.bottomFirstText = bottomFirstText;
        this.bottomSecondText = bottomSecondText;
        this.btnFavorite = btnFavorite;
        this.ivCpLogo = ivCpLogo;
        this.ivFavStatus = ivFavStatus;
        this.tvFavorite = tvFavorite;
        this.vgAvatar = vgAvatar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaComboxFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation alone does not stop a Java caller from passing null, so this explicit
        // check throws before inflation begins.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing parent as root attaches the inflated children to it. bind then searches parent
        // rather than a separately returned view.
        inflater.inflate(R.layout.smart_info_combox_favorite, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaComboxFavoriteBinding bind(@NonNull View rootView) {
        // Holds the field name reported when the lookup that follows finds no view.
        String missingId;
        // Each lookup first records its field name in missingId. A null result breaks out of the
        // block, leaving that name for the exception below.
        missingId: {
            missingId = "avatar";
            // The typed assignment means a view found under this ID must be an AvatarImageView, or
            // a ClassCastException is thrown rather than a null being returned.
            AvatarImageView avatar = rootView.findViewById(R.id.avatar);
            if (avatar == null) {
                break missingId;
            }

            missingId = "bottom00firstText";
            // The resource name bottom_00first_text differs from the field name. Only the field
            // name appears in the error message.
            PrireRaBorderTextView bottom00firstText = rootView.findViewById(R.id.bottom_00first_text);
            if (bottom00firstText == null) {
                break missingId;
            }

            missingId = "bottomContainerAdlogo";
            ImageView bottomContainerAdlogo = rootView.findViewById(R.id.bottom_container_adlogo);
            if (bottomContainerAdlogo == null) {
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

            missingId = "btnFavorite";
            LinearLayout btnFavorite = rootView.findViewById(R.id.btnFavorite);
            if (btnFavorite == null) {
                break missingId;
            }

            missingId = "ivCpLogo";
            View ivCpLogo = rootView.findViewById(R.id.ivCpLogo);
            if (ivCpLogo == null) {
                break missingId;
            }

            missingId = "ivFavStatus";
            View ivFavStatus = rootView.findViewById(R.id.ivFavStatus);
            if (ivFavStatus == null) {
                break missingId;
            }

            missingId = "tvFavorite";
            TextView tvFavorite = rootView.findViewById(R.id.tvFavorite);
            if (tvFavorite == null) {
                break missingId;
            }

            missingId = "vgAvatar";
            FrameLayout vgAvatar = rootView.findViewById(R.id.vgAvatar);
            if (vgAvatar == null) {
                break missingId;
            }

            // Reached only when all eleven views were found.
            return new PrireRaComboxFavoriteBinding(rootView, avatar, bottom00firstText,
                    bottomContainerAdlogo, bottomContainerPitLocation, bottomFirstText,
                    bottomSecondText, btnFavorite, ivCpLogo, ivFavStatus, tvFavorite, vgAvatar);
        }
        // Example: if only vgAvatar is absent, the ten earlier lookups pass, the last one breaks,
        // and the message is "Missing required view with ID: vgAvatar".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
