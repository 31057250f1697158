/*
 * Makes the library helper of the same simple name available in this package by subclassing it
 * without adding members.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.common.util;

public class GetIMEIHelper extends com.smart.system.commonlib.GetIMEIHelper{

}
