/*
 * Resolves the views of the smart_info_combox_favorite layout into typed final fields. The layout
 * is inflated straight into a caller-supplied parent, and bind is then run on that parent, so the
 * parent becomes the binding's root. bind requires all eleven ids to be present under the view it
 * is given; it reports the first missing one and does not look further. Instances come only from
 * bind, so every public field is non-null once a binding exists.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.item.PrireRaBorderTextView;
import gg.gg.gg.lflw.gg.infostream.widget.AvatarImageView;

public final class PrireRaComboxFavoriteBinding implements ViewBinding {
    /**
     * After inflate this is the parent passed in by the caller, not a view created from the
     * layout.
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

    /**
     * A LinearLayout holding the favorite control; bind fails if the view with this id has a
     * different type only when the cast inside findViewById's generic return is used, which
     * happens at this assignment.
     */
    @NonNull
    public final LinearLayout btnFavorite;

    @NonNull
    public final View ivCpLogo;

    /**
     * Declared as plain View, as is ivCpLogo, so setting an image or other widget-specific state
     * requires a cast.
     */
    @NonNull
    public final View ivFavStatus;

    @NonNull
    public final TextView tvFavorite;

    @NonNull
    public final FrameLayout vgAvatar;

    /**
     * Private so that callers cannot build a binding with null or unchecked views; bind passes the
     * twelve arguments in lookup order.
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
        // @NonNull is only an annotation, so this check rejects a null parent at runtime with the
        // message parent before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing a non-null root to the two-argument inflate attaches the new views to parent, so
        // inflating twice into the same parent leaves two sets of these children.
        inflater.inflate(R.layout.smart_info_combox_favorite, parent);
        // bind searches the parent's descendants, which now include the inflated views; with
        // duplicate sets, each lookup returns the first match in child order.
        return bind(parent);
    }

    @NonNull
    public static PrireRaComboxFavoriteBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first missing one is reported by field name.
        int id;
        String missingId;
        // A failed lookup breaks straight to the throw after this block; when all lookups pass,
        // the return inside the block means the throw never runs.
        missingId: {
            id = R.id.avatar;
            AvatarImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                missingId = "avatar";
                break missingId;
            }

            id = R.id.bottom_00first_text;
            PrireRaBorderTextView bottom00firstText = rootView.findViewById(id);
            if (bottom00firstText == null) {
                missingId = "bottom00firstText";
                break missingId;
            }

            id = R.id.bottom_container_adlogo;
            ImageView bottomContainerAdlogo = rootView.findViewById(id);
            if (bottomContainerAdlogo == null) {
                missingId = "bottomContainerAdlogo";
                break missingId;
            }

            id = R.id.bottom_container_PitLocation;
            Space bottomContainerPitLocation = rootView.findViewById(id);
            if (bottomContainerPitLocation == null) {
                missingId = "bottomContainerPitLocation";
                break missingId;
            }

            id = R.id.bottom_first_text;
            TextView bottomFirstText = rootView.findViewById(id);
            if (bottomFirstText == null) {
                missingId = "bottomFirstText";
                break missingId;
            }

            id = R.id.bottom_second_text;
            TextView bottomSecondText = rootView.findViewById(id);
            if (bottomSecondText == null) {
                missingId = "bottomSecondText";
                break missingId;
            }

            id = R.id.btnFavorite;
            LinearLayout btnFavorite = rootView.findViewById(id);
            if (btnFavorite == null) {
                missingId = "btnFavorite";
                break missingId;
            }

            id = R.id.ivCpLogo;
            View ivCpLogo = rootView.findViewById(id);
            if (ivCpLogo == null) {
                missingId = "ivCpLogo";
                break missingId;
            }

            id = R.id.ivFavStatus;
            View ivFavStatus = rootView.findViewById(id);
            if (ivFavStatus == null) {
                missingId = "ivFavStatus";
                break missingId;
            }

            id = R.id.tvFavorite;
            TextView tvFavorite = rootView.findViewById(id);
            if (tvFavorite == null) {
                missingId = "tvFavorite";
                break missingId;
            }

            id = R.id.vgAvatar;
            FrameLayout vgAvatar = rootView.findViewById(id);
            if (vgAvatar == null) {
                missingId = "vgAvatar";
                break missingId;
            }

            return new PrireRaComboxFavoriteBinding(rootView, avatar, bottom00firstText,
                    bottomContainerAdlogo, bottomContainerPitLocation, bottomFirstText,
                    bottomSecondText, btnFavorite, ivCpLogo, ivFavStatus, tvFavorite,
                    vgAvatar);
        }
        // For example, if btnFavorite is missing, the six earlier views are found and discarded,
        // the four after it are never checked, and the message ends in btnFavorite; a second
        // missing view further down only shows up once the first one is present.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
