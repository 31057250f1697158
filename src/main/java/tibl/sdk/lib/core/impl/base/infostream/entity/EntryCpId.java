/*
 * Provider keys for entry content; supportEntry accepts only TT.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

public interface EntryCpId {

    String TT = "chuanshanjia";
    String KS = "kuaishou";
}
