/*
 * Gives typed access to the views of the smart_cps_activity_live layout, whose root is a
 * RelativeLayout. Both inflate overloads build the tree and end in bind, and a caller that already
 * holds an inflated tree can call bind directly. bind looks up each required id beneath the root
 * in a fixed order. It throws naming the first id it cannot find, and otherwise hands every view
 * to the constructor, which fixes them in final fields once.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.MyRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LiveActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout goLiveButton;

  @NonNull
  public final LinearLayout goShareButton;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView titleBgImage;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final MyRecyclerView productList;

  @NonNull
  public final TextView category1Text;

  @NonNull
  public final TextView category2Text;

  @NonNull
  public final TextView category3Text;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView luckyBagText;

  @NonNull
  public final TextView shopNameText;

  public LiveActivityBinding(@NonNull RelativeLayout root, @NonNull FrameLayout actionBar,
      @NonNull ImageView backButton, @NonNull LinearLayout goLiveButton,
      @NonNull LinearLayout goShareButton, @NonNull CircleImageView avatarImage,
      @NonNull ImageView titleBgImage, @NonNull RelativeLayout topLayout,
      @NonNull LinearLayout topLayout2, @NonNull LinearLayout topLayout3,
      @NonNull MyRecyclerView productList, @NonNull TextView category1Text,
      @NonNull TextView category2Text, @NonNull TextView category3Text, @NonNull TextView fansText,
      @NonNull TextView luckyBagText, @NonNull TextView shopNameText) {
    this.root = root;
    this.actionBar = actionBar;
    this.backButton = backButton;
    this.goLiveButton = goLiveButton;
    this.goShareButton = goShareButton;
    this.avatarImage = avatarImage;
    this.titleBgImage = titleBgImage;
    this.topLayout = topLayout;
    this.productList = productList;
    this.category1Text = category1Text;
    this.category2Text = category2Text;
    this.category3Text = category3Text;
    this.fansText = fansText;
    this.luckyBagText = luckyBagText;
    this.shopNameText = shopNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * No parent is passed, so the root gets no layout parameters from a container and is attached
   * nowhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static LiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with a non-null parent, LayoutInflater still derives the
    // root's layout parameters from it, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.smart_cps_activity_live, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root already sits in parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants. Only the first missing id is reported:
   * if btnGoShare and tvFans were both absent, the message names btnGoShare and tvFans is never
   * looked up.
   */
  @NonNull
  public static LiveActivityBinding bind(@NonNull View rootView) {
    // The name of each id is recorded before its lookup so a missing view can be reported.
    String missingId;
    // Each failed check breaks out of this labelled block to the throw below; finding every view
    // returns from inside it, so the throw is reached only on a miss.
    missingId: {
      missingId = "actionBar";
      FrameLayout actionBar = rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      missingId = "btnBack";
      ImageView backButton = rootView.findViewById(R.id.btnBack);
      if (backButton == null) {
        break missingId;
      }

      missingId = "btnGoLive";
      LinearLayout goLiveButton = rootView.findViewById(R.id.btnGoLive);
      if (goLiveButton == null) {
        break missingId;
      }

      missingId = "btnGoShare";
      LinearLayout goShareButton = rootView.findViewById(R.id.btnGoShare);
      if (goShareButton == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      CircleImageView avatarImage = rootView.findViewById(R.id.ivAvatar);
      if (avatarImage == null) {
        break missingId;
      }

      missingId = "ivTitleBg";
      ImageView titleBgImage = rootView.findViewById(R.id.ivTitleBg);
      if (titleBgImage == null) {
        break missingId;
      }

      missingId = "llTop";
      // The declared type is checked at each assignment: a view under llTop that is not a
      // RelativeLayout, or one under btnGoLive that is not a LinearLayout, throws
      // ClassCastException instead of the missing-view message.
      RelativeLayout topLayout = rootView.findViewById(R.id.llTop);
      if (topLayout == null) {
        break missingId;
      }

      missingId = "llTop2";
      LinearLayout topLayout2 = rootView.findViewById(R.id.llTop2);
      if (topLayout2 == null) {
        break missingId;
      }

      missingId = "llTop3";
      LinearLayout topLayout3 = rootView.findViewById(R.id.llTop3);
      if (topLayout3 == null) {
        break missingId;
      }

      missingId = "rvProducts";
      MyRecyclerView productList = rootView.findViewById(R.id.rvProducts);
      if (productList == null) {
        break missingId;
      }

      missingId = "tvCategory1";
      TextView category1Text = rootView.findViewById(R.id.tvCategory1);
      if (category1Text == null) {
        break missingId;
      }

      missingId = "tvCategory2";
      TextView category2Text = rootView.findViewById(R.id.tvCategory2);
      if (category2Text == null) {
        break missingId;
      }

      missingId = "tvCategory3";
      TextView category3Text = rootView.findViewById(R.id.tvCategory3);
      if (category3Text == null) {
        break missingId;
      }

      missingId = "tvFans";
      TextView fansText = rootView.findViewById(R.id.tvFans);
      if (fansText == null) {
        break missingId;
      }

      missingId = "tvLuckyBag";
      TextView luckyBagText = rootView.findViewById(R.id.tvLuckyBag);
      if (luckyBagText == null) {
        break missingId;
      }

      missingId = "tvShopName";
      TextView shopNameText = rootView.findViewById(R.id.tvShopName);
      if (shopNameText == null) {
        break missingId;
      }

      // rootView is cast only after every child lookup passes, so missing children are reported
      // before a root of the wrong type fails with ClassCastException.
      return new LiveActivityBinding((RelativeLayout) rootView, actionBar, backButton, goLiveButton,
          goShareButton, avatarImage, titleBgImage, topLayout, topLayout2, topLayout3, productList,
          category1Text, category2Text, category3Text, fansText, luckyBagText, shopNameText);
    }
    // missingId holds the last name set before the break, e.g. "Missing required view with ID:
    // rvProducts" when only the product list is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
