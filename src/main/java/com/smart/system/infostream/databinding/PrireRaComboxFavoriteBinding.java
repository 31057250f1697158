/*
 * Wraps a view tree that holds a favorite button, an avatar and its container, a logo, a label and
 * two text views, and exposes each one as a final field. inflate adds layout
 * smart_info_combox_favorite to the caller's parent and passes that parent to bind. bind finds all
 * eight views by ID and builds the binding only when every one is present. If any view is missing,
 * bind throws a NullPointerException naming that ID, so a returned binding never has a null field.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.item.PrireRaBorderTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public final class PrireRaComboxFavoriteBinding implements ViewBinding {
    /**
     * The view given to bind. When the binding comes from inflate, this is the caller's parent,
     * not a separately inflated root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout btnFavorite;

    @NonNull
    public final CircleImageView comBoxAvatar;

    @NonNull
    public final FrameLayout comBoxAvatarContainer;

    /**
     * Declared as plain View, so bind accepts a view of any class at this ID.
     */
    @NonNull
    public final View comBoxCpLogo;

    @NonNull
    public final PrireRaBorderTextView comBoxLabel;

    @NonNull
    public final TextView comBoxTvAuthor;

    /**
     * Also plain View, so any view class with this ID satisfies the lookup.
     */
    @NonNull
    public final View ivFavStatus;

    @NonNull
    public final TextView tvFavorite;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private PrireRaComboxFavoriteBinding(@NonNull View rootView, @NonNull LinearLayout btnFavorite,
            @NonNull CircleImageView comBoxAvatar, @NonNull FrameLayout comBoxAvatarContainer,
            @NonNull View comBoxCpLogo, @NonNull PrireRaBorderTextView comBoxLabel,
            @NonNull TextView comBoxTvAuthor, @NonNull View ivFavStatus, @NonNull TextView tvFavorite) {
        this.rootView = rootView;
        this.btnFavorite = btnFavorite;
        this.comBoxAvatar = comBoxAvatar;
        this.comBoxAvatarContainer = comBoxAvatarContainer;
        this.comBoxCpLogo = comBoxCpLogo;
        this.comBoxLabel = comBoxLabel;
        this.comBoxTvAuthor = comBoxTvAuthor;
        this.ivFavStatus = ivFavStatus;
        this.tvFavorite = tvFavorite;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view passed to bind unchanged; after inflate, that is the caller's parent.
        return rootView;
    }

    @NonNull
    public static PrireRaComboxFavoriteBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource ID.
        int id;
        // findViewById searches rootView and all its descendants. Each result goes into a typed
        // local, so a view with the right ID but the wrong class fails with a ClassCastException
        // rather than a null.
        missingId: {
            id = R.id.btnFavorite;
            LinearLayout btnFavorite = rootView.findViewById(id);
            if (btnFavorite == null) {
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

            id = R.id.comBoxLabel;
            PrireRaBorderTextView comBoxLabel = rootView.findViewById(id);
            if (comBoxLabel == null) {
                break missingId;
            }

            id = R.id.comBoxTvAuthor;
            TextView comBoxTvAuthor = rootView.findViewById(id);
            if (comBoxTvAuthor == null) {
                break missingId;
            }

            id = R.id.ivFavStatus;
            View ivFavStatus = rootView.findViewById(id);
            if (ivFavStatus == null) {
                break missingId;
            }

            id = R.id.tvFavorite;
            TextView tvFavorite = rootView.findViewById(id);
            if (tvFavorite == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned views.
            return new PrireRaComboxFavoriteBinding(rootView, btnFavorite, comBoxAvatar,
                    comBoxAvatarContainer, comBoxCpLogo, comBoxLabel, comBoxTvAuthor, ivFavStatus,
                    tvFavorite);
        }
        // Suppose btnFavorite is found but comBoxAvatar is not. Then id still holds
        // R.id.comBoxAvatar here, and getResourceName turns it into a package:id/comBoxAvatar
        // string for the message. Later views that are also absent are not reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PrireRaComboxFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked first because inflate with a null root would leave the layout unattached, and
        // bind(null) would then fail on its first lookup.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this overload attaches the new views to parent. IDs are then
        // searched across all of parent, so a view already in parent that has the same ID can be
        // matched first.
        inflater.inflate(R.layout.smart_info_combox_favorite, parent);
        // bind gets parent, not a child, because the layout's views now sit directly under parent.
        return bind(parent);
    }
}
