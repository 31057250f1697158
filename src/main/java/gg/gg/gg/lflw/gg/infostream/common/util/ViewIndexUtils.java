/*
 * Adds a child view at the position given by an expected-index tag, so that views added in any
 * order end up sorted by their expected indices.
 */
package gg.gg.gg.lflw.gg.infostream.common.util;

import android.view.View;
import android.view.ViewGroup;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;

public class ViewIndexUtils {

    public static void addView(ViewGroup parent,View v,ViewGroup.LayoutParams params,Integer expectedIndex){
        if(expectedIndex != null) {

            int finalIndex = -1;
            // The tag is stored on the view so that later insertions can order themselves relative
            // to this one.
            v.setTag(R.id.smart_info_view_tag_expected_index, expectedIndex);
            int len = parent.getChildCount();
            for (int i = 0; i < len; i++) {
                View childView = parent.getChildAt(i);
                Integer eIndex = (Integer) childView.getTag(R.id.smart_info_view_tag_expected_index);
                if (eIndex != null) {
                    // Inserts before the first child whose tag is strictly greater; for example,
                    // children tagged 1 and 3 with expectedIndex 2 give position 1. Equal tags go
                    // after existing views, untagged children are skipped, and -1 appends at the
                    // end.
                    if(eIndex > expectedIndex){
                        finalIndex = i;
                        break;
                    }
                }
            }
            parent.addView(v, finalIndex, params);
        }else{
            // A null expectedIndex adds nothing; it only writes a log line.
            DebugLogUtil.d("ViewIndexUtils", "addView2: finalIndex:-1");
        }
    }
}
