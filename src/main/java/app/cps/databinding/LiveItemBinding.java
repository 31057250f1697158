/*
 * Gives typed access to the views of the smart_cps_live_item layout. Its CardView root holds an
 * avatar, shop name, lucky-bag text and go-live button, plus three parallel sets of product views
 * numbered 1 to 3. inflate builds the tree under an optional parent and passes it to bind. bind
 * looks up the 25 required ids in a fixed order and throws naming the first one that is missing.
 * Otherwise it passes all of them, with the root, to the constructor, which stores each in a final
 * field.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.MyImageView;
import com.smart.system.cps.ui.widget.YuanTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The first product set mixes unsuffixed and suffixed names: it is thumbImage, itemLayout and
 * couponPriceText together with backPrice1Container, backPrice1Label, backPrice1Text and
 * category1Text, while sets two and three carry 2 or 3 on every name.
 */
public final class LiveItemBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final LinearLayout backPrice1Container;

  @NonNull
  public final LinearLayout backPrice2Container;

  @NonNull
  public final LinearLayout backPrice3Container;

  @NonNull
  public final TextView backPrice1Label;

  @NonNull
  public final TextView backPrice2Label;

  @NonNull
  public final TextView backPrice3Label;

  @NonNull
  public final TextView goLiveButton;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final MyImageView thumbImage;

  @NonNull
  public final MyImageView thumb2Image;

  @NonNull
  public final MyImageView thumb3Image;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LinearLayout item2Layout;

  @NonNull
  public final LinearLayout item3Layout;

  @NonNull
  public final TextView backPrice1Text;

  @NonNull
  public final TextView backPrice2Text;

  @NonNull
  public final TextView backPrice3Text;

  @NonNull
  public final TextView category1Text;

  @NonNull
  public final TextView category2Text;

  @NonNull
  public final TextView category3Text;

  @NonNull
  public final YuanTextView couponPriceText;

  @NonNull
  public final YuanTextView couponPrice2Text;

  @NonNull
  public final YuanTextView couponPrice3Text;

  @NonNull
  public final TextView luckyBagText;

  @NonNull
  public final TextView shopNameText;

  public LiveItemBinding(@NonNull CardView root, @NonNull LinearLayout backPrice1Container,
      @NonNull LinearLayout backPrice2Container, @NonNull LinearLayout backPrice3Container,
      @NonNull TextView backPrice1Label, @NonNull TextView backPrice2Label,
      @NonNull TextView backPrice3Label, @NonNull TextView goLiveButton,
      @NonNull CircleImageView avatarImage, @NonNull MyImageView thumbImage,
      @NonNull MyImageView thumb2Image, @NonNull MyImageView thumb3Image,
      @NonNull LinearLayout itemLayout, @NonNull LinearLayout item2Layout,
      @NonNull LinearLayout item3Layout, @NonNull TextView backPrice1Text,
      @NonNull TextView backPrice2Text, @NonNull TextView backPrice3Text,
      @NonNull TextView category1Text, @NonNull TextView category2Text,
      @NonNull TextView category3Text, @NonNull YuanTextView couponPriceText,
      @NonNull YuanTextView couponPrice2Text, @NonNull YuanTextView couponPrice3Text,
      @NonNull TextView luckyBagText, @NonNull TextView shopNameText) {
    this.root = root;
    this.backPrice1Container = backPrice1Container;
    this.backPrice2Container = backPrice2Container;
    this.backPrice3Container = backPrice3Container;
    this.backPrice1Label = backPrice1Label;
    this.backPrice2Label = backPrice2Label;
    this.backPrice3Label = backPrice3Label;
    this.goLiveButton = goLiveButton;
    this.avatarImage = avatarImage;
    this.thumbImage = thumbImage;
    this.thumb2Image = thumb2Image;
    this.thumb3Image = thumb3Image;
    this.itemLayout = itemLayout;
    this.item2Layout = item2Layout;
    this.item3Layout = item3Layout;
    this.backPrice1Text = backPrice1Text;
    this.backPrice2Text = backPrice2Text;
    this.backPrice3Text = backPrice3Text;
    this.category1Text = category1Text;
    this.category2Text = category2Text;
    this.category3Text = category3Text;
    this.couponPriceText = couponPriceText;
    this.couponPrice2Text = couponPrice2Text;
    this.couponPrice3Text = couponPrice3Text;
    this.luckyBagText = luckyBagText;
    this.shopNameText = shopNameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: a non-null parent still supplies the root's layout parameters
    // through LayoutInflater, and addView attaches it when asked. With attachToParent true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.smart_cps_live_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so a matching id anywhere in the card
   * counts. Ids are checked in declaration order and the first miss ends the search: if
   * tvCouponPrice2 is absent, 21 lookups have passed, the message names tvCouponPrice2, and
   * tvCouponPrice3, tvLuckyBag and tvShopName are never checked.
   */
  @NonNull
  public static LiveItemBinding bind(@NonNull View rootView) {
    // The name of each id is recorded before its lookup so a missing view can be reported.
    String missingId;
    // A failed check breaks out of this labelled block to the throw after it; a complete lookup
    // returns from inside, so the throw runs only on a miss.
    missingId: {
      missingId = "backPriceCntr1";
      LinearLayout backPrice1Container = rootView.findViewById(R.id.backPriceCntr1);
      if (backPrice1Container == null) {
        break missingId;
      }

      missingId = "backPriceCntr2";
      LinearLayout backPrice2Container = rootView.findViewById(R.id.backPriceCntr2);
      if (backPrice2Container == null) {
        break missingId;
      }

      missingId = "backPriceCntr3";
      LinearLayout backPrice3Container = rootView.findViewById(R.id.backPriceCntr3);
      if (backPrice3Container == null) {
        break missingId;
      }

      missingId = "backPriceLabel1";
      TextView backPrice1Label = rootView.findViewById(R.id.backPriceLabel1);
      if (backPrice1Label == null) {
        break missingId;
      }

      missingId = "backPriceLabel2";
      TextView backPrice2Label = rootView.findViewById(R.id.backPriceLabel2);
      if (backPrice2Label == null) {
        break missingId;
      }

      missingId = "backPriceLabel3";
      TextView backPrice3Label = rootView.findViewById(R.id.backPriceLabel3);
      if (backPrice3Label == null) {
        break missingId;
      }

      missingId = "btnGoLive";
      // btnGoLive is read as a TextView in this layout, while LiveActivityBinding reads the same
      // id as a LinearLayout; each assignment checks the type, and a mismatch throws
      // ClassCastException rather than the missing-view message.
      TextView goLiveButton = rootView.findViewById(R.id.btnGoLive);
      if (goLiveButton == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      CircleImageView avatarImage = rootView.findViewById(R.id.ivAvatar);
      if (avatarImage == null) {
        break missingId;
      }

      missingId = "ivThumb";
      // The thumbnails and coupon prices use types from the app's widget package; a view of
      // another class under these ids fails the same assignment type check.
      MyImageView thumbImage = rootView.findViewById(R.id.ivThumb);
      if (thumbImage == null) {
        break missingId;
      }

      missingId = "ivThumb2";
      MyImageView thumb2Image = rootView.findViewById(R.id.ivThumb2);
      if (thumb2Image == null) {
        break missingId;
      }

      missingId = "ivThumb3";
      MyImageView thumb3Image = rootView.findViewById(R.id.ivThumb3);
      if (thumb3Image == null) {
        break missingId;
      }

      missingId = "llItem";
      LinearLayout itemLayout = rootView.findViewById(R.id.llItem);
      if (itemLayout == null) {
        break missingId;
      }

      missingId = "llItem2";
      LinearLayout item2Layout = rootView.findViewById(R.id.llItem2);
      if (item2Layout == null) {
        break missingId;
      }

      missingId = "llItem3";
      LinearLayout item3Layout = rootView.findViewById(R.id.llItem3);
      if (item3Layout == null) {
        break missingId;
      }

      missingId = "tvBackPrice1";
      TextView backPrice1Text = rootView.findViewById(R.id.tvBackPrice1);
      if (backPrice1Text == null) {
        break missingId;
      }

      missingId = "tvBackPrice2";
      TextView backPrice2Text = rootView.findViewById(R.id.tvBackPrice2);
      if (backPrice2Text == null) {
        break missingId;
      }

      missingId = "tvBackPrice3";
      TextView backPrice3Text = rootView.findViewById(R.id.tvBackPrice3);
      if (backPrice3Text == null) {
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

      missingId = "tvCouponPrice";
      YuanTextView couponPriceText = rootView.findViewById(R.id.tvCouponPrice);
      if (couponPriceText == null) {
        break missingId;
      }

      missingId = "tvCouponPrice2";
      YuanTextView couponPrice2Text = rootView.findViewById(R.id.tvCouponPrice2);
      if (couponPrice2Text == null) {
        break missingId;
      }

      missingId = "tvCouponPrice3";
      YuanTextView couponPrice3Text = rootView.findViewById(R.id.tvCouponPrice3);
      if (couponPrice3Text == null) {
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

      // The root is cast last, after all 25 child lookups succeed, so a root that is not a
      // CardView surfaces as ClassCastException only once every child is present.
      return new LiveItemBinding((CardView) rootView, backPrice1Container, backPrice2Container,
          backPrice3Container, backPrice1Label, backPrice2Label, backPrice3Label, goLiveButton,
          avatarImage, thumbImage, thumb2Image, thumb3Image, itemLayout, item2Layout, item3Layout,
          backPrice1Text, backPrice2Text, backPrice3Text, category1Text, category2Text,
          category3Text, couponPriceText, couponPrice2Text, couponPrice3Text, luckyBagText,
          shopNameText);
    }
    // missingId holds the name assigned just before the failing lookup, e.g. "Missing required
    // view with ID: llItem3".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
