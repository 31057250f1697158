/*
 * Binds the views of the smart_info_combox layout, which is inflated straight into a
 * caller-supplied parent rather than under a root of its own. inflate adds the layout's views to
 * that parent and then runs bind on the parent itself, so the parent becomes the binding's root.
 * Every lookup then searches the whole parent, not only the newly added views. bind checks each
 * required child in a fixed order and builds the instance only when all nine are present.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.item.PrireRaBorderTextView;
import gg.gg.gg.lflw.gg.infostream.widget.AvatarImageView;

public final class PrireRaComboxBinding implements ViewBinding {
    /**
     * Holds whatever view bind was given; after inflate this is the parent container, not a view
     * that came from the layout.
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
     * Declared as plain View, so code that needs a specific widget API on it has to cast.
     */
    @NonNull
    public final View ivCpLogo;

    @NonNull
    public final FrameLayout vgAvatar;

    /**
     * Private so that every instance comes from bind with all nine children already resolved.
     */
    private PrireRaComboxBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
            @NonNull PrireRaBorderTextView bottom00firstText,
            @NonNull ImageView bottomContainerAdlogo, @NonNull ImageView bottomContainerMislike,
            @NonNull Space bottomContainerPitLocation, @NonNull TextView bottomFirstText,
            @NonNull TextView bottomSecondText, @NonNull View ivCpLogo,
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
        this.vgAvatar = vgAvatar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaComboxBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation does not stop a null at runtime, so this check fails fast with the
        // message parent before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument inflate attaches the inflated views to parent;
        // calling inflate twice on one parent therefore adds a second copy of the views.
        inflater.inflate(R.layout.smart_info_combox, parent);
        // Binding the parent works because findViewById searches its descendants; if the views
        // were added more than once, each lookup returns the first match in child order.
        return bind(parent);
    }

    @NonNull
    public static PrireRaComboxBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first missing one is reported by field name.
        int id;
        String missingId;
        // A failed lookup breaks to the throw after this block; the success path returns from
        // inside, so missingId is always assigned when the throw runs.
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

            id = R.id.bottom_container_mislike;
            ImageView bottomContainerMislike = rootView.findViewById(id);
            if (bottomContainerMislike == null) {
                missingId = "bottomContainerMislike";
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

            id = R.id.ivCpLogo;
            View ivCpLogo = rootView.findViewById(id);
            if (ivCpLogo == null) {
                missingId = "ivCpLogo";
                break missingId;
            }

            id = R.id.vgAvatar;
            FrameLayout vgAvatar = rootView.findViewById(id);
            if (vgAvatar == null) {
                missingId = "vgAvatar";
                break missingId;
            }

            return new PrireRaComboxBinding(rootView, avatar, bottom00firstText,
                    bottomContainerAdlogo, bottomContainerMislike, bottomContainerPitLocation,
                    bottomFirstText, bottomSecondText, ivCpLogo, vgAvatar);
        }
        // For example, if only bottomSecondText is missing, the six earlier lookups succeed,
        // ivCpLogo and vgAvatar are never checked, and the message ends in bottomSecondText.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
