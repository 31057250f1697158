/*
 * Exposes the common library's helper under this package, adding nothing.
 */
package gg.gg.gg.lflw.gg.infostream.common.util;

public class GetIMEIHelper extends com.smart.system.commonlib.GetIMEIHelper {

}
