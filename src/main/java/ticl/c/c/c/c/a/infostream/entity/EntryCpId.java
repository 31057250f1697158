/*
 * Allowed cp values for entry content; ChannelBean.supportEntry accepts only TT.
 */
package ticl.c.c.c.c.a.infostream.entity;

import androidx.annotation.StringDef;

/**
 * entry cp id.
 */
@StringDef({
        EntryCpId.KS,
        EntryCpId.TT,
})
public @interface EntryCpId {
    String KS = "kuaishou";
    String TT = "chuanshanjia";
}
