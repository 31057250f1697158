package com.smart.system.download.stats;

import com.smart.system.commonlib.analysis.StatsAgent2;

/**
 * 类描述: 统计代理
 */
public class StatsAgent extends StatsAgent2 {
}
