/*
 * Pass-through layer: each onEvent overload forwards its arguments unchanged to the commonlib
 * StatsAgent method with the same signature, and support always returns true.
 */
package gg.gg.gg.lflw.gg.infostream.stats;

import android.content.Context;

import java.util.Map;

/**
 * 数据统计 定义
 */

public class StatsAgent {

  public static void onEvent(Context ctx, String eventId) {
    com.smart.system.commonlib.analysis.StatsAgent.onEvent(ctx, eventId);
  }

  public static void onEvent(Context ctx, String eventId, String fromWhere) {
    com.smart.system.commonlib.analysis.StatsAgent.onEvent(ctx, eventId, fromWhere);
  }

  public static void onEvent(Context ctx, String eventId, Map<String, String> data) {
    com.smart.system.commonlib.analysis.StatsAgent.onEvent(ctx, eventId, data);
  }

  public static boolean support(){
    return true;
  }
}
