/*
 * Base for tables in the shared statistics database. It holds a readable and a writable handle
 * from the single StatisticDbOpenHelper. Subclasses pass in their table name and reuse these
 * methods to count, delete by id, insert and run ordered queries.
 */
package app.statistic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class DatabaseTable {
  protected SQLiteDatabase readableDb;
  protected SQLiteDatabase writableDb;
  protected Context context;
  private String tableName;

  public DatabaseTable(Context ctx, String tableName) {
    this.context = ctx;
    this.tableName = tableName;

    // Both handles come from the helper singleton, so every table shares one database.
    StatisticDbOpenHelper helper = StatisticDbOpenHelper.getInstance(ctx);
    readableDb = helper.getReadableDatabase();
    writableDb = helper.getWritableDatabase();
  }

  /**
   * Returns COUNT(*) for the table, or 0 if the query throws.
   */
  public synchronized int count() {
    int count = 0;
    Cursor cursor = null;
    try {
      context.getContentResolver();
      String[] countCol = new String[] {"COUNT(*)"};
      cursor = readableDb.query(tableName, countCol, null, null, null, null, null);
      cursor.moveToFirst();

      return cursor.getInt(0);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeCursor(cursor);
    }

    return count;
  }

  /**
   * Returns the number of rows deleted, or 0 for a null or empty list or a failed delete. For ids
   * [3, 7] the quoted list is '3','7' after the trailing comma is cut off, giving the clause _id
   * in ( '3','7' ).
   */
  public synchronized int deleteByIds(List<Integer> idList) {
    if(idList != null && !idList.isEmpty()) {
      StringBuilder idsBuilder = new StringBuilder();

      for (int i = 0; i < idList.size(); i++) {
        idsBuilder.append("'");
        idsBuilder.append(idList.get(i));
        idsBuilder.append("'");
        idsBuilder.append(",");
      }

      String ids =  idsBuilder.toString().substring(0, idsBuilder.length() - 1);
      context.getContentResolver();

      int deleted;
      try {
        StringBuffer whereBuffer = new StringBuffer();
        whereBuffer.append("_id in ( ");
        whereBuffer.append(ids);
        whereBuffer.append(" )");
        deleted = writableDb.delete(tableName, whereBuffer.toString(), null);
      } catch (Exception e) {
        e.printStackTrace();
        return 0;
      }
        return deleted;
    } else {
        return 0;
    }

  }

  /**
   * Returns the new row id from SQLiteDatabase.insert, which is -1 when the insert fails.
   */
  public long insertValues(ContentValues values) {
    return writableDb.insert(tableName, null, values);
  }

  /**
   * Selects all columns with no filter; both the order and the limit are raw SQL fragments.
   */
  public Cursor queryOrdered(String orderBy, String limit){
    return readableDb.query(this.tableName, null, null, null, null, null, orderBy, limit);
  }


  protected void closeCursor(Cursor cursor) {
    if (cursor != null) {
      cursor.close();
    }

  }

}
