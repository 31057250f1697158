/*
 * Values for ChannelBean.EntryContent cp; supportEntry accepts only TT.
 */
package tibl.d.d.d.d.infostream.entity;

public interface EntryCpId {
    String KS = "kuaishou";
    String TT = "chuanshanjia";
}
