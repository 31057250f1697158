/*
 * Stores and reads statistic events in the common_statistic table through the DatabaseTable base.
 * There is one shared instance per process, and its methods are synchronized on that instance.
 * Events come back oldest first, up to a given limit. If an insert throws, the table is trimmed to
 * its newest 10000 rows.
 */
package app.statistic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import event.StatisticEvent;
import event.StoredEvent;
import log.AdLog;

public final class CommonStatisticTable extends DatabaseTable {
  /**
   * Created on the first getInstance() call; later calls return it and ignore their context
   * argument.
   */
  private static CommonStatisticTable instance;
  private Context context2;

  private CommonStatisticTable(Context context) {
    super(context, "common_statistic");
    this.context2 = context;
  }

  public synchronized static CommonStatisticTable getInstance(Context context) {
    if (instance == null) {
      instance = new CommonStatisticTable(context);
    }

    return instance;
  }

  /**
   * Rows come back in ascending _id order, so the oldest are returned first, and the limit is
   * passed to the query as a string. Any exception is printed, and whatever rows were read before
   * it are returned. The cursor is closed in every case.
   */
  public synchronized List<StoredEvent> queryEvents(int limit) {
    Cursor cursor = null;
    List<StoredEvent> statisticEventList = new ArrayList<>();

    try {
      context2.getContentResolver();
      String orderBy = "_id" + " ASC ";
      StringBuilder limitBuilder = new StringBuilder();
      limitBuilder.append(limit);
      String limitStr = limitBuilder.toString();
      cursor = queryOrdered(orderBy, limitStr);
      // A null or empty cursor yields an empty list, never null.
      if (cursor != null && cursor.getCount() > 0) {
        int _idIndex = 0;
        _idIndex = cursor.getColumnIndex("_id");
        int eventIdIndex = cursor.getColumnIndex("event_id");
        int timeIndex = cursor.getColumnIndex("time");
        int valueIndex = cursor.getColumnIndex("value");
        int attrIndex = cursor.getColumnIndex("attr");
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
          int id = cursor.getInt(_idIndex);
          int eventId = cursor.getInt(eventIdIndex);
          String time = cursor.getString(timeIndex);
          String value = cursor.getString(valueIndex);
          String attr = cursor.getString(attrIndex);
          statisticEventList.add(new StatisticEvent(id, eventId, time, value, attr));
          cursor.moveToNext();
        }
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    } finally {
      closeCursor(cursor);
    }

    return statisticEventList;
  }

  /**
   * Returns the new row id, or -1 when the insert throws.
   */
  public synchronized long insertEvent(StatisticEvent event) {
    long result = -1L;

    try {
      ContentValues values = buildContentValues(event);
      result = insertValues(values);
    } catch (Exception e) {
      e.printStackTrace();
      // Trimming happens only after a thrown insert, and the failed event is not retried.
      deleteOutOfRange();
    }
    return result;
  }

  /**
   * Keeps the 10000 highest _id values and deletes the rest. With ids 1 to 10005 present, the
   * subquery selects 6 to 10005, so ids 1 to 5 are removed. Failures are logged and not rethrown.
   */
  public synchronized void deleteOutOfRange() {
    StringBuffer sqlString = new StringBuffer();
    sqlString.append("_id");
    sqlString.append(" not in (select ");
    sqlString.append("_id");
    sqlString.append(" from ");
    sqlString.append("common_statistic");
    sqlString.append(" order by ");
    sqlString.append("_id");
    sqlString.append(" desc limit ");
    sqlString.append(10000);
    sqlString.append(")");

    StringBuffer logBuff = new StringBuffer();
    logBuff.append("deleteOutOfRange sql : ");
    logBuff.append(sqlString);
    AdLog.debug("CommonStatisticDB", logBuff.toString());
    String whereClause = sqlString.toString();
    context2.getContentResolver();

    try {
      writableDb.delete("common_statistic", whereClause, null);
    } catch (Exception e) {
      AdLog.error("CommonStatisticDB", "deleteOutOfRange exception", e);
      e.printStackTrace();
    }

  }

  /**
   * _id is left out so SQLite assigns it on insert.
   */
  private ContentValues buildContentValues(StatisticEvent eventObj) {
    ContentValues values = new ContentValues();
    values.put("event_id", Integer.valueOf(eventObj.getEventId()));
    values.put("time", eventObj.getTime());
    values.put("value", eventObj.getValue());
    values.put("attr", eventObj.getAttr());
    return values;
  }
}
