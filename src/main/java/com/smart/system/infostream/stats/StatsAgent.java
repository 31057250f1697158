/*
 * Exposes the inherited StatsAgent2 behavior unchanged under this package, adding no members.
 */
package com.smart.system.infostream.stats;

import com.smart.system.commonlib.analysis.StatsAgent2;

public class StatsAgent extends StatsAgent2 {
}
