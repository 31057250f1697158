/*
 * Binds a search-box layout that is inflated straight into a parent supplied by the caller, with
 * that parent used as the binding root. bind requires the tvSearchHint view to exist and otherwise
 * throws a named NullPointerException.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import com.smart.system.cps.R;

public final class SearchBoxBinding implements ViewBinding {
  @NonNull
  public final View root;

  public SearchBoxBinding(@NonNull View rootView, @NonNull TextView tvSearchHint) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SearchBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this check gives a clear "parent" error before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added into parent, and bind then searches the whole parent for tvSearchHint.
    inflater.inflate(R.layout.smart_cps_search_box, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchBoxBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvSearchHint";
      TextView tvSearchHint = (TextView) rootView.findViewById(R.id.tvSearchHint);
      if (tvSearchHint == null) {
        break missingId;
      }

      return new SearchBoxBinding(rootView, tvSearchHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
