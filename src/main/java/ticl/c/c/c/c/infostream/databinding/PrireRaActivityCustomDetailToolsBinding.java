/*
 * Holds typed references to the 25 views of the custom detail tools layout, whose root is a
 * ScrollView, so callers can read and write them without repeated lookups. A caller either passes
 * a LayoutInflater to inflate, which builds the layout and hands its root to bind, or calls bind
 * directly on a view tree it already has. bind looks up each view by id in a fixed order and stops
 * at the first one that is absent, throwing with that view's name. Only when every view is found
 * does it call the private constructor, which sets each final field once.
 */
package ticl.c.c.c.c.infostream.databinding;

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

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;

public final class PrireRaActivityCustomDetailToolsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which narrows
   * the ViewBinding return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field below is non-null once construction finishes, because bind throws
   * before it reaches the constructor if any lookup returns null.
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
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself only stores the references.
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
   * Returns the same ScrollView that was passed to bind, typed covariantly so callers need no
   * cast, for example when handing it to setContentView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The root then gets no layout params
   * from a parent until it is added somewhere.
   */
  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * on it.
   */
  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, which is what bind needs. A non-null parent still supplies layout params
    // for the root.
    View root = inflater.inflate(R$layout.smart_info_activity_custom_detail_tools, parent, false);
    // Attaching by hand after inflation gives the same result as attachToRoot true, while root
    // still points at the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Public so that a view tree inflated elsewhere can be wrapped. rootView must be a ScrollView;
   * otherwise the cast at the end throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each failed lookup sets missingName and then breaks out of this labelled block, jumping
    // straight to the throw below. Control reaches the return at the end of the block only when
    // every view was found.
    missingId: {
      // findViewById searches rootView itself and its descendants. Its generic result is cast to
      // the declared type on assignment, so a view with this id but of another class throws
      // ClassCastException here rather than yielding null.
      id = R$id.btnOpenH5;
      TextView btnOpenH5 = rootView.findViewById(id);
      if (btnOpenH5 == null) {
        missingName = "btnOpenH5";
        break missingId;
      }

      id = R$id.labelPlayUrl;
      TextView labelPlayUrl = rootView.findViewById(id);
      if (labelPlayUrl == null) {
        missingName = "labelPlayUrl";
        break missingId;
      }

      id = R$id.spinnerBottomAdType;
      Spinner spinnerBottomAdType = rootView.findViewById(id);
      if (spinnerBottomAdType == null) {
        missingName = "spinnerBottomAdType";
        break missingId;
      }

      id = R$id.switchBottomAutoHideOrShow;
      Switch switchBottomAutoHideOrShow = rootView.findViewById(id);
      if (switchBottomAutoHideOrShow == null) {
        missingName = "switchBottomAutoHideOrShow";
        break missingId;
      }

      id = R$id.tvBottomAdStartDelay;
      EditText tvBottomAdStartDelay = rootView.findViewById(id);
      if (tvBottomAdStartDelay == null) {
        missingName = "tvBottomAdStartDelay";
        break missingId;
      }

      id = R$id.tvBottomBannerAdId;
      EditText tvBottomBannerAdId = rootView.findViewById(id);
      if (tvBottomBannerAdId == null) {
        missingName = "tvBottomBannerAdId";
        break missingId;
      }

      id = R$id.tvBottomFeedAdId;
      EditText tvBottomFeedAdId = rootView.findViewById(id);
      if (tvBottomFeedAdId == null) {
        missingName = "tvBottomFeedAdId";
        break missingId;
      }

      id = R$id.tvCopyPushJson;
      Button tvCopyPushJson = rootView.findViewById(id);
      if (tvCopyPushJson == null) {
        missingName = "tvCopyPushJson";
        break missingId;
      }

      id = R$id.tvDeviceToken;
      TextView tvDeviceToken = rootView.findViewById(id);
      if (tvDeviceToken == null) {
        missingName = "tvDeviceToken";
        break missingId;
      }

      id = R$id.tvGetPushJson;
      Button tvGetPushJson = rootView.findViewById(id);
      if (tvGetPushJson == null) {
        missingName = "tvGetPushJson";
        break missingId;
      }

      id = R$id.tvH5Url;
      TextView tvH5Url = rootView.findViewById(id);
      if (tvH5Url == null) {
        missingName = "tvH5Url";
        break missingId;
      }

      id = R$id.tvListAdId;
      EditText tvListAdId = rootView.findViewById(id);
      if (tvListAdId == null) {
        missingName = "tvListAdId";
        break missingId;
      }

      id = R$id.tvListAdPos;
      EditText tvListAdPos = rootView.findViewById(id);
      if (tvListAdPos == null) {
        missingName = "tvListAdPos";
        break missingId;
      }

      id = R$id.tvPlayCount;
      EditText tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        missingName = "tvPlayCount";
        break missingId;
      }

      id = R$id.tvPlayUrl;
      TextView tvPlayUrl = rootView.findViewById(id);
      if (tvPlayUrl == null) {
        missingName = "tvPlayUrl";
        break missingId;
      }

      id = R$id.tvPushJson;
      TextView tvPushJson = rootView.findViewById(id);
      if (tvPushJson == null) {
        missingName = "tvPushJson";
        break missingId;
      }

      id = R$id.tvPushJsonLen;
      TextView tvPushJsonLen = rootView.findViewById(id);
      if (tvPushJsonLen == null) {
        missingName = "tvPushJsonLen";
        break missingId;
      }

      id = R$id.tvStartDeeplink;
      Button tvStartDeeplink = rootView.findViewById(id);
      if (tvStartDeeplink == null) {
        missingName = "tvStartDeeplink";
        break missingId;
      }

      id = R$id.tvThumbUrl;
      TextView tvThumbUrl = rootView.findViewById(id);
      if (tvThumbUrl == null) {
        missingName = "tvThumbUrl";
        break missingId;
      }

      id = R$id.tvVideoBottomAdId;
      EditText tvVideoBottomAdId = rootView.findViewById(id);
      if (tvVideoBottomAdId == null) {
        missingName = "tvVideoBottomAdId";
        break missingId;
      }

      id = R$id.tvVideoDur;
      EditText tvVideoDur = rootView.findViewById(id);
      if (tvVideoDur == null) {
        missingName = "tvVideoDur";
        break missingId;
      }

      id = R$id.tvVideoId;
      TextView tvVideoId = rootView.findViewById(id);
      if (tvVideoId == null) {
        missingName = "tvVideoId";
        break missingId;
      }

      id = R$id.tvVideoInnerAdId;
      EditText tvVideoInnerAdId = rootView.findViewById(id);
      if (tvVideoInnerAdId == null) {
        missingName = "tvVideoInnerAdId";
        break missingId;
      }

      id = R$id.tvVideoSize;
      EditText tvVideoSize = rootView.findViewById(id);
      if (tvVideoSize == null) {
        missingName = "tvVideoSize";
        break missingId;
      }

      id = R$id.tvVideoTitle;
      EditText tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        missingName = "tvVideoTitle";
        break missingId;
      }

      // All 25 lookups succeeded. Argument order must match the constructor's parameter list
      // exactly: several neighbouring parameters share a type, such as the run of EditText values,
      // so a swap would still compile but bind the wrong view to a field.
      return new PrireRaActivityCustomDetailToolsBinding((ScrollView) rootView, btnOpenH5,
          labelPlayUrl, spinnerBottomAdType, switchBottomAutoHideOrShow, tvBottomAdStartDelay,
          tvBottomBannerAdId, tvBottomFeedAdId, tvCopyPushJson, tvDeviceToken, tvGetPushJson,
          tvH5Url, tvListAdId, tvListAdPos, tvPlayCount, tvPlayUrl, tvPushJson, tvPushJsonLen,
          tvStartDeeplink, tvThumbUrl, tvVideoBottomAdId, tvVideoDur, tvVideoId, tvVideoInnerAdId,
          tvVideoSize, tvVideoTitle);
    }
    // Reached only through a break, so missingName is always assigned. For example, if the layout
    // lacks tvPushJson, the fifteen earlier lookups pass and the message reads "Missing required
    // view with ID: tvPushJson".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
