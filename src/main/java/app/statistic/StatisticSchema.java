/*
 * Holds the CREATE TABLE statement for common_statistic, which StatisticDbOpenHelper runs when the
 * database is first created.
 */
package app.statistic;

public class StatisticSchema {
  public static final String createTableSql;

  static {
    StringBuilder builder = new StringBuilder();
    builder.append("CREATE TABLE ");
    builder.append("common_statistic");
    builder.append(" (");
    builder.append("_id");
    // AUTOINCREMENT stops SQLite from reusing ids, so ordering by _id follows insertion order,
    // which the trimming and oldest-first queries rely on.
    builder.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
    builder.append("event_id");
    builder.append(" INTEGER,");
    builder.append("time");
    builder.append(" TEXT, ");
    builder.append("value");
    builder.append(" TEXT, ");
    builder.append("attr");
    builder.append(" TEXT");
    builder.append(")");
    createTableSql = builder.toString();
  }
}
