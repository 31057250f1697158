/*
 * Binds a seven-view tree: author, read-count and update-time texts, an avatar and its container,
 * a logo and an image. inflate attaches layout smart_info_combox_news3 to a parent and then calls
 * bind with that parent. bind resolves every ID in order and builds the binding only if none is
 * missing. The first absent view ends the call with a NullPointerException naming its ID.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public final class PrireRaComboxNews3Binding implements ViewBinding {
    /**
     * The view lookups ran against. After inflate, it is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView comBoxAuthor;

    @NonNull
    public final CircleImageView comBoxAvatar;

    @NonNull
    public final FrameLayout comBoxAvatarContainer;

    /**
     * Declared as View, so the lookup accepts any view class with this ID.
     */
    @NonNull
    public final View comBoxCpLogo;

    @NonNull
    public final ImageView comBoxMisLike;

    @NonNull
    public final TextView comBoxReadCount;

    /**
     * Holds the seventh and last view bind resolves.
     */
    @NonNull
    public final TextView comBoxUpdateTime;

    /**
     * Private, so instances exist only after bind has found every view.
     */
    private PrireRaComboxNews3Binding(@NonNull View rootView, @NonNull TextView comBoxAuthor,
            @NonNull CircleImageView comBoxAvatar, @NonNull FrameLayout comBoxAvatarContainer,
            @NonNull View comBoxCpLogo, @NonNull ImageView comBoxMisLike,
            @NonNull TextView comBoxReadCount, @NonNull TextView comBoxUpdateTime) {
        this.rootView = rootView;
        this.comBoxAuthor = comBoxAuthor;
        this.comBoxAvatar = comBoxAvatar;
        this.comBoxAvatarContainer = comBoxAvatarContainer;
        this.comBoxCpLogo = comBoxCpLogo;
        this.comBoxMisLike = comBoxMisLike;
        this.comBoxReadCount = comBoxReadCount;
        this.comBoxUpdateTime = comBoxUpdateTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root unchanged.
        return rootView;
    }

    @NonNull
    public static PrireRaComboxNews3Binding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource ID.
        int id;
        // Lookup order fixes which ID is reported when several are missing: only the earliest one.
        // A view with the right ID but the wrong class fails with a ClassCastException at its
        // assignment.
        missingId: {
            id = R.id.comBoxAuthor;
            TextView comBoxAuthor = rootView.findViewById(id);
            if (comBoxAuthor == null) {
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

            id = R.id.comBoxReadCount;
            TextView comBoxReadCount = rootView.findViewById(id);
            if (comBoxReadCount == null) {
                break missingId;
            }

            id = R.id.comBoxUpdateTime;
            TextView comBoxUpdateTime = rootView.findViewById(id);
            if (comBoxUpdateTime == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded.
            return new PrireRaComboxNews3Binding(rootView, comBoxAuthor, comBoxAvatar,
                    comBoxAvatarContainer, comBoxCpLogo, comBoxMisLike, comBoxReadCount,
                    comBoxUpdateTime);
        }
        // If every view but comBoxUpdateTime is found, the last check breaks with id equal to
        // R.id.comBoxUpdateTime, and the message ends in its package:id/comBoxUpdateTime name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PrireRaComboxNews3Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Guards against null because inflate with a null root would not attach the layout, and
        // bind would then be handed null.
        Objects.requireNonNull(parent, "parent");
        // The non-null root makes inflate attach the views to parent.
        inflater.inflate(R.layout.smart_info_combox_news3, parent);
        // bind searches the whole parent, so a view already in parent with the same ID can be
        // matched ahead of the new one.
        return bind(parent);
    }
}
