package com.smart.system.infostream.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Provider of the feed's history and favourites tables (DbSettings.History, DbSettings.Favorites)
 * in smart_info.db. URIs: content://AUTHORITY/&lt;table&gt; for the table and
 * content://AUTHORITY/&lt;table&gt;/&lt;_id&gt; for one row. Selections and their arguments are
 * passed to SQLite as given. The host manifest declares it with {@link #AUTHORITY}.
 */
public class PrireRaContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.smart.system.infostream.provider";

    private PrireRaSQLiteOpenHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new PrireRaSQLiteOpenHelper(getContext());
        return true;
    }

    /** Table name and row id (or null) of a URI; throws for an unknown table. */
    private static final class Target {
        final String table;
        final String id;

        Target(Uri uri) {
            List<String> segments = uri.getPathSegments();
            if (segments.isEmpty()) {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
            String name = segments.get(0);
            if (DbSettings.History.TABLE_NAME.equals(name)) {
                table = DbSettings.History.TABLE_NAME;
            } else if (DbSettings.Favorites.TABLE_NAME.equals(name)) {
                table = DbSettings.Favorites.TABLE_NAME;
            } else {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
            // Segments after the second are ignored; for example /History/5/x addresses row 5.
            id = segments.size() > 1 ? segments.get(1) : null;
        }

        String where(String selection) {
            if (id == null) {
                return selection;
            }
            // parseLong keeps the inlined id numeric; a non-numeric segment throws
            // NumberFormatException. The caller's selection is wrapped in brackets so an OR inside
            // it cannot reach rows outside the id.
            String byId = "_id=" + Long.parseLong(id);
            return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Target t = new Target(uri);
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        // The selection args bind only to the ? marks in the caller's selection, since the id is
        // written into the clause.
        Cursor cursor = db.query(t.table, projection, t.where(selection), selectionArgs, null, null, sortOrder);
        if (getContext() != null) {
            // This lets the cursor's observers re-query when notifyChange is sent for this URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        Target t = new Target(uri);
        // For example /History/5 gives vnd.android.cursor.item/History and /History gives
        // vnd.android.cursor.dir/History.
        return (t.id == null ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/") + t.table;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        Target t = new Target(uri);
        // SQLiteDatabase.insert returns -1 on failure. That is reported as a null URI with no
        // notification.
        long rowId = mOpenHelper.getWritableDatabase().insert(t.table, null, values);
        if (rowId < 0) {
            return null;
        }
        // The new id is appended to the URI as given, so an insert on /History/5 returns
        // /History/5/<newId>.
        Uri result = ContentUris.withAppendedId(uri, rowId);
        notifyChange(uri);
        return result;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        Target t = new Target(uri);
        int count = mOpenHelper.getWritableDatabase().delete(t.table, t.where(selection), selectionArgs);
        // Observers are notified only when rows changed, so a no-op delete causes no re-query.
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        Target t = new Target(uri);
        int count = mOpenHelper.getWritableDatabase().update(t.table, values, t.where(selection), selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    private void notifyChange(Uri uri) {
        if (getContext() != null) {
            // A null observer means no registered observer is left out of the notification.
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }
}
