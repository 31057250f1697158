/*
 * Turns the three-image ad layout into typed view references. inflate builds the layout and hands
 * its root to bind. bind looks up each required child by ID and passes them all to the private
 * constructor, so callers reach the views through final fields instead of repeated lookups. The
 * root must be an InfoFrameLayout and also serves as nativeAdContainer. A missing child stops
 * binding with a NullPointerException naming that ID, so an instance exists only when every view
 * was found.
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
import com.smart.system.infostream.ui.combox.ComBoxAdView;
import com.smart.system.infostream.ui.combox.ComBoxDownload;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.videoplayer.widget.RoundFrameLayout;
import com.smart.system.videoplayer.widget.RoundImageView;

/**
 * Holds one inflated three-image ad view; every field is set once in the constructor, and bind
 * passes only non-null views.
 */
public final class PrireRaNativeAd3ImgBinding implements ViewBinding {
  @NonNull
  private final InfoFrameLayout rootView;

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final ComBoxAdView comBoxAdView;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final RoundImageView imageLeft;

  @NonNull
  public final RoundImageView imageMid;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView ivAdLogo;

  /**
   * Not looked up by ID: bind fills it with the root view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final InfoFrameLayout nativeAdContainer;

  @NonNull
  public final RoundFrameLayout thumbCntr;

  @NonNull
  public final TextView tvTitle;

  private PrireRaNativeAd3ImgBinding(@NonNull InfoFrameLayout rootView,
      @NonNull FrameLayout adLogoCntr, @NonNull LinearLayout adView, @NonNull Button btnDebug,
      @NonNull ComBoxAdView comBoxAdView, @NonNull ComBoxDownload comBoxDownload,
      @NonNull RoundImageView imageLeft, @NonNull RoundImageView imageMid,
      @NonNull ImageView imageRight, @NonNull ImageView ivAdLogo,
      @NonNull InfoFrameLayout nativeAdContainer, @NonNull RoundFrameLayout thumbCntr,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adLogoCntr = adLogoCntr;
    this.adView = adView;
    this.btnDebug = btnDebug;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownload = comBoxDownload;
    this.imageLeft = imageLeft;
    this.imageMid = imageMid;
    this.imageRight = imageRight;
    this.ivAdLogo = ivAdLogo;
    this.nativeAdContainer = nativeAdContainer;
    this.thumbCntr = thumbCntr;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public InfoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNativeAd3ImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent and no parent-derived layout params; the caller has to add it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNativeAd3ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. Calling with attachToParent true and a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.smart_info_native_ad_3_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNativeAd3ImgBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block and skips the rest. id still holds the
    // failing ID, which the code after the block reports.
    missingId: {
      id = R.id.adLogoCntr;
      // findViewById casts its result to the declared type, so a view of another class under this
      // ID throws ClassCastException instead of reaching the null check.
      FrameLayout adLogoCntr = rootView.findViewById(id);
      if (adLogoCntr == null) {
        break missingId;
      }

      id = R.id.adView;
      LinearLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnDebug;
      Button btnDebug = rootView.findViewById(id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.comBoxAdView;
      ComBoxAdView comBoxAdView = rootView.findViewById(id);
      if (comBoxAdView == null) {
        break missingId;
      }

      id = R.id.comBoxDownload;
      ComBoxDownload comBoxDownload = rootView.findViewById(id);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = R.id.imageLeft;
      RoundImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imageMid;
      RoundImageView imageMid = rootView.findViewById(id);
      if (imageMid == null) {
        break missingId;
      }

      id = R.id.imageRight;
      ImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.ivAdLogo;
      ImageView ivAdLogo = rootView.findViewById(id);
      if (ivAdLogo == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not an InfoFrameLayout throws
      // ClassCastException here, after the earlier children were already found.
      InfoFrameLayout nativeAdContainer = (InfoFrameLayout) rootView;

      id = R.id.thumbCntr;
      RoundFrameLayout thumbCntr = rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven ID lookups succeeded.
      return new PrireRaNativeAd3ImgBinding((InfoFrameLayout) rootView, adLogoCntr, adView,
          btnDebug, comBoxAdView, comBoxDownload, imageLeft, imageMid, imageRight, ivAdLogo,
          nativeAdContainer, thumbCntr, tvTitle);
    }
    // For example, if ivAdLogo is absent, id equals R.id.ivAdLogo and the message ends with its
    // full resource name in package:id/ivAdLogo form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
