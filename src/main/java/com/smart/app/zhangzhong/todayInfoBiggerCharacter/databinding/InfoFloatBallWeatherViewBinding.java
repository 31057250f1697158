/*
 * Binds a layout inflated directly into a parent container and exposes two image views. inflate
 * attaches the layout to the parent and binds the parent, which then serves as the root. bind
 * requires three image views in order. The first lookup that fails ends the search with a
 * NullPointerException naming that view's resource. The third image view must exist, though the
 * instance does not store it.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

import java.util.Objects;

public final class InfoFloatBallWeatherViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;

    private InfoFloatBallWeatherViewBinding(@NonNull View rootView,
            @NonNull ImageView firstImageView,
            @NonNull ImageView secondImageView,
            @NonNull ImageView imageView3) {
        this.rootView = rootView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoFloatBallWeatherViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with a NullPointerException labeled "parent", before any
        // inflation is attempted.
        Objects.requireNonNull(parent, "parent");
        // Inflating with the parent attaches the new views to it, which is why bind receives
        // parent rather than the inflated result.
        inflater.inflate(2131493079, parent);
        return bind(parent);
    }

    @NonNull
    public static InfoFloatBallWeatherViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // id is set before every lookup so that the exception below can name the view whose
            // lookup returned null.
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

            id = 2131297111;
            ImageView imageView3 = rootView.findViewById(id);
            if (imageView3 == null) {
                break missingId;
            }

            // The root keeps its declared View type with no cast, so any parent passed to inflate
            // is accepted as the root.
            return new InfoFloatBallWeatherViewBinding(rootView, firstImageView, secondImageView,
                    imageView3);
        }
        // Example: if the third lookup returns null, id holds that view's id, and getResourceName
        // turns it into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
