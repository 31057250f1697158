/*
 * Binds the platform authorization layout, smart_cps_activity_platform_auth, to typed fields. bind
 * looks up six views by ID and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException with the first missing name. Both inflate overloads create the layout and
 * delegate to bind.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.cps.R;
import com.smart.system.uikit.round.RoundImageView;

public final class PlatformAuthBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundImageView appIcon;

  @NonNull
  public final TextView authButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView platformIcon;

  /**
   * Looked up under the ID actionBarTitle, so a missing title is reported under that name, not as
   * titleView.
   */
  @NonNull
  public final TextView titleView;

  /**
   * titleView comes right after actionBar here, not in field order. bind passes arguments by
   * position, so the two orders must stay in step.
   */
  public PlatformAuthBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout actionBar,
      @NonNull TextView titleView, @NonNull RoundImageView appIcon, @NonNull TextView authButton,
      @NonNull ImageView backButton, @NonNull ImageView platformIcon) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.authButton = authButton;
    this.backButton = backButton;
    this.platformIcon = platformIcon;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static PlatformAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so the layout's own root is returned for bind.
    View root = inflater.inflate(R.layout.smart_cps_activity_platform_auth, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformAuthBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Each null lookup exits this block, and only the first missing name is kept for the error.
    missing: {
      missingId = "actionBar";
      FrameLayout actionBar = (FrameLayout) rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missing;
      }

      missingId = "actionBarTitle";
      TextView titleView = (TextView) rootView.findViewById(R.id.actionBarTitle);
      if (titleView == null) {
        break missing;
      }

      missingId = "appIcon";
      RoundImageView appIcon = (RoundImageView) rootView.findViewById(R.id.appIcon);
      if (appIcon == null) {
        break missing;
      }

      missingId = "btnAuth";
      TextView authButton = (TextView) rootView.findViewById(R.id.btnAuth);
      if (authButton == null) {
        break missing;
      }

      missingId = "btnBack";
      ImageView backButton = (ImageView) rootView.findViewById(R.id.btnBack);
      if (backButton == null) {
        break missing;
      }

      missingId = "platformIcon";
      ImageView platformIcon = (ImageView) rootView.findViewById(R.id.platformIcon);
      if (platformIcon == null) {
        break missing;
      }

      // The root is cast to FrameLayout only once all six views are found.
      return new PlatformAuthBinding((FrameLayout) rootView, actionBar, titleView, appIcon,
          authButton, backButton, platformIcon);
    }
    // The thrown message carries the ID string, for example btnAuth for the auth button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
