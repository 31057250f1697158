/*
 * Reads the OAID synchronously through a content provider query and passes it to the callback
 * before returning, with no service binding.
 */
package com.smart.system.commonlib.idsdk.client;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.idsdk.AbsIdentifierClient;
import com.smart.system.commonlib.idsdk.IdError;
import com.smart.system.commonlib.idsdk.IdentifierResult;
import com.smart.system.commonlib.idsdk.IdCallback;
import com.smart.system.commonlib.util.LogUtils;

public class VivoImpl extends AbsIdentifierClient {
    public VivoImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void getIdentifier(IdCallback callback) {
        if (context == null || callback == null) {
            return;
        }

        final IdentifierResult result = new IdentifierResult("vivo");

        // Declared outside the try so the finally block can close it on every path, including
        // after an exception.
        Cursor cursor = null;

        try {
            Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // The first row's "value" column holds the id; a read that fails here throws and
                // is reported by the catch as error 21600002.
                cursor.moveToFirst();
                String id = cursor.getString(cursor.getColumnIndex("value"));
                result.setId(id);
            } else {
                // A null cursor is reported with code -1, which keeps it apart from the 21600002
                // used for exceptions.
                IdError error = new IdError(-1, "cursor is null");
                result.setError(error);
            }
        } catch (Exception e) {
            IdError error = new IdError(21600002, "getIdentifier exception");
            result.setError(error);
            if (LogUtils.isDebug) {
                LogUtils.logException(tag, "getIdentifier exception", e);
            }
        } finally {
            CommonUtils2.closeQuietly(cursor);
        }
        callback.onResult(result);
    }
}
