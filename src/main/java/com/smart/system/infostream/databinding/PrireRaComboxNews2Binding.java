/*
 * Binds a six-view tree: an author text, an avatar and its container, a logo, an image and a
 * read-count text. inflate attaches layout smart_info_combox_news2 to a parent and hands that
 * parent to bind. bind fetches each ID in turn and returns a binding only when all six exist.
 * Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class PrireRaComboxNews2Binding implements ViewBinding {
    /**
     * Root used for every lookup. Via inflate, this is the caller's parent.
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
     * Plain View type, so any view class at this ID passes the lookup.
     */
    @NonNull
    public final View comBoxCpLogo;

    @NonNull
    public final ImageView comBoxMisLike;

    @NonNull
    public final TextView comBoxReadCount;

    /**
     * Private constructor reached only from bind, after each view has been found.
     */
    private PrireRaComboxNews2Binding(@NonNull View rootView, @NonNull TextView comBoxAuthor,
            @NonNull CircleImageView comBoxAvatar, @NonNull FrameLayout comBoxAvatarContainer,
            @NonNull View comBoxCpLogo, @NonNull ImageView comBoxMisLike,
            @NonNull TextView comBoxReadCount) {
        this.rootView = rootView;
        this.comBoxAuthor = comBoxAuthor;
        this.comBoxAvatar = comBoxAvatar;
        this.comBoxAvatarContainer = comBoxAvatarContainer;
        this.comBoxCpLogo = comBoxCpLogo;
        this.comBoxMisLike = comBoxMisLike;
        this.comBoxReadCount = comBoxReadCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Hands back the root passed to bind.
        return rootView;
    }

    @NonNull
    public static PrireRaComboxNews2Binding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource ID.
        int id;
        // Each typed assignment also checks the view's class: a mismatch throws a
        // ClassCastException, not the missing-view error below.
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

            // All six lookups returned views at this point.
            return new PrireRaComboxNews2Binding(rootView, comBoxAuthor, comBoxAvatar,
                    comBoxAvatarContainer, comBoxCpLogo, comBoxMisLike, comBoxReadCount);
        }
        // For example, if comBoxCpLogo is the first null lookup, id is R.id.comBoxCpLogo here. The
        // message reads "Missing required view with ID: " plus its package:id/comBoxCpLogo name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PrireRaComboxNews2Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Needed because a null root would make inflate skip attaching, and bind would be called
        // with null.
        Objects.requireNonNull(parent, "parent");
        // Attaches the new views to parent rather than returning a detached subtree.
        inflater.inflate(R.layout.smart_info_combox_news2, parent);
        // Binds to parent itself, so lookups also cover any children parent already had.
        return bind(parent);
    }
}
