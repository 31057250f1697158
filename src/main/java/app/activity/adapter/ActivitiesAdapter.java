/*
 * Turns a list of items into RecyclerView rows. Items that are ActivityGroupBean are sorted by
 * plate type into four row layouts, each with its own holder, and anything else gets a blank view.
 * Item storage, binding and click wiring come from BaseMultiItemAdapter2. This class only picks
 * the view type and builds the holder for it.
 */
package app.activity.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import app.cps.databinding.BannerActBinding;
import app.cps.databinding.ImgThreeActBinding;
import app.cps.databinding.ImgTwoActBinding;
import app.cps.databinding.PlatformActBinding;
import app.home.ui.holder.BannerActHolder;
import app.home.ui.holder.ImgThreeActHolder;
import app.home.ui.holder.ImgTwoActHolder;
import app.home.ui.holder.PlatformActHolder;
import app.cps.sdk.core.util.Logger;

import com.smart.system.cps.bean.ActivityGroupBean;

public class ActivitiesAdapter extends BaseMultiItemAdapter2 {

    public ActivitiesAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1–4 must stay in step with the switch in onCreateViewHolder; any other value falls
        // through to 0, which gets an empty view there.
        Object item = items.get(position);
        // Plate type is read per item: a group with plateType 3 yields view type 3 and so an
        // ImgThreeActHolder, while a non-group item or a plateType of 7 yields 0.
        if(item instanceof ActivityGroupBean) {
            ActivityGroupBean bean = (ActivityGroupBean) item;
            if(bean.getPlateType() == 1) {
                return 1;
            }else if(bean.getPlateType() == 2) {
                return 2;
            }else if(bean.getPlateType() == 3) {
                return 3;
            }else if(bean.getPlateType() == 4) {
                return 4;
            }
        }
        Logger.log("ActivitiesAdapter", "getItemViewType obj:" + item + ",");
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder2<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.log("ActivitiesAdapter", "onCreateViewHolder viewType:" + viewType);
        // The base class returns null here, so the switch below builds the holder. A non-null
        // result from the superclass would be returned as-is, without the setIsRecyclable call
        // further down.
        BaseViewHolder2 holder =  super.onCreateViewHolder(parent, viewType);
        if(holder != null) return holder;
        switch (viewType) {
            case 1:
                holder = new BannerActHolder(context, BannerActBinding.inflate(inflater, parent, false));
                break;
            case 2:
               holder = new ImgTwoActHolder(context, ImgTwoActBinding.inflate(inflater, parent, false));
               break;
            case 3:
                holder = new ImgThreeActHolder(context, ImgThreeActBinding.inflate(inflater, parent, false));
                break;
            case 4:
                holder = new PlatformActHolder(context, PlatformActBinding.inflate(inflater, parent, false));
                break;
            default:
                // Type 0 gets a plain View with no layout, so unmatched items still take a
                // position in the list but bind no content.
                holder = new BaseViewHolder2<Object>(context, new View(context));
                break;
        }

        if(holder != null) {
            // Each holder is marked non-recyclable, so RecyclerView does not hand it to another
            // item once its view scrolls away.
            holder.setIsRecyclable(false);
        }
        return holder;
    }

}
