/*
 * Asks Huawei AppGallery's content provider for install-attribution data on the given market name
 * and returns it as a HuaweiReferrerInfo. getReferrerEx needs more than five columns. It reads
 * columns 1 to 5 of the first row and closes the cursor. It then passes the referrerEx column
 * through CommonUtils2.decodeUrl twice and parses the result as JSON to fill the channel, task,
 * account, callback, plan and creative fields. Errors are only logged, and the object created at
 * the start is returned.
 */
package com.smart.system.commonlib.referrer.huawei;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.smart.system.commonlib.CommonUtils2;

import org.json.JSONObject;

public class HuaweiReferrerUtils {
    /**
     * 获取推广归因信息
     * 归因接口：content://com.huawei.appmarket.commondata/item/5
     * @param context
     * @param marketName
     * @return
     */
    public static HuaweiReferrerInfo getReferrerEx(Context context, String marketName){
        Log.d("CommonLib-HuaweiUtils", "getReferrerEx =start= " + marketName);
        HuaweiReferrerInfo huaweiReferrerInfo = new HuaweiReferrerInfo();

        Uri uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5");
        ContentResolver contentResolver = context.getContentResolver();
        String[] selectionArgs = new String[]{marketName};
        Cursor cursor = null;

        try {
            cursor = contentResolver.query(uri,  null, null, selectionArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                // Guards the read of index 5. A provider with five or fewer columns counts as an
                // AppGallery without attribution support and leaves the result empty. Column 0 is
                // never read.
                if (cursor.getColumnCount() > 5) {
                    // 商店相关属性
                    String reffererEx = cursor.getString(5);
                    huaweiReferrerInfo.setReferrerEx(reffererEx);

                    String enterAppGalleryTime = cursor.getString(1);
                    huaweiReferrerInfo.setEnterAppGalleryTime(enterAppGalleryTime);

                    String installedTime = cursor.getString(2);
                    huaweiReferrerInfo.setInstalledTime(installedTime);

                    String downloadTime = cursor.getString(3);
                    huaweiReferrerInfo.setDownloadTime(downloadTime);

                    String trackId = cursor.getString(4);
                    // Column 4 is stored as taskId only for now: a successful JSON parse below
                    // overwrites it, with "" when the key is absent.
                    huaweiReferrerInfo.setTaskId(trackId);
                } else {
                    Log.d("CommonLib-HuaweiUtils", "AppGallery not support");
                }
            }
        }catch (Exception e){
            Log.d("CommonLib-HuaweiUtils", "query referrer failed.", e);
        } finally {
            CommonUtils2.closeQuietly(cursor);
        }

        // Only this local copy is decoded; the stored referrerEx keeps the value exactly as read
        // from the cursor.
        String referrerEx = CommonUtils2.decodeUrl(CommonUtils2.decodeUrl(huaweiReferrerInfo.getReferrerEx()));
        if (!TextUtils.isEmpty(referrerEx)) {
            try {
                JSONObject jsonObject = new JSONObject(referrerEx);

                // optString yields "" for missing keys, so after a successful parse every field
                // set here is non-null.
                huaweiReferrerInfo.setChannelId(jsonObject.optString("channelId"));

                // 渠道号
                huaweiReferrerInfo.setChannel(jsonObject.optString("channel"));

                // 任务ID
                huaweiReferrerInfo.setTaskId(jsonObject.optString("taskId"));

                // 账号ID
                huaweiReferrerInfo.setCorpId(jsonObject.optString("corpId"));

                // 回传参数
                huaweiReferrerInfo.setCallback(jsonObject.optString("callback"));

                // 计划ID
                huaweiReferrerInfo.setCampaignId(jsonObject.optString("campaignId"));

                // 创意ID
                huaweiReferrerInfo.setContentId(jsonObject.optString("contentId"));

            } catch (Exception e) {
                // The constructor is the only call that can throw here, so on failure none of the
                // JSON fields are set while the cursor fields remain.
                Log.d("CommonLib-HuaweiUtils", "parse json failed.", e);
            }
        }

        Log.d("CommonLib-HuaweiUtils", "getReferrerEx =end= " + huaweiReferrerInfo);
        return huaweiReferrerInfo;
    }
}
