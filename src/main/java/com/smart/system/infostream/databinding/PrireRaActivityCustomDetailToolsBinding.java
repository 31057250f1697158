/*
 * Holds direct references to the views of the smart_info_activity_custom_detail_tools layout,
 * whose root must be a ScrollView. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated view to bind. Both inflate paths end in bind, which
 * looks up every required child by ID and only then calls the private constructor. Once built, the
 * object does not change: each field is final and set once, so callers read the views directly
 * instead of calling findViewById again.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.smart.system.infostream.R;

public final class PrireRaActivityCustomDetailToolsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the ScrollView type, so callers get the root
   * without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnOpenH5;

  @NonNull
  public final TextView labelPlayUrl;

  @NonNull
  public final Spinner spinnerBottomAdType;

  @NonNull
  public final Switch switchBottomAutoHideOrShow;

  /**
   * Typed EditText, so the view under this ID in the layout has to be an EditText or a subclass of
   * it, or bind cannot cast it.
   */
  @NonNull
  public final EditText tvBottomAdStartDelay;

  @NonNull
  public final EditText tvBottomBannerAdId;

  @NonNull
  public final EditText tvBottomFeedAdId;

  /**
   * Declared as a Button even though its name uses the same tv prefix as the text fields; bind
   * casts the found view to Button, so the layout must match this type.
   */
  @NonNull
  public final Button tvCopyPushJson;

  @NonNull
  public final TextView tvDeviceToken;

  @NonNull
  public final Button tvGetPushJson;

  @NonNull
  public final TextView tvH5Url;

  @NonNull
  public final EditText tvListAdId;

  @NonNull
  public final EditText tvListAdPos;

  @NonNull
  public final EditText tvPlayCount;

  @NonNull
  public final TextView tvPlayUrl;

  @NonNull
  public final TextView tvPushJson;

  @NonNull
  public final TextView tvPushJsonLen;

  @NonNull
  public final Button tvStartDeeplink;

  @NonNull
  public final TextView tvThumbUrl;

  @NonNull
  public final EditText tvVideoBottomAdId;

  @NonNull
  public final EditText tvVideoDur;

  @NonNull
  public final TextView tvVideoId;

  @NonNull
  public final EditText tvVideoInnerAdId;

  @NonNull
  public final EditText tvVideoSize;

  @NonNull
  public final EditText tvVideoTitle;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found; the constructor just stores the references and does no checks of its own.
   */
  private PrireRaActivityCustomDetailToolsBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnOpenH5, @NonNull TextView labelPlayUrl,
      @NonNull Spinner spinnerBottomAdType, @NonNull Switch switchBottomAutoHideOrShow,
      @NonNull EditText tvBottomAdStartDelay, @NonNull EditText tvBottomBannerAdId,
      @NonNull EditText tvBottomFeedAdId, @NonNull Button tvCopyPushJson,
      @NonNull TextView tvDeviceToken, @NonNull Button tvGetPushJson, @NonNull TextView tvH5Url,
      @NonNull EditText tvListAdId, @NonNull EditText tvListAdPos, @NonNull EditText tvPlayCount,
      @NonNull TextView tvPlayUrl, @NonNull TextView tvPushJson, @NonNull TextView tvPushJsonLen,
      @NonNull Button tvStartDeeplink, @NonNull TextView tvThumbUrl,
      @NonNull EditText tvVideoBottomAdId, @NonNull EditText tvVideoDur, @NonNull TextView tvVideoId,
      @NonNull EditText tvVideoInnerAdId, @NonNull EditText tvVideoSize,
      @NonNull EditText tvVideoTitle) {
    this.rootView = rootView;
    this.btnOpenH5 = btnOpenH5;
    this.labelPlayUrl = labelPlayUrl;
    this.spinnerBottomAdType = spinnerBottomAdType;
    this.switchBottomAutoHideOrShow = switchBottomAutoHideOrShow;
    this.tvBottomAdStartDelay = tvBottomAdStartDelay;
    this.tvBottomBannerAdId = tvBottomBannerAdId;
    this.tvBottomFeedAdId = tvBottomFeedAdId;
    this.tvCopyPushJson = tvCopyPushJson;
    this.tvDeviceToken = tvDeviceToken;
    this.tvGetPushJson = tvGetPushJson;
    this.tvH5Url = tvH5Url;
    this.tvListAdId = tvListAdId;
    this.tvListAdPos = tvListAdPos;
    this.tvPlayCount = tvPlayCount;
    this.tvPlayUrl = tvPlayUrl;
    this.tvPushJson = tvPushJson;
    this.tvPushJsonLen = tvPushJsonLen;
    this.tvStartDeeplink = tvStartDeeplink;
    this.tvThumbUrl = tvThumbUrl;
    this.tvVideoBottomAdId = tvVideoBottomAdId;
    this.tvVideoDur = tvVideoDur;
    this.tvVideoId = tvVideoId;
    this.tvVideoInnerAdId = tvVideoInnerAdId;
    this.tvVideoSize = tvVideoSize;
    this.tvVideoTitle = tvVideoTitle;
  }

  /**
   * Returns the same ScrollView that was passed to bind, with the return type narrowed from View
   * by this covariant override.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching, so the root's layout_* attributes from the
    // XML are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root itself rather than the parent,
    // which is what bind needs; parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.smart_info_activity_custom_detail_tools, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null here, otherwise addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding bind(@NonNull View rootView) {
    // id holds the ID currently being checked, so after a break out of the labeled block it names
    // the first view that was not found.
    int id;
    // Lookups run in field order, and the first null jumps past the return to the throw at the
    // end, so later views are not checked. Example: if tvDeviceToken is missing, id equals
    // R.id.tvDeviceToken at the break and the message names that resource.
    missingId: {
      id = R.id.btnOpenH5;
      // findViewById searches rootView and its descendants; a view of the wrong class under this
      // ID throws ClassCastException here instead of the NullPointerException below.
      TextView btnOpenH5 = (TextView) rootView.findViewById(id);
      if (btnOpenH5 == null) {
        break missingId;
      }

      id = R.id.labelPlayUrl;
      TextView labelPlayUrl = (TextView) rootView.findViewById(id);
      if (labelPlayUrl == null) {
        break missingId;
      }

      id = R.id.spinnerBottomAdType;
      Spinner spinnerBottomAdType = (Spinner) rootView.findViewById(id);
      if (spinnerBottomAdType == null) {
        break missingId;
      }

      id = R.id.switchBottomAutoHideOrShow;
      Switch switchBottomAutoHideOrShow = (Switch) rootView.findViewById(id);
      if (switchBottomAutoHideOrShow == null) {
        break missingId;
      }

      id = R.id.tvBottomAdStartDelay;
      EditText tvBottomAdStartDelay = (EditText) rootView.findViewById(id);
      if (tvBottomAdStartDelay == null) {
        break missingId;
      }

      id = R.id.tvBottomBannerAdId;
      EditText tvBottomBannerAdId = (EditText) rootView.findViewById(id);
      if (tvBottomBannerAdId == null) {
        break missingId;
      }

      id = R.id.tvBottomFeedAdId;
      EditText tvBottomFeedAdId = (EditText) rootView.findViewById(id);
      if (tvBottomFeedAdId == null) {
        break missingId;
      }

      id = R.id.tvCopyPushJson;
      Button tvCopyPushJson = (Button) rootView.findViewById(id);
      if (tvCopyPushJson == null) {
        break missingId;
      }

      id = R.id.tvDeviceToken;
      TextView tvDeviceToken = (TextView) rootView.findViewById(id);
      if (tvDeviceToken == null) {
        break missingId;
      }

      id = R.id.tvGetPushJson;
      Button tvGetPushJson = (Button) rootView.findViewById(id);
      if (tvGetPushJson == null) {
        break missingId;
      }

      id = R.id.tvH5Url;
      TextView tvH5Url = (TextView) rootView.findViewById(id);
      if (tvH5Url == null) {
        break missingId;
      }

      id = R.id.tvListAdId;
      EditText tvListAdId = (EditText) rootView.findViewById(id);
      if (tvListAdId == null) {
        break missingId;
      }

      id = R.id.tvListAdPos;
      EditText tvListAdPos = (EditText) rootView.findViewById(id);
      if (tvListAdPos == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      EditText tvPlayCount = (EditText) rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvPlayUrl;
      TextView tvPlayUrl = (TextView) rootView.findViewById(id);
      if (tvPlayUrl == null) {
        break missingId;
      }

      id = R.id.tvPushJson;
      TextView tvPushJson = (TextView) rootView.findViewById(id);
      if (tvPushJson == null) {
        break missingId;
      }

      id = R.id.tvPushJsonLen;
      TextView tvPushJsonLen = (TextView) rootView.findViewById(id);
      if (tvPushJsonLen == null) {
        break missingId;
      }

      id = R.id.tvStartDeeplink;
      Button tvStartDeeplink = (Button) rootView.findViewById(id);
      if (tvStartDeeplink == null) {
        break missingId;
      }

      id = R.id.tvThumbUrl;
      TextView tvThumbUrl = (TextView) rootView.findViewById(id);
      if (tvThumbUrl == null) {
        break missingId;
      }

      id = R.id.tvVideoBottomAdId;
      EditText tvVideoBottomAdId = (EditText) rootView.findViewById(id);
      if (tvVideoBottomAdId == null) {
        break missingId;
      }

      id = R.id.tvVideoDur;
      EditText tvVideoDur = (EditText) rootView.findViewById(id);
      if (tvVideoDur == null) {
        break missingId;
      }

      id = R.id.tvVideoId;
      TextView tvVideoId = (TextView) rootView.findViewById(id);
      if (tvVideoId == null) {
        break missingId;
      }

      id = R.id.tvVideoInnerAdId;
      EditText tvVideoInnerAdId = (EditText) rootView.findViewById(id);
      if (tvVideoInnerAdId == null) {
        break missingId;
      }

      id = R.id.tvVideoSize;
      EditText tvVideoSize = (EditText) rootView.findViewById(id);
      if (tvVideoSize == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      EditText tvVideoTitle = (EditText) rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; this cast throws ClassCastException if the
      // inflated root is not a ScrollView.
      return new PrireRaActivityCustomDetailToolsBinding((ScrollView) rootView, btnOpenH5,
          labelPlayUrl, spinnerBottomAdType, switchBottomAutoHideOrShow, tvBottomAdStartDelay,
          tvBottomBannerAdId, tvBottomFeedAdId, tvCopyPushJson, tvDeviceToken, tvGetPushJson,
          tvH5Url, tvListAdId, tvListAdPos, tvPlayCount, tvPlayUrl, tvPushJson, tvPushJsonLen,
          tvStartDeeplink, tvThumbUrl, tvVideoBottomAdId, tvVideoDur, tvVideoId, tvVideoInnerAdId,
          tvVideoSize, tvVideoTitle);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
