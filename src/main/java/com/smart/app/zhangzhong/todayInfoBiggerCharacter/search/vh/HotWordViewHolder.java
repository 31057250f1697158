/*
 * Binds one HotInfo into a ranked row showing a 1-based rank and the title, tinting the first
 * three positions from rankColors and giving every later row fixed default colors.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.search.vh;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.search.HotInfo;
import com.smart.system.webview.R;

import java.util.HashMap;

public class HotWordViewHolder extends BaseViewHolder<HotInfo> {

    /**
     * Indexed by position 0 to 2; both the rank and the title take the same entry.
     */
    private static final int[] rankColors = {0xFFFF0000, 0xFFFF7700, 0xFFFFBB00};

    /**
     * Maps three label keys to one-character texts.
     */
    private static HashMap<String, String> labelMap = new HashMap<>();

    static {
        labelMap.put("new", "新");
        labelMap.put("hot", "热");
        labelMap.put("explode", "爆");
    }

    private TextView rankView;
    private TextView titleView;

    public HotWordViewHolder(@NonNull View itemView) {
        super(itemView);

        rankView = itemView.findViewById(R.id.tvRank);
        titleView = itemView.findViewById(R.id.tvTitle);
    }

    @Override
    public void onBindViewHolder(HotInfo hotInfo, int position) {
        super.onBindViewHolder(hotInfo, position);
        // Position 0 shows as rank 1.
        rankView.setText(String.valueOf(position + 1));
        titleView.setText(hotInfo.getTitle());
        //设置前三名的字体颜色
        if(position == 0){
            rankView.setTextColor(rankColors[0]);
            titleView.setTextColor(rankColors[0]);
        }else if(position == 1){
            rankView.setTextColor(rankColors[1]);
            titleView.setTextColor(rankColors[1]);
        }else if(position == 2){
            rankView.setTextColor(rankColors[2]);
            titleView.setTextColor(rankColors[2]);
        }else{
            rankView.setTextColor(0xFF656565);
            titleView.setTextColor(0xFF000000);
        }

    }
}
