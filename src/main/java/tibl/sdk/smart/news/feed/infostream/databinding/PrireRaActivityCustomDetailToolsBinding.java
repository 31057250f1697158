/*
 * Holds typed references to the views of the custom detail tools screen, whose root is a
 * ScrollView, so callers reach each input, label and button without repeated lookups. Both inflate
 * overloads funnel into bind, which resolves all twenty-five child views by id and either builds
 * the instance or throws naming the first absent one. The constructor is private, so bind is the
 * only path to an instance, and every public field of a returned binding holds a non-null view.
 * All fields are final, so a binding stays tied to the one view tree it was built from.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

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

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;

public final class PrireRaActivityCustomDetailToolsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, unlike the child views, which are public fields; it
   * is the same object that was passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Child fields are in alphabetical order of name, the same order the constructor takes them in.
   * Prefixes do not give the type: btnOpenH5 is a TextView, tvCopyPushJson, tvGetPushJson and
   * tvStartDeeplink are Buttons, and several tv fields are EditTexts, so read the declared type.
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
   * Stores its arguments without checks; the non-null guarantee comes from bind, which passes only
   * views it has found. Arguments are positional, so adding a view means keeping the field, this
   * parameter list and the call in bind in the same order.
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
   * Returns the narrowed ScrollView type through a covariant override of ViewBinding.getRoot, so
   * callers get ScrollView methods without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container, and the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from that parent while leaving the view detached, so attaching happens only through the
    // addView below.
    View root = inflater.inflate(R$layout.smart_info_activity_custom_detail_tools, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and checking happen in bind however the root was obtained, so a layout without a
    // required id throws here, after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Looks up each child in field order with findViewById on rootView and casts it to its declared
   * type. A view of another class under a matching id throws ClassCastException rather than the
   * missing-view error, and the final cast needs rootView itself to be a ScrollView.
   */
  @NonNull
  public static PrireRaActivityCustomDetailToolsBinding bind(@NonNull View rootView) {
    // Name of the first required view that is absent from the layout
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw. missingId is set before
    // each lookup, so at a break it names the view just tried: if tvListAdId is the only absent
    // view, eleven lookups succeed, missingId becomes tvListAdId, the twelfth returns null and the
    // message ends with tvListAdId.
    missingId: {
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
      Switch switchBottomAutoHideOrShow = (Switch) rootView.findViewById(R$id.switchBottomAutoHideOrShow);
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

      // Reached only when all twenty-five lookups returned non-null, so every field of the new
      // binding is set.
      return new PrireRaActivityCustomDetailToolsBinding((ScrollView) rootView, btnOpenH5,
          labelPlayUrl, spinnerBottomAdType, switchBottomAutoHideOrShow, tvBottomAdStartDelay,
          tvBottomBannerAdId, tvBottomFeedAdId, tvCopyPushJson, tvDeviceToken, tvGetPushJson,
          tvH5Url, tvListAdId, tvListAdPos, tvPlayCount, tvPlayUrl, tvPushJson, tvPushJsonLen,
          tvStartDeeplink, tvThumbUrl, tvVideoBottomAdId, tvVideoDur, tvVideoId, tvVideoInnerAdId,
          tvVideoSize, tvVideoTitle);
    }
    // Runs only after a break, because the normal end of the block is the return; the message
    // carries the name string, not the numeric resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
