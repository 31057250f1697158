package com.smart.system.analysis.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.smart.system.analysis.EventBean;
import com.smart.system.analysis.MapConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * DAO of {@link EventBean}, table "EVENTS": _id (autoincrement key), EVENT_ID, TIMESTAMP, DATA
 * (the data map as JSON through MapConverter).
 */
public class EventBeanDao extends AbstractDao<EventBean, Long> {

    public static final String TABLENAME = "EVENTS";

    /** Properties of entity EventBean; their column names. */
    public static class Properties {
        /**
         * Ordinals 0..3 must match the column order in createTable and the offsets in readEntity;
         * bind index = ordinal + 1.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property EventId = new Property(1, String.class, "eventId", false, "EVENT_ID");
        public static final Property Timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
        public static final Property Data = new Property(3, String.class, "data", false, "DATA");
    }

    private final MapConverter dataConverter = new MapConverter();

    public EventBeanDao(DaoConfig config) {
        super(config);
    }

    public EventBeanDao(DaoConfig config, EventDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is; with false, SQLite raises an
        // error if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIMESTAMP is NOT NULL to match the primitive long, which is always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"EVENTS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"EVENT_ID\" TEXT," +
                "\"TIMESTAMP\" INTEGER NOT NULL ," +
                "\"DATA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventBean entity) {
        // Unbound parameters are NULL in SQLite, so clearing keeps a null field from reusing the
        // previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, and AUTOINCREMENT then assigns one.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(2, eventId);
        }
        stmt.bindLong(3, entity.getTimestamp());
        Map<String, String> data = entity.getData();
        if (data != null) {
            // An empty map is still written as its JSON text; only a null map leaves DATA as NULL.
            stmt.bindString(4, dataConverter.convertToDatabaseValue(data));
        }
    }

    /**
     * This is the same binding for the framework statement type; keep the two methods in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EventBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(2, eventId);
        }
        stmt.bindLong(3, entity.getTimestamp());
        Map<String, String> data = entity.getData();
        if (data != null) {
            stmt.bindString(4, dataConverter.convertToDatabaseValue(data));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null key instead of 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public EventBean readEntity(Cursor cursor, int offset) {
        return new EventBean(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    public void readEntity(Cursor cursor, EventBean entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // TIMESTAMP is read without a null check, which relies on the NOT NULL column.
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    protected final Long updateKeyAfterInsert(EventBean entity, long rowId) {
        // The row id from the insert becomes the entity's id, and the entity is changed in place.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EventBean entity) {
        // A null entity gives a null key; hasKey below requires a non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(EventBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update stored rows through this DAO.
        return true;
    }
}
