/*
 * Binds a single date text view under a LinearLayout root: inflate builds the view from the layout
 * resource and calls bind, which returns the binding or throws if the date view is absent.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R;

public final class PrireRaRvItemFavDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  private PrireRaRvItemFavDateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemFavDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemFavDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since attachment happens through addView rather
    // than the inflater.
    View root = inflater.inflate(R.layout.smart_info_rv_item_fav_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemFavDateBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, it is reported by name.
    String missingId;
    // With one lookup, the break leads straight to the throw.
    missingView: {
      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tvDate);
      if (tvDate == null) {
        break missingView;
      }

      // The cast fails with ClassCastException unless the top view is a LinearLayout.
      return new PrireRaRvItemFavDateBinding((LinearLayout) rootView, tvDate);
    }
    // A missing view gives the message "Missing required view with ID: tvDate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
