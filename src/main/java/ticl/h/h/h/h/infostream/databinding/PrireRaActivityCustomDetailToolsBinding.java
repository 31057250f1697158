/*
 * Wraps the screen inflated from smart_info_activity_custom_detail_tools as one object with typed,
 * non-null references to its 25 child views. The inflate methods build the layout and pass its
 * root to bind, which looks up each child in a fixed order and stops at the first one it cannot
 * find. The private constructor only stores what bind hands it. Callers then read the public
 * fields and call getRoot() to get the top-level ScrollView for setContentView or for adding to a
 * container.
 */
package ticl.h.h.h.h.infostream.databinding;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.sdk.lib.base.feed.infostream.R$id;
import ticl.sdk.lib.base.feed.infostream.R$layout;

/**
 * Instances are immutable after construction, and every view they reference lies inside the tree
 * returned by getRoot().
 */
public final class PrireRaActivityCustomDetailToolsBinding implements ViewBinding {
  /**
   * Kept private so callers reach the top-level view only through getRoot(). Unlike the public
   * fields, it is not looked up by ID but is the view handed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is set exactly once, in the constructor, and only after bind has confirmed
   * the view exists. Callers therefore need no null checks.
   */
  @NonNull
  public final TextView btnOpenH5;

  @NonNull
  public final TextView labelPlayUrl;

  @NonNull
  public final Spinner spinnerBottomAdType;

  @NonNull
  public final Switch switchBottomAutoHideOrShow;

  @NonNull
  public final EditText tvBottomAdStartDelay;

  @NonNull
  public final EditText tvBottomBannerAdId;

  @NonNull
  public final EditText tvBottomFeedAdId;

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
   * Private so that bind is the only way to build an instance. This guarantees that every argument
   * has already passed its null check.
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
   * Returns the same view that was passed to bind, narrowed to ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the layout_* attributes on the layout's root
   * element, so the returned root has no layout params until it is added to a container.
   */
  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used to create the root's layout params. When attachToParent is true, the parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root instead
    // of the parent. bind needs that root as its argument.
    View root = inflater.inflate(R$layout.smart_info_activity_custom_detail_tools, parent, false);
    // Attaching is done here by hand rather than by the inflater, so the new root becomes the last
    // child of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookup path is used whether the tree came from inflate or was built elsewhere and
    // passed in directly.
    return bind(root);
  }

  /**
   * Works on any view tree containing these IDs, for example one inflated elsewhere. The root must
   * itself be a ScrollView, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported below.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw below. The constructor
    // call at the end of the block is reached only if all 25 lookups succeed.
    missingId: {
      // missingId is overwritten before every lookup, so at a break it holds the name of the view
      // that just failed. If both tvH5Url and tvVideoTitle are absent, only tvH5Url is reported,
      // because it is checked first.
      missingId = "btnOpenH5";
      TextView btnOpenH5 = (TextView) rootView.findViewById(R$id.btnOpenH5);
      if (btnOpenH5 == null) {
        break missingId;
      }

      missingId = "labelPlayUrl";
      TextView labelPlayUrl = (TextView) rootView.findViewById(R$id.labelPlayUrl);
      if (labelPlayUrl == null) {
        break missingId;
      }

      missingId = "spinnerBottomAdType";
      Spinner spinnerBottomAdType = (Spinner) rootView.findViewById(R$id.spinnerBottomAdType);
      if (spinnerBottomAdType == null) {
        break missingId;
      }

      missingId = "switchBottomAutoHideOrShow";
      // Each cast assumes the view with that ID has the stated class. A layout that uses a
      // different widget type here throws ClassCastException rather than reaching the null check.
      Switch switchBottomAutoHideOrShow =
          (Switch) rootView.findViewById(R$id.switchBottomAutoHideOrShow);
      if (switchBottomAutoHideOrShow == null) {
        break missingId;
      }

      missingId = "tvBottomAdStartDelay";
      EditText tvBottomAdStartDelay = (EditText) rootView.findViewById(R$id.tvBottomAdStartDelay);
      if (tvBottomAdStartDelay == null) {
        break missingId;
      }

      missingId = "tvBottomBannerAdId";
      EditText tvBottomBannerAdId = (EditText) rootView.findViewById(R$id.tvBottomBannerAdId);
      if (tvBottomBannerAdId == null) {
        break missingId;
      }

      missingId = "tvBottomFeedAdId";
      EditText tvBottomFeedAdId = (EditText) rootView.findViewById(R$id.tvBottomFeedAdId);
      if (tvBottomFeedAdId == null) {
        break missingId;
      }

      missingId = "tvCopyPushJson";
      Button tvCopyPushJson = (Button) rootView.findViewById(R$id.tvCopyPushJson);
      if (tvCopyPushJson == null) {
        break missingId;
      }

      missingId = "tvDeviceToken";
      TextView tvDeviceToken = (TextView) rootView.findViewById(R$id.tvDeviceToken);
      if (tvDeviceToken == null) {
        break missingId;
      }

      missingId = "tvGetPushJson";
      Button tvGetPushJson = (Button) rootView.findViewById(R$id.tvGetPushJson);
      if (tvGetPushJson == null) {
        break missingId;
      }

      missingId = "tvH5Url";
      TextView tvH5Url = (TextView) rootView.findViewById(R$id.tvH5Url);
      if (tvH5Url == null) {
        break missingId;
      }

      missingId = "tvListAdId";
      EditText tvListAdId = (EditText) rootView.findViewById(R$id.tvListAdId);
      if (tvListAdId == null) {
        break missingId;
      }

      missingId = "tvListAdPos";
      EditText tvListAdPos = (EditText) rootView.findViewById(R$id.tvListAdPos);
      if (tvListAdPos == null) {
        break missingId;
      }

      missingId = "tvPlayCount";
      EditText tvPlayCount = (EditText) rootView.findViewById(R$id.tvPlayCount);
      if (tvPlayCount == null) {
        break missingId;
      }

      missingId = "tvPlayUrl";
      TextView tvPlayUrl = (TextView) rootView.findViewById(R$id.tvPlayUrl);
      if (tvPlayUrl == null) {
        break missingId;
      }

      missingId = "tvPushJson";
      TextView tvPushJson = (TextView) rootView.findViewById(R$id.tvPushJson);
      if (tvPushJson == null) {
        break missingId;
      }

      missingId = "tvPushJsonLen";
      TextView tvPushJsonLen = (TextView) rootView.findViewById(R$id.tvPushJsonLen);
      if (tvPushJsonLen == null) {
        break missingId;
      }

      missingId = "tvStartDeeplink";
      Button tvStartDeeplink = (Button) rootView.findViewById(R$id.tvStartDeeplink);
      if (tvStartDeeplink == null) {
        break missingId;
      }

      missingId = "tvThumbUrl";
      TextView tvThumbUrl = (TextView) rootView.findViewById(R$id.tvThumbUrl);
      if (tvThumbUrl == null) {
        break missingId;
      }

      missingId = "tvVideoBottomAdId";
      EditText tvVideoBottomAdId = (EditText) rootView.findViewById(R$id.tvVideoBottomAdId);
      if (tvVideoBottomAdId == null) {
        break missingId;
      }

      missingId = "tvVideoDur";
      EditText tvVideoDur = (EditText) rootView.findViewById(R$id.tvVideoDur);
      if (tvVideoDur == null) {
        break missingId;
      }

      missingId = "tvVideoId";
      TextView tvVideoId = (TextView) rootView.findViewById(R$id.tvVideoId);
      if (tvVideoId == null) {
        break missingId;
      }

      missingId = "tvVideoInnerAdId";
      EditText tvVideoInnerAdId = (EditText) rootView.findViewById(R$id.tvVideoInnerAdId);
      if (tvVideoInnerAdId == null) {
        break missingId;
      }

      missingId = "tvVideoSize";
      EditText tvVideoSize = (EditText) rootView.findViewById(R$id.tvVideoSize);
      if (tvVideoSize == null) {
        break missingId;
      }

      missingId = "tvVideoTitle";
      EditText tvVideoTitle = (EditText) rootView.findViewById(R$id.tvVideoTitle);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Many neighbouring parameters
      // share a type, such as the EditText runs, so a swap would compile but wire fields to the
      // wrong views.
      return new PrireRaActivityCustomDetailToolsBinding((ScrollView) rootView, btnOpenH5,
          labelPlayUrl, spinnerBottomAdType, switchBottomAutoHideOrShow, tvBottomAdStartDelay,
          tvBottomBannerAdId, tvBottomFeedAdId, tvCopyPushJson, tvDeviceToken, tvGetPushJson,
          tvH5Url, tvListAdId, tvListAdPos, tvPlayCount, tvPlayUrl, tvPushJson, tvPushJsonLen,
          tvStartDeeplink, tvThumbUrl, tvVideoBottomAdId, tvVideoDur, tvVideoId, tvVideoInnerAdId,
          tvVideoSize, tvVideoTitle);
    }
    // Reached only through a break. The message carries the field name recorded above, for example
    // "Missing required view with ID: tvVideoDur".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
