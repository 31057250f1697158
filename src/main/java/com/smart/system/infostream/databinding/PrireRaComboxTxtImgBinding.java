/*
 * Binds a seven-view tree: a voice button, an avatar and its container, a logo, an image, an
 * author text and an update-time text. inflate attaches layout smart_info_combox_txt_img to a
 * parent and then binds that parent. bind looks up each ID in turn and creates the binding only
 * when all are present. A missing view leads to a NullPointerException naming the first absent ID.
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

public final class PrireRaComboxTxtImgBinding implements ViewBinding {
    /**
     * The searched root. Via inflate, this is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView btnVoice;

    @NonNull
    public final CircleImageView comBoxAvatar;

    @NonNull
    public final FrameLayout comBoxAvatarContainer;

    /**
     * Typed as View, so any view class at this ID is accepted.
     */
    @NonNull
    public final View comBoxCpLogo;

    @NonNull
    public final ImageView comBoxMisLike;

    @NonNull
    public final TextView comBoxTvAuthor;

    @NonNull
    public final TextView comBoxUpdateTime;

    /**
     * Called only from bind after all seven views were located.
     */
    private PrireRaComboxTxtImgBinding(@NonNull View rootView, @NonNull ImageView btnVoice,
            @NonNull CircleImageView comBoxAvatar, @NonNull FrameLayout comBoxAvatarContainer,
            @NonNull View comBoxCpLogo, @NonNull ImageView comBoxMisLike,
            @NonNull TextView comBoxTvAuthor, @NonNull TextView comBoxUpdateTime) {
        this.rootView = rootView;
        this.btnVoice = btnVoice;
        this.comBoxAvatar = comBoxAvatar;
        this.comBoxAvatarContainer = comBoxAvatarContainer;
        this.comBoxCpLogo = comBoxCpLogo;
        this.comBoxMisLike = comBoxMisLike;
        this.comBoxTvAuthor = comBoxTvAuthor;
        this.comBoxUpdateTime = comBoxUpdateTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view bind was given.
        return rootView;
    }

    @NonNull
    public static PrireRaComboxTxtImgBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource ID.
        int id;
        // A typed assignment with the wrong view class at an ID throws a ClassCastException. Only
        // a null result takes the break.
        missingId: {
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

            id = R.id.comBoxUpdateTime;
            TextView comBoxUpdateTime = rootView.findViewById(id);
            if (comBoxUpdateTime == null) {
                break missingId;
            }

            // All seven views exist when control gets here.
            return new PrireRaComboxTxtImgBinding(rootView, btnVoice, comBoxAvatar,
                    comBoxAvatarContainer, comBoxCpLogo, comBoxMisLike, comBoxTvAuthor,
                    comBoxUpdateTime);
        }
        // Example: if btnVoice and comBoxAvatar are both absent, the first check already breaks
        // with id equal to R.id.btnVoice. The message names only btnVoice.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PrireRaComboxTxtImgBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Needed because inflate would not attach to a null root, and bind(null) would then fail
        // at its first lookup.
        Objects.requireNonNull(parent, "parent");
        // Passing parent as root attaches the inflated views to it.
        inflater.inflate(R.layout.smart_info_combox_txt_img, parent);
        // Binds parent, so lookups span everything in parent, including children it held before
        // this call.
        return bind(parent);
    }
}
