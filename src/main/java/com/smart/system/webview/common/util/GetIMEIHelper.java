/*
 * Declares no members of its own; everything it offers is inherited from DeviceIdUtils.
 */
package com.smart.system.webview.common.util;

import com.smart.system.commonlib.DeviceIdUtils;

public class GetIMEIHelper extends DeviceIdUtils {
}
