package app.home.ui.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.cps.bean.ActivityGroupBean;

import app.activity.adapter.BaseViewHolder2;
import app.cps.databinding.ImgThreeActBinding;

/** Activity group shown as three images; a click reports that image's activity. */
public class ImgThreeActHolder extends BaseViewHolder2<ActivityGroupBean> {
    public final ImgThreeActBinding binding;

    public ImgThreeActHolder(Context context, @NonNull ImgThreeActBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(ActivityGroupBean group, int position) {
        super.bind(group, position);
        // The first three activities fill the three images in order. Missing ones leave their
        // image invisible, and any further ones are not shown.
        ActHolders.bindImages(this, getContext(), group, binding.ivThumb1, binding.ivThumb2, binding.ivThumb3);
    }
}
