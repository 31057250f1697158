/*
 * Renders one live-room card: the author avatar and name, a lucky-bag label, up to three category
 * chips and three product slots. The constructor styles the views once and gathers each group of
 * three views into a list, so index i of every list points into the same product slot. bind reads
 * a LiveRoomBean and walks these lists by index, filling, hiding or blanking each slot by what the
 * bean holds. Card clicks go to the onClick this class inherits, since it does not override it.
 */
package app.cps.holder;

import app.activity.adapter.BaseViewHolder2;
import app.cps.databinding.LiveItemBinding;
import app.cps.sdk.core.util.ListUtil;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.infostream.common.ViewUtils;
import com.smart.system.cps.R;
import com.smart.system.cps.bean.LiveRoomBean;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.ui.UiUtil;
import com.smart.system.cps.ui.widget.YuanTextView;

import java.util.List;
import java.util.Locale;

public class LiveRoomViewHolder extends BaseViewHolder2<LiveRoomBean> {

    public LiveItemBinding binding;

    public LiveRoomViewHolder(Context context, @NonNull LiveItemBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(this);

        ViewUtils.setGradientDrawable(binding.goLiveButton, Integer.MAX_VALUE, Color.parseColor("#FC2B64"), Color.WHITE, -1);
        // The chips keep slot order 1 to 3; bind relies on this order when it hides chips past the
        // allowed count.
        categoryTexts = ListUtil.asList(binding.category1Text, binding.category2Text, binding.category3Text);
        for (TextView view : categoryTexts) {
            ViewUtils.setGradientDrawable(view, 3, UiUtil.getColor(R.color.smart_cps_bg_color), Color.WHITE, -1);
        }
        thumbImages = ListUtil.asList(binding.thumbImage, binding.thumb2Image, binding.thumb3Image);
        backPriceTexts = ListUtil.asList(binding.backPrice1Text, binding.backPrice2Text, binding.backPrice3Text);
        List<View> backPriceLabels = ListUtil.asList(binding.backPrice1Label, binding.backPrice2Label, binding.backPrice3Label);

        // The corner values are built from 2 dp, with one pair doubled: at a density of 3,
        // diamondSize is 6 px and the array is {6,6,0,0,12,12,6,6}.
        int diamondSize = ViewUtils.dp2px(context, 2);
        for (View priceLabel : backPriceLabels) {
            ViewUtils.setGradientDrawable(priceLabel, new float[]{diamondSize, diamondSize, 0, 0, diamondSize * 2, diamondSize * 2, diamondSize, diamondSize}, 0xffef3737, Color.WHITE, -1);
        }
        backPriceContainers = ListUtil.asList(binding.backPrice1Container, binding.backPrice2Container, binding.backPrice3Container);

        for (View view : backPriceContainers) {
            ViewUtils.setGradientDrawable(view, 2, 0xfffbefef, Color.WHITE, -1);
        }
        couponPriceTexts = ListUtil.asList(binding.couponPriceText, binding.couponPrice2Text, binding.couponPrice3Text);
        productLayouts = ListUtil.asList(binding.itemLayout, binding.item2Layout, binding.item3Layout);
    }

    /**
     * Each list is filled in the constructor with three views in slot order; the product loop in
     * bind calls get with 0 to 2 on five of them, so a shorter list would throw.
     */
    public final List<TextView> categoryTexts;
    public final List<ImageView> thumbImages;
    public final List<TextView> backPriceTexts;
    public final List<View> backPriceContainers;
    public final List<YuanTextView> couponPriceTexts;
    public final List<LinearLayout> productLayouts;

    @Override
    public void bind(LiveRoomBean bean, int position) {
        super.bind(bean, position);
        // Glide shows the default avatar while loading, after a failed load and when the author
        // picture is null.
        Glide.with(getContext())
                .load(bean.getAuthorPic())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.smart_cps_default_touxiang)
                        .error(R.drawable.smart_cps_default_touxiang)
                        .fallback(R.drawable.smart_cps_default_touxiang))
                .into(binding.avatarImage);
        binding.shopNameText.setText(bean.authorName);

        boolean hasLotteryInfos = !ListUtil.isEmpty(bean.getLotteryInfos());
        if (hasLotteryInfos) {
            binding.luckyBagText.setVisibility(View.VISIBLE);
        } else {
            binding.luckyBagText.setVisibility(View.GONE);
        }
        // When the bean has lottery info, only the first two chips take a category and the third
        // is hidden; without it, all three can be filled.
        int maxCategoryCount = hasLotteryInfos ? 2 : 3;

        // Looping to the larger of the category count and the chip count visits every chip even
        // with fewer categories. Example: lottery info with five categories gives loopTimes 5, so
        // chips 0 and 1 are filled, chip 2 is hidden, and indexes 3 and 4 are skipped because
        // getOrNull returns a null view.
        final int loopTimes = Math.max(ListUtil.size(bean.getProductCategory()), categoryTexts.size());
        for (int index = 0; index < loopTimes; index++) {
            final TextView textView = ListUtil.getOrNull(categoryTexts, index);
            if (index < maxCategoryCount) {
                ListUtil.setTextSafely(textView, ListUtil.getOrNull(bean.getProductCategory(), index));
            } else {
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
            }
        }
        // Three slots are handled no matter how many products the bean lists; any further products
        // are not shown.
        for (int index = 0; index < 3; index++) {
            ProductBean product = ListUtil.getOrNull(bean.getProductInfos(), index);
            final LinearLayout productLayout = this.productLayouts.get(index);
            final View priceContainer = this.backPriceContainers.get(index);
            final TextView priceText = this.backPriceTexts.get(index);
            final YuanTextView couponPriceText = this.couponPriceTexts.get(index);
            final ImageView thumbImage = this.thumbImages.get(index);

            if (product != null) {
                productLayout.setVisibility(View.VISIBLE);

                // The rebate block shows only for a positive back fee; zero or a negative fee
                // hides it with GONE, so it takes no space.
                if (product.getBackFee() > 0) {
                    priceContainer.setVisibility(View.VISIBLE);
                    priceText.setText(String.format(Locale.getDefault(), "%s元", UiUtil.toYuanFormat(product.getBackFee())));
                } else {
                    priceContainer.setVisibility(View.GONE);
                }

                couponPriceText.setText(UiUtil.toYuanFormat(UiUtil.getRealPrice(product)));
                Glide.with(getContext())
                        .load(product.getCover())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.smart_cps_default_cover_logo)
                                .error(R.drawable.smart_cps_default_cover_logo)
                                .fallback(R.drawable.smart_cps_default_cover_logo))
                        .into(thumbImage);
            } else {
                // INVISIBLE keeps the empty slot's space, so the filled slots stay where they are
                // when a room has fewer than three products.
                productLayout.setVisibility(View.INVISIBLE);
            }

        }

    }
}
