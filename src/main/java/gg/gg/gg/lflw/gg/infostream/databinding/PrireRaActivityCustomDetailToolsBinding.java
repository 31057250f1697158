/*
 * Wraps the tools screen's layout in one object so callers get typed, checked references to its 25
 * input and display views. Callers either inflate the layout through one of the two inflate
 * methods, or pass an existing tree to bind. Both paths end in bind, which looks up every view by
 * ID in a fixed order. It returns a binding only when all of them are present, and otherwise
 * throws a NullPointerException naming the first one it could not find. The binding keeps no state
 * beyond these final references.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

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

import gg.gg.gg.lflw.gg.infostream.R;

/**
 * Because bind checks every lookup before calling the constructor, each public field of an
 * instance holds a non-null view. The fields are final, so they stay tied to the tree the binding
 * was made from.
 */
public final class PrireRaActivityCustomDetailToolsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. Its type is ScrollView because bind casts the top of
   * the tree to that type.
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
   * Private, so bind is the only way to build an instance. Its argument order must match the call
   * in bind exactly, since several neighbouring parameters share a type and a swap would still
   * compile.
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
      @NonNull EditText tvVideoBottomAdId, @NonNull EditText tvVideoDur,
      @NonNull TextView tvVideoId, @NonNull EditText tvVideoInnerAdId,
      @NonNull EditText tvVideoSize, @NonNull EditText tvVideoTitle) {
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

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the root element, so the
    // root gets default layout parameters until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachment makes LayoutInflater return the inflated root rather than the
    // parent, which bind needs. The parent is still passed so the root's layout parameters are
    // resolved against it.
    View root = inflater.inflate(R.layout.smart_info_activity_custom_detail_tools, parent, false);
    // Here the parent is used directly, so attachToParent true needs a non-null parent. Adding
    // after inflation gives the same tree as inflating with attachment, but keeps the returned
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one lookup path, so a layout missing an ID fails here the same
    // way as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so when a lookup fails it already holds that view's name
    // for the exception message.
    String missingId;
    // A labeled block lets each failed lookup jump straight to the shared throw below. Falling off
    // the end is impossible because the block ends in a return.
    missingId: {
      missingId = "btnOpenH5";
      TextView btnOpenH5 = rootView.findViewById(R.id.btnOpenH5);
      if (btnOpenH5 == null) {
        break missingId;
      }

      missingId = "labelPlayUrl";
      TextView labelPlayUrl = rootView.findViewById(R.id.labelPlayUrl);
      if (labelPlayUrl == null) {
        break missingId;
      }

      missingId = "spinnerBottomAdType";
      Spinner spinnerBottomAdType = rootView.findViewById(R.id.spinnerBottomAdType);
      if (spinnerBottomAdType == null) {
        break missingId;
      }

      missingId = "switchBottomAutoHideOrShow";
      Switch switchBottomAutoHideOrShow = rootView.findViewById(R.id.switchBottomAutoHideOrShow);
      if (switchBottomAutoHideOrShow == null) {
        break missingId;
      }

      missingId = "tvBottomAdStartDelay";
      EditText tvBottomAdStartDelay = rootView.findViewById(R.id.tvBottomAdStartDelay);
      if (tvBottomAdStartDelay == null) {
        break missingId;
      }

      missingId = "tvBottomBannerAdId";
      EditText tvBottomBannerAdId = rootView.findViewById(R.id.tvBottomBannerAdId);
      if (tvBottomBannerAdId == null) {
        break missingId;
      }

      missingId = "tvBottomFeedAdId";
      EditText tvBottomFeedAdId = rootView.findViewById(R.id.tvBottomFeedAdId);
      if (tvBottomFeedAdId == null) {
        break missingId;
      }

      missingId = "tvCopyPushJson";
      Button tvCopyPushJson = rootView.findViewById(R.id.tvCopyPushJson);
      if (tvCopyPushJson == null) {
        break missingId;
      }

      // Checks run in this order and stop at the first absent view. For example, if the eight
      // views above exist but this one does not, the message ends in tvDeviceToken and later views
      // are not checked.
      missingId = "tvDeviceToken";
      TextView tvDeviceToken = rootView.findViewById(R.id.tvDeviceToken);
      if (tvDeviceToken == null) {
        break missingId;
      }

      missingId = "tvGetPushJson";
      Button tvGetPushJson = rootView.findViewById(R.id.tvGetPushJson);
      if (tvGetPushJson == null) {
        break missingId;
      }

      missingId = "tvH5Url";
      TextView tvH5Url = rootView.findViewById(R.id.tvH5Url);
      if (tvH5Url == null) {
        break missingId;
      }

      missingId = "tvListAdId";
      EditText tvListAdId = rootView.findViewById(R.id.tvListAdId);
      if (tvListAdId == null) {
        break missingId;
      }

      missingId = "tvListAdPos";
      EditText tvListAdPos = rootView.findViewById(R.id.tvListAdPos);
      if (tvListAdPos == null) {
        break missingId;
      }

      missingId = "tvPlayCount";
      EditText tvPlayCount = rootView.findViewById(R.id.tvPlayCount);
      if (tvPlayCount == null) {
        break missingId;
      }

      missingId = "tvPlayUrl";
      TextView tvPlayUrl = rootView.findViewById(R.id.tvPlayUrl);
      if (tvPlayUrl == null) {
        break missingId;
      }

      missingId = "tvPushJson";
      TextView tvPushJson = rootView.findViewById(R.id.tvPushJson);
      if (tvPushJson == null) {
        break missingId;
      }

      missingId = "tvPushJsonLen";
      TextView tvPushJsonLen = rootView.findViewById(R.id.tvPushJsonLen);
      if (tvPushJsonLen == null) {
        break missingId;
      }

      missingId = "tvStartDeeplink";
      Button tvStartDeeplink = rootView.findViewById(R.id.tvStartDeeplink);
      if (tvStartDeeplink == null) {
        break missingId;
      }

      missingId = "tvThumbUrl";
      TextView tvThumbUrl = rootView.findViewById(R.id.tvThumbUrl);
      if (tvThumbUrl == null) {
        break missingId;
      }

      missingId = "tvVideoBottomAdId";
      EditText tvVideoBottomAdId = rootView.findViewById(R.id.tvVideoBottomAdId);
      if (tvVideoBottomAdId == null) {
        break missingId;
      }

      missingId = "tvVideoDur";
      EditText tvVideoDur = rootView.findViewById(R.id.tvVideoDur);
      if (tvVideoDur == null) {
        break missingId;
      }

      missingId = "tvVideoId";
      TextView tvVideoId = rootView.findViewById(R.id.tvVideoId);
      if (tvVideoId == null) {
        break missingId;
      }

      missingId = "tvVideoInnerAdId";
      EditText tvVideoInnerAdId = rootView.findViewById(R.id.tvVideoInnerAdId);
      if (tvVideoInnerAdId == null) {
        break missingId;
      }

      missingId = "tvVideoSize";
      EditText tvVideoSize = rootView.findViewById(R.id.tvVideoSize);
      if (tvVideoSize == null) {
        break missingId;
      }

      missingId = "tvVideoTitle";
      EditText tvVideoTitle = rootView.findViewById(R.id.tvVideoTitle);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ScrollView. Any other root type makes this
      // throw ClassCastException even when all 25 IDs are found.
      return new PrireRaActivityCustomDetailToolsBinding((ScrollView) rootView, btnOpenH5,
          labelPlayUrl, spinnerBottomAdType, switchBottomAutoHideOrShow, tvBottomAdStartDelay,
          tvBottomBannerAdId, tvBottomFeedAdId, tvCopyPushJson, tvDeviceToken, tvGetPushJson,
          tvH5Url, tvListAdId, tvListAdPos, tvPlayCount, tvPlayUrl, tvPushJson, tvPushJsonLen,
          tvStartDeeplink, tvThumbUrl, tvVideoBottomAdId, tvVideoDur, tvVideoId, tvVideoInnerAdId,
          tvVideoSize, tvVideoTitle);
    }
    // Reached only through a break, so it reports exactly one ID, the first missing one, such as
    // "Missing required view with ID: tvVideoTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
