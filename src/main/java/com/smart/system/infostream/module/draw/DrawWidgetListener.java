/*
 * Callback for a page change, with its position, item object and extra values.
 */
package com.smart.system.infostream.module.draw;

import java.util.Map;

public interface DrawWidgetListener {
    void onPageChange(int pagePosition, Object object, Map<String, Object> extraMap);
}
