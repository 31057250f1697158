/*
 * Binds a layout that is inflated straight into a caller-supplied parent and keeps an animation
 * view and two image views. Because inflate attaches the layout to the parent and then binds the
 * parent itself, the parent becomes the binding's root. bind searches the parent's descendants for
 * the three views in order. A missing view throws a NullPointerException naming its resource.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.kwad.sdk.R;

import java.util.Objects;

public final class InfoFloatBallViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;

    private InfoFloatBallViewBinding(@NonNull View rootView, @NonNull LottieAnimationView animationView, @NonNull ImageView firstImageView,
            @NonNull ImageView secondImageView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoFloatBallViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected at once with a NullPointerException whose message is "parent",
        // because this layout can only be inflated into an existing container.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent, so the next line binds
        // against parent, not the new views.
        inflater.inflate(2131493078, parent);
        return bind(parent);
    }

    @NonNull
    public static InfoFloatBallViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // The search starts at the given root, so when the root is the parent, views anywhere
            // under it can match. If another child of the parent carries the same id, findViewById
            // may return that child instead.
            id = 2131296383;
            LottieAnimationView animationView = rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            id = 2131296747;
            ImageView firstImageView = rootView.findViewById(id);
            if (firstImageView == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView secondImageView = rootView.findViewById(id);
            if (secondImageView == null) {
                break missingId;
            }

            // No cast is applied to the root, so any View type is accepted; getRoot later returns
            // that same object.
            return new InfoFloatBallViewBinding(rootView, animationView, firstImageView,
                    secondImageView);
        }
        // The message resolves whichever id was being searched when the labeled block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
