/*
 * Gives typed access to the views of the smart_info_native_ad_top_img_bottom_txt layout. The
 * inflate overloads build the view tree and hand its root to bind. Bind finds 16 descendants by ID
 * and uses the root itself as nativeAdContainer. It either returns a binding with every field
 * filled or throws a NullPointerException naming the first ID it could not find. All fields are
 * final, so a binding is a fixed snapshot of one inflated tree.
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
import com.smart.system.infostream.ui.combox.ComBoxAdView;
import com.smart.system.infostream.ui.combox.ComBoxDownload;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

/**
 * Each instance is tied to one view tree; calling bind again on the same root builds a new holder
 * over the same views.
 */
public final class PrireRaNativeAdTopImgBottomTxtBinding implements ViewBinding {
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
    public final ComBoxAdView comBoxAdView;

    @NonNull
    public final LinearLayout comBoxDownDetail;

    @NonNull
    public final ComBoxDownload comBoxDownload;

    @NonNull
    public final ImageView ivAdLogo;

    @NonNull
    public final ImageView ivThumb;

    /**
     * Filled by casting the root view, not by an ID lookup, so the root must be an
     * InfoFrameLayout.
     */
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
    public final CustomChildLpFrameLayout videoViewContainer;

    /**
     * Private so that bind, which checks every view for null first, is the only caller; parameters
     * follow the same order as the call in bind.
     */
    private PrireRaNativeAdTopImgBottomTxtBinding(@NonNull InfoFrameLayout rootView,
            @NonNull FrameLayout adLogoCntr, @NonNull LinearLayout adView, @NonNull Button btnDebug,
            @NonNull TextView btnFunction, @NonNull TextView btnPerms,
            @NonNull TextView btnPrivacyPolicy, @NonNull ComBoxAdView comBoxAdView,
            @NonNull LinearLayout comBoxDownDetail, @NonNull ComBoxDownload comBoxDownload,
            @NonNull ImageView ivAdLogo, @NonNull ImageView ivThumb,
            @NonNull InfoFrameLayout nativeAdContainer, @NonNull CustomFrameLayout thumbCntr,
            @NonNull TextView tvAppPublisher, @NonNull TextView tvAppVer, @NonNull TextView tvTitle,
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
        this.nativeAdContainer = nativeAdContainer;
        this.thumbCntr = thumbCntr;
        this.tvAppPublisher = tvAppPublisher;
        this.tvAppVer = tvAppVer;
        this.tvTitle = tvTitle;
        this.videoViewContainer = videoViewContainer;
    }

    @Override
    @NonNull
    public InfoFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrireRaNativeAdTopImgBottomTxtBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no parent-derived layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrireRaNativeAdTopImgBottomTxtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the returned View is the layout root; when a parent is
        // given it only supplies layout params.
        View root = inflater.inflate(R.layout.smart_info_native_ad_top_img_bottom_txt, parent, false);
        if (attachToParent) {
            // Manual attach; passing true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrireRaNativeAdTopImgBottomTxtBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path can name the one that failed.
        int id;
        // Any break jumps past the return to the throw; falling through the block means every
        // lookup succeeded.
        missingId: {
            id = R.id.adLogoCntr;
            // A view found under this ID but of another class makes the cast throw
            // ClassCastException rather than the missing-view error.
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
            // Must be a ComBoxAdView or subclass; the layout decides the actual widget class.
            ComBoxAdView comBoxAdView = (ComBoxAdView) rootView.findViewById(id);
            if (comBoxAdView == null) {
                break missingId;
            }

            id = R.id.comBoxDownDetail;
            LinearLayout comBoxDownDetail = (LinearLayout) rootView.findViewById(id);
            if (comBoxDownDetail == null) {
                break missingId;
            }

            id = R.id.comBoxDownload;
            // Must be a ComBoxDownload or subclass for the cast to succeed.
            ComBoxDownload comBoxDownload = (ComBoxDownload) rootView.findViewById(id);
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

            // The root itself, cast once more; a root of another class throws ClassCastException
            // here.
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

            id = R.id.videoViewContainer;
            CustomChildLpFrameLayout videoViewContainer = (CustomChildLpFrameLayout) rootView.findViewById(id);
            if (videoViewContainer == null) {
                break missingId;
            }

            // Only reached when all 16 lookups returned non-null views.
            return new PrireRaNativeAdTopImgBottomTxtBinding((InfoFrameLayout) rootView, adLogoCntr,
                    adView, btnDebug, btnFunction, btnPerms, btnPrivacyPolicy, comBoxAdView,
                    comBoxDownDetail, comBoxDownload, ivAdLogo, ivThumb, nativeAdContainer,
                    thumbCntr, tvAppPublisher, tvAppVer, tvTitle, videoViewContainer);
        }
        // getResourceName turns the numeric ID into a package:type/entry name, e.g.
        // package:id/tvTitle if tvTitle was the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups stop at the first failure, so at most one ID is reported even when several views
        // are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
