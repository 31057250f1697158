/*
 * Holds static final integer identifiers for the uikit dimension resources; as compile-time
 * constants they are copied into the code that reads them. The values rise by exactly one per
 * line, from the dialog and error sizes through the run of standard sizes at the end.
 */
package com.smart.system.uikit;

public final class R$dimen {
    /**
     * The three customDialog entries come first and are sorted by name.
     */
    public static final int uikit_customDialog_btn_textSize = 0x7f0703b0;
    public static final int uikit_customDialog_content_textSize = 0x7f0703b1;
    public static final int uikit_customDialog_title_textSize = 0x7f0703b2;
    /**
     * This shares its name with the attribute uikit_error_loading_text_size in R$attr, but it is a
     * separate constant with its own value, so the two cannot be swapped.
     */
    public static final int uikit_error_loading_text_size = 0x7f0703b3;
    /**
     * This is likewise named like an R$attr attribute but holds a different value.
     */
    public static final int uikit_error_text_size = 0x7f0703b4;
    /**
     * This and the next constant also mirror R$attr attribute names while keeping their own
     * values.
     */
    public static final int uikit_set_title_text_size = 0x7f0703b5;
    public static final int uikit_set_value_text_size = 0x7f0703b6;
    /**
     * From here on, each number from 10 to 40 has a dp entry followed by an sp entry, 62 constants
     * in all, and each dp value is exactly one below its sp partner.
     */
    public static final int uikit_standard_textSize_10dp = 0x7f0703b7;
    public static final int uikit_standard_textSize_10sp = 0x7f0703b8;
    public static final int uikit_standard_textSize_11dp = 0x7f0703b9;
    public static final int uikit_standard_textSize_11sp = 0x7f0703ba;
    public static final int uikit_standard_textSize_12dp = 0x7f0703bb;
    public static final int uikit_standard_textSize_12sp = 0x7f0703bc;
    public static final int uikit_standard_textSize_13dp = 0x7f0703bd;
    public static final int uikit_standard_textSize_13sp = 0x7f0703be;
    public static final int uikit_standard_textSize_14dp = 0x7f0703bf;
    public static final int uikit_standard_textSize_14sp = 0x7f0703c0;
    public static final int uikit_standard_textSize_15dp = 0x7f0703c1;
    public static final int uikit_standard_textSize_15sp = 0x7f0703c2;
    public static final int uikit_standard_textSize_16dp = 0x7f0703c3;
    public static final int uikit_standard_textSize_16sp = 0x7f0703c4;
    public static final int uikit_standard_textSize_17dp = 0x7f0703c5;
    public static final int uikit_standard_textSize_17sp = 0x7f0703c6;
    public static final int uikit_standard_textSize_18dp = 0x7f0703c7;
    public static final int uikit_standard_textSize_18sp = 0x7f0703c8;
    public static final int uikit_standard_textSize_19dp = 0x7f0703c9;
    public static final int uikit_standard_textSize_19sp = 0x7f0703ca;
    public static final int uikit_standard_textSize_20dp = 0x7f0703cb;
    public static final int uikit_standard_textSize_20sp = 0x7f0703cc;
    public static final int uikit_standard_textSize_21dp = 0x7f0703cd;
    public static final int uikit_standard_textSize_21sp = 0x7f0703ce;
    public static final int uikit_standard_textSize_22dp = 0x7f0703cf;
    public static final int uikit_standard_textSize_22sp = 0x7f0703d0;
    public static final int uikit_standard_textSize_23dp = 0x7f0703d1;
    public static final int uikit_standard_textSize_23sp = 0x7f0703d2;
    public static final int uikit_standard_textSize_24dp = 0x7f0703d3;
    public static final int uikit_standard_textSize_24sp = 0x7f0703d4;
    /**
     * The pattern holds through the middle of the run: the 25dp and 25sp values sit side by side,
     * like every other pair.
     */
    public static final int uikit_standard_textSize_25dp = 0x7f0703d5;
    public static final int uikit_standard_textSize_25sp = 0x7f0703d6;
    public static final int uikit_standard_textSize_26dp = 0x7f0703d7;
    public static final int uikit_standard_textSize_26sp = 0x7f0703d8;
    public static final int uikit_standard_textSize_27dp = 0x7f0703d9;
    public static final int uikit_standard_textSize_27sp = 0x7f0703da;
    public static final int uikit_standard_textSize_28dp = 0x7f0703db;
    public static final int uikit_standard_textSize_28sp = 0x7f0703dc;
    public static final int uikit_standard_textSize_29dp = 0x7f0703dd;
    public static final int uikit_standard_textSize_29sp = 0x7f0703de;
    public static final int uikit_standard_textSize_30dp = 0x7f0703df;
    public static final int uikit_standard_textSize_30sp = 0x7f0703e0;
    public static final int uikit_standard_textSize_31dp = 0x7f0703e1;
    public static final int uikit_standard_textSize_31sp = 0x7f0703e2;
    public static final int uikit_standard_textSize_32dp = 0x7f0703e3;
    public static final int uikit_standard_textSize_32sp = 0x7f0703e4;
    public static final int uikit_standard_textSize_33dp = 0x7f0703e5;
    public static final int uikit_standard_textSize_33sp = 0x7f0703e6;
    public static final int uikit_standard_textSize_34dp = 0x7f0703e7;
    public static final int uikit_standard_textSize_34sp = 0x7f0703e8;
    public static final int uikit_standard_textSize_35dp = 0x7f0703e9;
    public static final int uikit_standard_textSize_35sp = 0x7f0703ea;
    public static final int uikit_standard_textSize_36dp = 0x7f0703eb;
    public static final int uikit_standard_textSize_36sp = 0x7f0703ec;
    public static final int uikit_standard_textSize_37dp = 0x7f0703ed;
    public static final int uikit_standard_textSize_37sp = 0x7f0703ee;
    public static final int uikit_standard_textSize_38dp = 0x7f0703ef;
    public static final int uikit_standard_textSize_38sp = 0x7f0703f0;
    public static final int uikit_standard_textSize_39dp = 0x7f0703f1;
    public static final int uikit_standard_textSize_39sp = 0x7f0703f2;
    public static final int uikit_standard_textSize_40dp = 0x7f0703f3;
    /**
     * This last standard size is 61 above the first one, matching the 62 entries.
     */
    public static final int uikit_standard_textSize_40sp = 0x7f0703f4;

    /**
     * The private constructor leaves the class usable only through its static fields.
     */
    private R$dimen() {}
}
