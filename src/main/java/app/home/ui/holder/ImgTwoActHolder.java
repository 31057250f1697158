package app.home.ui.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.cps.bean.ActivityGroupBean;

import app.activity.adapter.BaseViewHolder2;
import app.cps.databinding.ImgTwoActBinding;

/** Activity group shown as two images side by side; a click reports that image's activity. */
public class ImgTwoActHolder extends BaseViewHolder2<ActivityGroupBean> {
    public final ImgTwoActBinding binding;

    public ImgTwoActHolder(Context context, @NonNull ImgTwoActBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(ActivityGroupBean group, int position) {
        super.bind(group, position);
        // The first two activities fill the two images in order. A missing one leaves its image
        // invisible, and any further ones are not shown.
        ActHolders.bindImages(this, getContext(), group, binding.ivThumb1, binding.ivThumb2);
    }
}
