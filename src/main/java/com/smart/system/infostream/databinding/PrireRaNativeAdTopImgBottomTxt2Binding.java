/*
 * Gives typed access to the views of the smart_info_native_ad_top_img_bottom_txt_2 layout. Callers
 * get an instance through inflate or bind. Inflate builds the view tree and passes its root to
 * bind. Bind looks up 18 descendants by ID, treats the root as nativeAdContainer, and builds the
 * binding from all of them. If any lookup returns null, bind throws a NullPointerException naming
 * the ID that is missing, so a returned binding always holds every view.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.ad.CustomChildLpFrameLayout;
import com.smart.system.infostream.ui.combox.ComBoxAdViewStyle2;
import com.smart.system.infostream.ui.combox.ComBoxDownload2;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.infostream.widget.SpaceView;
import com.smart.system.uikit.widget.CustomFrameLayout;

/**
 * Immutable holder: every field is final and set once in the private constructor, so a binding
 * reflects the view tree as it was when bind ran.
 */
public final class PrireRaNativeAdTopImgBottomTxt2Binding implements ViewBinding {
    @NonNull
    private final InfoFrameLayout rootView;

    @NonNull
    public final FrameLayout adLogoCntr;

    @NonNull
    public final LinearLayout adView;

    @NonNull
    public final Button btnDebug;

    @NonNull
    public final TextView btnFunction;

    @NonNull
    public final TextView btnPerms;

    @NonNull
    public final TextView btnPrivacyPolicy;

    @NonNull
    public final ComBoxAdViewStyle2 comBoxAdView;

    @NonNull
    public final LinearLayout comBoxDownDetail;

    @NonNull
    public final ComBoxDownload2 comBoxDownload;

    @NonNull
    public final ImageView ivAdLogo;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final ImageView ivThumbBlur;

    @NonNull
    public final InfoFrameLayout nativeAdContainer;

    @NonNull
    public final CustomFrameLayout thumbCntr;

    @NonNull
    public final TextView tvAppPublisher;

    @NonNull
    public final TextView tvAppVer;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final SpaceView videoViewClickStub;

    @NonNull
    public final CustomChildLpFrameLayout videoViewContainer;

    /**
     * Private so bind is the only entry point, which guarantees no argument is null; the argument
     * order must match the call in bind.
     */
    private PrireRaNativeAdTopImgBottomTxt2Binding(@NonNull InfoFrameLayout rootView,
            @NonNull FrameLayout adLogoCntr, @NonNull LinearLayout adView, @NonNull Button btnDebug,
            @NonNull TextView btnFunction, @NonNull TextView btnPerms,
            @NonNull TextView btnPrivacyPolicy, @NonNull ComBoxAdViewStyle2 comBoxAdView,
            @NonNull LinearLayout comBoxDownDetail, @NonNull ComBoxDownload2 comBoxDownload,
            @NonNull ImageView ivAdLogo, @NonNull ImageView ivThumb, @NonNull ImageView ivThumbBlur,
            @NonNull InfoFrameLayout nativeAdContainer, @NonNull CustomFrameLayout thumbCntr,
            @NonNull TextView tvAppPublisher, @NonNull TextView tvAppVer, @NonNull TextView tvTitle,
            @NonNull SpaceView videoViewClickStub,
            @NonNull CustomChildLpFrameLayout videoViewContainer) {
        this.rootView = rootView;
        this.adLogoCntr = adLogoCntr;
        this.adView = adView;
        this.btnDebug = btnDebug;
        this.btnFunction = btnFunction;
        this.btnPerms = btnPerms;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.comBoxAdView = comBoxAdView;
        this.comBoxDownDetail = comBoxDownDetail;
        this.comBoxDownload = comBoxDownload;
        this.ivAdLogo = ivAdLogo;
        this.ivThumb = ivThumb;
        this.ivThumbBlur = ivThumbBlur;
        this.nativeAdContainer = nativeAdContainer;
        this.thumbCntr = thumbCntr;
        this.tvAppPublisher = tvAppPublisher;
        this.tvAppVer = tvAppVer;
        this.tvTitle = tvTitle;
        this.videoViewClickStub = videoViewClickStub;
        this.videoViewContainer = videoViewContainer;
    }

    @Override
    @NonNull
    public InfoFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaNativeAdTopImgBottomTxt2Binding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaNativeAdTopImgBottomTxt2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false so that the returned View is the layout root
        // rather than the parent; the parent, when given, is still used to build the root's layout
        // params.
        View root = inflater.inflate(R.layout.smart_info_native_ad_top_img_bottom_txt_2, parent, false);
        if (attachToParent) {
            // Attaches manually only on request; a true flag with a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaNativeAdTopImgBottomTxt2Binding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup, so after a break it names exactly the view that
        // was not found.
        int id;
        // Labeled block: any failed lookup breaks out of it to the error path below, and only a
        // full pass reaches the return.
        missingId: {
            id = R.id.adLogoCntr;
            // findViewById searches the root and its descendants; a view with this ID but a
            // different class throws ClassCastException instead of the missing-view error.
            FrameLayout adLogoCntr = (FrameLayout) rootView.findViewById(id);
            if (adLogoCntr == null) {
                break missingId;
            }

            id = R.id.adView;
            LinearLayout adView = (LinearLayout) rootView.findViewById(id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.btnDebug;
            Button btnDebug = (Button) rootView.findViewById(id);
            if (btnDebug == null) {
                break missingId;
            }

            id = R.id.btnFunction;
            TextView btnFunction = (TextView) rootView.findViewById(id);
            if (btnFunction == null) {
                break missingId;
            }

            id = R.id.btnPerms;
            TextView btnPerms = (TextView) rootView.findViewById(id);
            if (btnPerms == null) {
                break missingId;
            }

            id = R.id.btnPrivacyPolicy;
            TextView btnPrivacyPolicy = (TextView) rootView.findViewById(id);
            if (btnPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.comBoxAdView;
            ComBoxAdViewStyle2 comBoxAdView = (ComBoxAdViewStyle2) rootView.findViewById(id);
            if (comBoxAdView == null) {
                break missingId;
            }

            id = R.id.comBoxDownDetail;
            LinearLayout comBoxDownDetail = (LinearLayout) rootView.findViewById(id);
            if (comBoxDownDetail == null) {
                break missingId;
            }

            id = R.id.comBoxDownload;
            ComBoxDownload2 comBoxDownload = (ComBoxDownload2) rootView.findViewById(id);
            if (comBoxDownload == null) {
                break missingId;
            }

            id = R.id.ivAdLogo;
            ImageView ivAdLogo = (ImageView) rootView.findViewById(id);
            if (ivAdLogo == null) {
                break missingId;
            }

            id = R.id.ivThumb;
            ImageView ivThumb = (ImageView) rootView.findViewById(id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.ivThumbBlur;
            ImageView ivThumbBlur = (ImageView) rootView.findViewById(id);
            if (ivThumbBlur == null) {
                break missingId;
            }

            // Reuses the root with no lookup; a root of any other class fails this cast with
            // ClassCastException.
            InfoFrameLayout nativeAdContainer = (InfoFrameLayout) rootView;

            id = R.id.thumbCntr;
            CustomFrameLayout thumbCntr = (CustomFrameLayout) rootView.findViewById(id);
            if (thumbCntr == null) {
                break missingId;
            }

            id = R.id.tvAppPublisher;
            TextView tvAppPublisher = (TextView) rootView.findViewById(id);
            if (tvAppPublisher == null) {
                break missingId;
            }

            id = R.id.tvAppVer;
            TextView tvAppVer = (TextView) rootView.findViewById(id);
            if (tvAppVer == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Cast to SpaceView, so the layout must declare this ID on that widget class or a
            // subclass.
            id = R.id.videoViewClickStub;
            SpaceView videoViewClickStub = (SpaceView) rootView.findViewById(id);
            if (videoViewClickStub == null) {
                break missingId;
            }

            id = R.id.videoViewContainer;
            CustomChildLpFrameLayout videoViewContainer = (CustomChildLpFrameLayout) rootView.findViewById(id);
            if (videoViewContainer == null) {
                break missingId;
            }

            // Reached only when all 18 lookups succeeded, so every constructor argument is
            // non-null.
            return new PrireRaNativeAdTopImgBottomTxt2Binding((InfoFrameLayout) rootView, adLogoCntr,
                    adView, btnDebug, btnFunction, btnPerms, btnPrivacyPolicy, comBoxAdView,
                    comBoxDownDetail, comBoxDownload, ivAdLogo, ivThumb, ivThumbBlur,
                    nativeAdContainer, thumbCntr, tvAppPublisher, tvAppVer, tvTitle,
                    videoViewClickStub, videoViewContainer);
        }
        // getResourceName yields a full name such as package:id/ivThumbBlur when ivThumbBlur is
        // the first missing view; an ID that has no resource name throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports only the first missing ID in lookup order; later views are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
