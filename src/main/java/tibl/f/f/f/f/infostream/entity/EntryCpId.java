/*
 * String keys for entry content providers, held as implicit interface constants.
 */
package tibl.f.f.f.f.infostream.entity;

public interface EntryCpId {
    String TT = "chuanshanjia"; //穿山甲
    String KS = "kuaishou";
}
