package com.smart.system.infostream.adless;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.infostream.adless.bean.UserComboBean;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the ad-free plans: expiration of the plans a user holds, and prices.
 */
public final class AdlessUtils {
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    private static final String DISPLAY_PATTERN = "yyyy-MM-dd HH:mm";

    private AdlessUtils() {
    }

    /** Epoch ms of an expireDate ("yyyy-MM-dd HH:mm:ss", shorter forms, or ms digits); 0 if unreadable. */
    public static long parseExpireDate(@Nullable String expireDate) {
        if (TextUtils.isEmpty(expireDate)) {
            return 0;
        }
        String s = expireDate.trim();
        if (TextUtils.isDigitsOnly(s)) {
            try {
                return Long.parseLong(s);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        for (String pattern : DATE_PATTERNS) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(s);
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    /** The latest expiration among the plans (epoch ms); 0 when there is none. */
    public static long getExpirationTime(@Nullable List<UserComboBean> userComboBeans) {
        long max = 0;
        if (userComboBeans != null) {
            for (UserComboBean bean : userComboBeans) {
                if (bean != null) {
                    max = Math.max(max, parseExpireDate(bean.getExpireDate()));
                }
            }
        }
        return max;
    }

    /** The latest expiration among the plans as "yyyy-MM-dd HH:mm"; "" when there is none. */
    public static String getExpirationDateString(@Nullable List<UserComboBean> userComboBeans) {
        long time = getExpirationTime(userComboBeans);
        if (time <= 0) {
            return "";
        }
        return new SimpleDateFormat(DISPLAY_PATTERN, Locale.CHINA).format(new Date(time));
    }

    /** Fen as yuan without trailing zeros: 990 gives "9.9", 1000 gives "10", 1 gives "0.01". */
    public static String toYuanFormat(int fen) {
        return new BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}
