/*
 * Holds references to one ImageView and one TextView, found by the ids iv and tv, inside a layout
 * whose root is a LinearLayout. inflate builds and optionally attaches the layout, then bind
 * resolves both ids and either returns an instance or throws with the missing id.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.R;

public final class PrireRaTabNovelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  private PrireRaTabNovelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaTabNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaTabNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false applies its layout params to the root without adding
    // it; adding is left to the flag check.
    View root = inflater.inflate(R.layout.smart_info_tab_novel, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaTabNovelBinding bind(@NonNull View rootView) {
    // Each lookup records the id name first so the exception can report which view is missing.
    String missingId;
    missingId: {
      missingId = "iv";
      ImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      missingId = "tv";
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new PrireRaTabNovelBinding((LinearLayout) rootView, iv, tv);
    }
    // Lookups run iv first, so a root lacking both ids reports iv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
