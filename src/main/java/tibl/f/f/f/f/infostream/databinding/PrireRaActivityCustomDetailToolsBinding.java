/*
 * Wraps the views of the smart_info_activity_custom_detail_tools layout, whose root is a
 * ScrollView, so callers reach each child through a typed final field instead of looking it up
 * again. Either inflate overload builds the view tree and hands its root to bind. bind finds every
 * child by ID in a fixed order and builds an instance only when all of them are present. The
 * fields never change after construction. A missing child stops binding with a
 * NullPointerException that names the first absent field.
 */
package tibl.f.f.f.f.infostream.databinding;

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

import tibl.sdk.feed.news.core.infostream.R;

public final class PrireRaActivityCustomDetailToolsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out only through getRoot. It is the same view that was
   * passed to bind, cast to ScrollView.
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

  /**
   * Declared as Button, unlike the TextView and EditText fields around it. The layout must
   * therefore hold a Button, or a subclass of it, under this ID, or the typed assignment in bind
   * throws ClassCastException.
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
   * Private, so an instance can only come from bind, which has already checked that every argument
   * is non-null. The constructor itself only stores the references and checks nothing.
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
   * Returns the same ScrollView stored at construction on every call; it never inflates or wraps a
   * new view.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree, the same as calling inflate(inflater, null, false). The caller must
   * add getRoot() to a container itself.
   */
  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. parent only supplies the root's LayoutParams
    // here. Attaching is done separately below, so root stays the layout's own root; inflating
    // with attach set to true would return parent instead.
    View root = inflater.inflate(R.layout.smart_info_activity_custom_detail_tools, parent, false);
    // When attachToParent is true, parent must be non-null. With null, addView is called on null
    // and throws NullPointerException before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated. rootView must itself be a ScrollView, because it is
   * cast when the instance is built, and it must contain all 25 child IDs. The first missing ID
   * ends the method with a NullPointerException.
   */
  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding bind(@NonNull View rootView) {
    // Each lookup records the view name reported if that view is missing.
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw after it, so the return at
    // its end runs only after all 25 lookups succeed. missingId then holds the name set just
    // before the failing lookup. For example, if tvDeviceToken is absent, the checks stop there
    // and the message ends with "tvDeviceToken", even if later views are missing too.
    missingId: {
      missingId = "btnOpenH5";
      // findViewById searches rootView and its descendants and returns the first match it finds,
      // so a layout that repeats an ID binds only one of those views.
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
      // Last lookup; once it passes, every local above is non-null. They go to the constructor in
      // the same order as the field declarations.
      EditText tvVideoTitle = rootView.findViewById(R.id.tvVideoTitle);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root of another type, for example a
      // child of this layout instead of its top view.
      return new PrireRaActivityCustomDetailToolsBinding((ScrollView) rootView, btnOpenH5,
          labelPlayUrl, spinnerBottomAdType, switchBottomAutoHideOrShow, tvBottomAdStartDelay,
          tvBottomBannerAdId, tvBottomFeedAdId, tvCopyPushJson, tvDeviceToken, tvGetPushJson,
          tvH5Url, tvListAdId, tvListAdPos, tvPlayCount, tvPlayUrl, tvPushJson, tvPushJsonLen,
          tvStartDeeplink, tvThumbUrl, tvVideoBottomAdId, tvVideoDur, tvVideoId, tvVideoInnerAdId,
          tvVideoSize, tvVideoTitle);
    }
    // Reached only through a break, with messages such as "Missing required view with ID:
    // tvVideoTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
