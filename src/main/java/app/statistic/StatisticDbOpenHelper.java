/*
 * Opens the statistics database as a process-wide singleton and creates its one table from
 * StatisticSchema on first use. Upgrades and downgrades only log, so the schema stays as it was
 * created.
 */
package app.statistic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import log.AdLog;

public class StatisticDbOpenHelper extends SQLiteOpenHelper {
  private static StatisticDbOpenHelper instance;
  private static final String DATABASE_NAME = "SmartAdStatisticDB.db";
  private static final int DATABASE_VERSION = 1;

  public StatisticDbOpenHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  /**
   * The first context passed is kept; later calls get the same helper.
   */
  public static synchronized StatisticDbOpenHelper getInstance(Context context) {
    if (instance == null) {
      instance = new StatisticDbOpenHelper(context);
    }

    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(StatisticSchema.createTableSql);
  }

  /**
   * Overriding this replaces SQLiteOpenHelper's default, which throws on a version downgrade; this
   * override only logs it.
   */
  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    StringBuffer sb = new StringBuffer();
    sb.append("StatisticsSQLite onDowngrade from ");
    sb.append(oldVersion);
    sb.append(" to ");
    sb.append(newVersion);
    AdLog.info("StatisticsSQLiteOpenHelper", sb.toString());
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    AdLog.debug("StatisticsSQLiteOpenHelper", String.format("StatisticsSQLiteOpenHelper onUpgrade oldVersion:%s---newVersion:%s", oldVersion, newVersion));
  }
}
