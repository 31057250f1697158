/*
 * Entry provider keys compared with EntryContent's cp; supportEntry accepts only TT.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

public interface EntryCpId {
    String TT = "chuanshanjia";
    String KS = "kuaishou";
}
