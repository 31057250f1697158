/*
 * Binds the voice button by inflating its layout straight into the given parent and then binding
 * that parent, so the binding's root is the caller's view, not a new child. bind requires both the
 * Lottie animation view and the image view; the first one missing ends binding with a
 * NullPointerException naming its ID.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.system.infostream.R;

public final class PrireRaVoiceBtnViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LottieAnimationView voiceAnim;

    @NonNull
    public final ImageView voiceImg;

    private PrireRaVoiceBtnViewBinding(@NonNull View rootView, @NonNull LottieAnimationView voiceAnim,
            @NonNull ImageView voiceImg) {
        this.rootView = rootView;
        this.voiceAnim = voiceAnim;
        this.voiceImg = voiceImg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for a PrireRaVoiceBtnView into the given parent view.
     *
     * @param inflater The LayoutInflater used to inflate the layout
     * @param parent Root view to which the inflated layout will be added
     * @return A new instance of PrireRaVoiceBtnViewBinding bound to the inflated layout
     */
    @NonNull
    public static PrireRaVoiceBtnViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        // There is no detached form of inflate here, because the layout's views are added to the
        // parent and found through it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to the parent because the root argument is non-null;
        // its return value is ignored.
        inflater.inflate(R.layout.smart_info_voice_btn_view, parent);
        return bind(parent);
    }

    @NonNull
    public static PrireRaVoiceBtnViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.voiceAnim;
            LottieAnimationView voiceAnim = rootView.findViewById(id);
            if (voiceAnim == null) {
                break missingId;
            }

            id = R.id.voiceImg;
            ImageView voiceImg = rootView.findViewById(id);
            if (voiceImg == null) {
                break missingId;
            }

            // rootView is whatever bind was given, which after inflate is the caller's parent, and
            // getRoot returns that same view.
            return new PrireRaVoiceBtnViewBinding(rootView, voiceAnim, voiceImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
