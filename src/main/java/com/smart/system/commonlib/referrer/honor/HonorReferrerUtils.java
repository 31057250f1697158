/*
 * Asks the Honor app market's content provider for install-attribution data on the given market
 * name and returns it as a HonorReferrerInfo. getReferrerEx first reads five columns of the first
 * row by position. It closes the cursor, then parses the referrerEx column as JSON to fill more
 * fields. Query and parse errors are only logged, so the caller gets back the object created at
 * the start, filled as far as the steps got.
 */
package com.smart.system.commonlib.referrer.honor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.smart.system.commonlib.CommonUtils2;

import org.json.JSONObject;

public class HonorReferrerUtils {

    /**
     * 获取推广归因信息
     * 应用市场URI：content://com.hihonor.appmarket.commondata/item/wisepackage
     * @param context
     * @param marketName
     * @return
     */
    public static HonorReferrerInfo getReferrerEx(Context context, String marketName){
        Log.d("CommonLib", "getReferrerEx =start= " + marketName);
        HonorReferrerInfo honorReferrerInfo = new HonorReferrerInfo();

        Uri uri = Uri.parse("content://com.hihonor.appmarket.commondata/item/wisepackage");
        ContentResolver contentResolver = context.getContentResolver();
        // The market name goes only in the selection arguments, and selection is null, so how it
        // is matched is up to the provider.
        String[] selectionArgs = new String[]{marketName};
        Cursor cursor = null;

        try {
            cursor = contentResolver.query(uri,  null, null, selectionArgs, null);
            if (cursor != null) {
                // The result of moveToFirst is ignored. On an empty cursor the positional reads
                // below fail and land in the catch block, which leaves every field unset.
                cursor.moveToFirst();
                // 先读取全部列，再写入结果
                long timestamp = cursor.getLong(0);
                String reffererEx = cursor.getString(1);
                String itgSctChannel = cursor.getString(2);
                String trackId = cursor.getString(3);
                String adCampaignId = cursor.getString(4);

                // Columns are read by fixed position: 0 is the timestamp, 1 the JSON referrer, 2
                // goes to channel, 3 to taskId and 4 to contentId.
                honorReferrerInfo.setTimestamp(timestamp);
                // 商店相关属性
                honorReferrerInfo.setReferrerEx(reffererEx);
                honorReferrerInfo.setChannel(itgSctChannel);
                honorReferrerInfo.setTaskId(trackId);
                honorReferrerInfo.setContentId(adCampaignId);
            }
        }catch (Exception e){
            Log.d("CommonLib", "query referrer failed.", e);
        } finally {
            // Runs whether the query succeeded or threw, and before any JSON work.
            CommonUtils2.closeQuietly(cursor);
        }

        String referrerEx = honorReferrerInfo.getReferrerEx();
        // A null or empty referrer skips parsing, so only the column fields are set.
        if (!TextUtils.isEmpty(referrerEx)) {
            try {
                JSONObject jsonObject = new JSONObject(referrerEx);

                // optString returns "" for a missing key, so after a successful parse these fields
                // are never null.
                honorReferrerInfo.setItgSctChannel(jsonObject.optString("itgSctChannel"));

                honorReferrerInfo.setTrackId(jsonObject.optString("trackId"));

                honorReferrerInfo.setAdGroupId(jsonObject.optString("adGroupId"));

                honorReferrerInfo.setAdCampaignId(jsonObject.optString("adCampaignId"));

                honorReferrerInfo.setRtaId(jsonObject.optString("rtaId"));

                // 回传参数
                honorReferrerInfo.setCallback(jsonObject.optString("callback"));

            } catch (Exception e) {
                // Malformed JSON fails in the constructor before any setter runs, so either all
                // JSON fields are set or none, and the column fields stay as read.
                Log.d("CommonLib", "parse json failed.", e);
            }
        }

        Log.d("CommonLib", "getReferrerEx =end= " + honorReferrerInfo);
        return honorReferrerInfo;
    }

}
