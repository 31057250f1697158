/*
 * Formats and parses dates and times with fixed patterns, each held in a per-thread
 * SimpleDateFormat. It also computes day counts, weekday checks and midnight timestamps with
 * Calendar. Patterns are read and written in the device's default time zone, while getDays(long)
 * counts whole days directly on epoch milliseconds. A parse failure is not rethrown; depending on
 * the method it gives -1, null or 0.
 */
package tibl.g.g.g.g.infostream.common.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;

public class DateUtils {
	private static final String TAG = "DateUtils";
	/**
	 * 一周的天数
	 */
	public static final int WEEK_DAYS_COUNT = 7;
	
	/**
	 * 日期频率始终对应一个特定的SimpleDateFormat
	 */
	private static ThreadLocal<DateFormat> formatDateThreadLocal = new ThreadLocal<DateFormat>() {

		// SimpleDateFormat keeps mutable state while formatting and parsing. Each thread therefore
		// creates its own instance on its first get(), and the formatters below repeat this with
		// Locale.US so digits do not depend on the device locale.
		protected DateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		}
	};
	
	private static ThreadLocal<DateFormat> formatDateTimeThreadLocal = new ThreadLocal<DateFormat>() {

		protected DateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		}
	};

	private static ThreadLocal<DateFormat> formatDateTimeNoSecondsThreadLocal = new ThreadLocal<DateFormat>() {

		protected DateFormat initialValue() {
			return new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US);
		}
	};

	private static ThreadLocal<DateFormat> formatTimeThreadLocal = new ThreadLocal<DateFormat>() {

		protected DateFormat initialValue() {
			return new SimpleDateFormat("HH:mm", Locale.US);
		}
	};
	
	private static ThreadLocal<DateFormat> formatHourThreadLocal = new ThreadLocal<DateFormat>() {

		protected DateFormat initialValue() {
			return new SimpleDateFormat("HH", Locale.US);
		}
	};

	private static ThreadLocal<DateFormat> formatSimpleDateThreadLocal = new ThreadLocal<DateFormat>() {

		protected DateFormat initialValue() {
			return new SimpleDateFormat("yyyyMMdd", Locale.US);
		}
	};

	private static ThreadLocal<DateFormat> formatDateHourThreadLocal = new ThreadLocal<DateFormat>() {

		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
		}
	};

	private static ThreadLocal<DateFormat> formatYearWeekThreadLocal = new ThreadLocal<DateFormat>() {

		protected DateFormat initialValue() {
			// "ww" is the week of the year under US week rules; currentYearWeek moves a
			// late-December day in week 1 to 1 January, so "yyyy" gives that week's year.
			return new SimpleDateFormat("yyyy-ww", Locale.US);
		}
	};


	/**
	 * 返回当前日期 :yyyy-MM-dd.
	 * 
	 * @return String
	 */
	public static String currentDate() {
		return formatDateThreadLocal.get().format(new Date());
	}
	
	/**
	 * 返回当前日期 :yyyy-MM-dd HH:mm:ss.
	 * 
	 * @return String
	 */
	public static String currentDateTime() {
		return formatDateTimeThreadLocal.get().format(new Date());
	}
	
	/**
	 * 返回当前时间 :HH:mm.
	 * 
	 * @return String
	 */
	public static String currentTime() {
		return formatTimeThreadLocal.get().format(new Date());
	}
	
	/**
	 * 返回指定毫秒数的日期 :yyyy-MM-dd HH:mm:ss.
	 * 
	 * @param time 从原点开始的毫秒数
	 * @return String
	 */
	public static String currentDateTime(long time) {
		return formatDateTimeThreadLocal.get().format(new Date(time));
	}
	
	/**
	 * 返回指定毫秒数的时间 :HH:mm.
	 * 
	 * @param time 从原点开始的毫秒数
	 * @return String
	 */
	public static String currentTime(long time) {
		return formatTimeThreadLocal.get().format(new Date(time));
	}

	/**
	 * 将yyyymmdd格式的date转换成String
	 */
	public static String simpleFormateDateToString(Date date) {
		return formatSimpleDateThreadLocal.get().format(date);
	}

	/**
	 * Null or empty input returns null without parsing, and a ParseException also gives null. The
	 * formatter is lenient by default, so an out-of-range day such as the 30th of February rolls
	 * into March.
	 */
	public static Date stringToSimpleFormateDate(String date) {
		Date result = null;
		try {
			result = TextUtils.isEmpty(date) ? null : formatSimpleDateThreadLocal.get().parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 将yyyy-MM-dd HH:mm:ss格式的字符串解析成当前时间
	 */
	public static long parseDateTimeString(String dateTime) {
		// -1 marks a parse failure. A null or empty dateTime is not checked before parsing.
		try {
			Date date = formatDateTimeThreadLocal.get().parse(dateTime);
			return date.getTime();
		} catch(ParseException e) {
			e.printStackTrace();
			return -1;
		}		
	}

	/**
	 * yyyyMMdd HH:mm
	 */
	public static long parseDateTimeNoSecondString(String dateTime) {
		try {
			Date date = formatDateTimeNoSecondsThreadLocal.get().parse(dateTime);
			return date.getTime();
		} catch(ParseException e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * 将HH:mm格式的字符串解析成当前时间
	 */
	public static long parseTimeString(String time) {
		// Only hours and minutes are parsed, so the result is that time of day on 1 January 1970
		// in the default time zone. In UTC, "01:30" gives 5400000.
		try {
			Date date = formatTimeThreadLocal.get().parse(time);
			return date.getTime();
		} catch(ParseException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Gives the hour on 1 January 1970 in the default time zone; in UTC, "02" gives 7200000.
	 */
	public static long parseHourString(String hour) {
		try {
			Date date = formatHourThreadLocal.get().parse(hour);
			return date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public static String dateToString(Date date, DateFormat dateFormat) {
		return dateFormat.format(date);
	}
	
	/**
	 * 根据毫秒数获取相对于1970-01-01的天数
	 */
	public static long getDays(long time) {
		// Integer division counts whole days since the epoch, and the count starts at 1. Time 0
		// gives 1 and 86400000 gives 2. Days are UTC days, not local ones.
		return (time / (86400000L) + 1L);
	}
	
	/**
	 * 获取今天相对于1970-01-01的天数
	 */
	public static long getCurrentDays() {
		return getDays(new Date().getTime());
	}

	public static String getDate(long milSecond){
		Date date = new Date(milSecond);
		// Unlike the shared formatters, this creates a new formatter on each call using the
		// default locale.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}

	/**
	 * 根据yyyy.MM.dd格式的字符串获取相对于1970-01-01的天数
	 */
	public static long getDays(String strDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		Date date1 = null;
		long days = 0;
		try {
			// The pattern check runs before parsing, so input such as "2023-01-01" returns 0
			// without throwing ParseException.
			if(strDate.matches("\\d{4}\\.\\d{1,2}\\.\\d{1,2}")){
				date1 = sdf.parse("1970.1.1");
				Date date2 = sdf.parse(strDate);
				// Both dates are parsed in the default time zone; rounding absorbs a daylight
				// saving hour. "1970.1.2" gives 2. Input not matching the pattern gives 0. A null
				// strDate throws.
				days = Math.round((date2.getTime() - date1.getTime()) / 86400000.0) + 1L;
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return days;
	}
    
	/**
	 * 获取今天是星期几
	 */
	public static int getJavaDayOfWeek(){
	    
	    Date now = new Date();
	    Calendar cal = Calendar.getInstance();
	    cal.setTime(now);
	    
	    return cal.get(Calendar.DAY_OF_WEEK);
	}
	
	/**
	 * @param i 0表示周一, 1表示周二......6表示周日
	 * @return 是否是今天
	 */
	public static boolean isDayOfWeek(int i){
	    int dayOfWeek = getJavaDayOfWeek();
	    
	    // Calendar numbers Sunday as 1 through Saturday as 7. Subtracting 2 maps Monday to 0 and
	    // Sunday to 6. i % 7 lets i = 7 also mean Monday.
	    return (7 + dayOfWeek - 2) % 7 == i % 7;
	}
	
	
	/**
	 * The hour, minute, second and millisecond are zeroed on today's local date, giving the start
	 * of today.
	 */
	public static long getMillisecondOfCurMidnight(){  
	    Calendar curDate = Calendar.getInstance();  
	    curDate.set(Calendar.HOUR_OF_DAY, 0);  
	    curDate.set(Calendar.SECOND, 0);  
	    curDate.set(Calendar.MINUTE, 0);  
	    curDate.set(Calendar.MILLISECOND, 0);  
	      
	    return curDate.getTimeInMillis();  
	}

	/**
	 * 获取下一天零点的毫秒数
     */
	public static long getMillisecondOfNextMidnight() {
		Calendar curDate = Calendar.getInstance();
		// Calendar is lenient by default, so hour 24 rolls over to 00:00 of the next day. A call
		// at 15:20 therefore gives the following midnight.
		curDate.set(Calendar.HOUR_OF_DAY, 24);
		curDate.set(Calendar.SECOND, 0);
		curDate.set(Calendar.MINUTE, 0);
		curDate.set(Calendar.MILLISECOND, 0);

		return curDate.getTimeInMillis();
	}

	/**
	 * 获取当前时间的相对ms值
	 * 仅取出当前的时分,以取出的时分组成新的Date，并获取时间戳
     */
	public static long getCurrentRelativeTime() {
		// Formatting and then reparsing keeps only hour and minute, dropping the date and seconds.
		// In UTC, 09:05:40 becomes "09:05", which gives 32700000. A ParseException leaves the
		// result at 0.
		long time = 0L;
		try {
			String timeStr = formatTimeThreadLocal.get().format(new Date());
			time = formatTimeThreadLocal.get().parse(timeStr).getTime();
		} catch (ParseException e) {
			DebugLogUtil.w(TAG, e);
		}
		return time;
	}

	public static String currentDataHour() {
		return formatDateHourThreadLocal.get().format(new Date());
	}

	/**
	 * 获取当前日期 : 取年和当前在当年的第几周
	 */
	public static String currentYearWeek() {
		// A Locale.US Calendar uses the same week numbering as the formatter's Locale.US, so the
		// week-1 check agrees with what "ww" prints. Only the date is changed; the time of day is
		// kept.
		Calendar calendar = Calendar.getInstance(Locale.US);
		if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
			calendar.set(calendar.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
		}
		return formatYearWeekThreadLocal.get().format(calendar.getTime());
	}
}
