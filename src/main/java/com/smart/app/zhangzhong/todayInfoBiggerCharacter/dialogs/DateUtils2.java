package com.smart.app.zhangzhong.todayInfoBiggerCharacter.dialogs;

import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.DateFormats;

import java.util.Date;

/**
 * Parses the "yyyy-MM-dd" day strings of server config (e.g. a ball's date range).
 */
public class DateUtils2 {
    @Nullable
    public static Date parseDate(@Nullable String dateStr) {
        return DateFormats.parseDate(dateStr);
    }
}
