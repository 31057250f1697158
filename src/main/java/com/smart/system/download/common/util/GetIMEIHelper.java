/*
 * Exposes everything inherited from DeviceIdUtils unchanged, adding no members of its own.
 */
package com.smart.system.download.common.util;

import com.smart.system.commonlib.DeviceIdUtils;

public class GetIMEIHelper extends DeviceIdUtils {
}
