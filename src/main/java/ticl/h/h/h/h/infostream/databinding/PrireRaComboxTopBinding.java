/*
 * Binds the smart_info_combox_top layout, exposing four children: an avatar, its frame, one text
 * line and a logo view. inflate attaches the layout to a given parent and binds that parent; bind
 * looks the four IDs up in order and throws at the first one missing.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ticl.h.h.h.h.infostream.R;
import ticl.sdk.lib.base.feed.infostream.widget.AvatarImageView;

public final class PrireRaComboxTopBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AvatarImageView avatar;
    @NonNull
    public final TextView bottomFirstText;
    @NonNull
    public final View ivCpLogo;
    @NonNull
    public final FrameLayout vgAvatar;

    /**
     * Private, so instances come only from bind after all four views were found.
     */
    private PrireRaComboxTopBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
            @NonNull TextView bottomFirstText, @NonNull View ivCpLogo,
            @NonNull FrameLayout vgAvatar) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.bottomFirstText = bottomFirstText;
        this.ivCpLogo = ivCpLogo;
        this.vgAvatar = vgAvatar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaComboxTopBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so this check rejects a null parent before
        // inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.smart_info_combox_top, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaComboxTopBinding bind(@NonNull View rootView) {
        // Holds the field name reported when the lookup that follows finds no view.
        String missingId;
        // A null lookup breaks here with missingId naming that field, skipping the constructor.
        missingId: {
            missingId = "avatar";
            AvatarImageView avatar = rootView.findViewById(R.id.avatar);
            if (avatar == null) {
                break missingId;
            }

            missingId = "bottomFirstText";
            TextView bottomFirstText = rootView.findViewById(R.id.bottom_first_text);
            if (bottomFirstText == null) {
                break missingId;
            }

            missingId = "ivCpLogo";
            View ivCpLogo = rootView.findViewById(R.id.ivCpLogo);
            if (ivCpLogo == null) {
                break missingId;
            }

            missingId = "vgAvatar";
            FrameLayout vgAvatar = rootView.findViewById(R.id.vgAvatar);
            if (vgAvatar == null) {
                break missingId;
            }

            return new PrireRaComboxTopBinding(rootView, avatar, bottomFirstText, ivCpLogo,
                    vgAvatar);
        }
        // Example: if ivCpLogo is absent, two lookups pass and the message is "Missing required
        // view with ID: ivCpLogo".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
