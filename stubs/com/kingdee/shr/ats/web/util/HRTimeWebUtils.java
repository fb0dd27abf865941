// Stand-in for the host HR platform (not its real API): date and time helpers; dates are yyyy-MM-dd, times yyyy-MM-dd HH:mm:ss.
package com.kingdee.shr.ats.web.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HRTimeWebUtils {
	private static final String DAY = "yyyy-MM-dd";
	private static final String TIME = "yyyy-MM-dd HH:mm:ss";

	public static String dateShortToString(Date date) {
		return new SimpleDateFormat(DAY).format(date);
	}

	public static String dateLongToString(Date date) {
		return new SimpleDateFormat(TIME).format(date);
	}

	public static String timestampToString(Timestamp time) {
		return new SimpleDateFormat(TIME).format(time);
	}

	/** Whole days from begin to end. */
	public static long getDaysBetweenTwoDate(Date end, Date begin) {
		return Math.round((parse(dateShortToString(end), DAY).getTime() - parse(dateShortToString(begin), DAY).getTime()) / 86400000.0);
	}

	/** The day that is the given number of days after a yyyy-MM-dd day, as yyyy-MM-dd. */
	public static String getAfterDay(String day, int days) {
		return dateShortToString(add(parse(day, DAY), Calendar.DATE, days));
	}

	public static Date stringToLongDate(String time) {
		return parse(time, TIME);
	}

	/** The time one day after a yyyy-MM-dd HH:mm:ss time. */
	public static Date getAfterOneDayTime(String time) {
		return add(parse(time, TIME), Calendar.DATE, 1);
	}

	public static Date getAfterOneHourTime(Date time, int hours) {
		return add(time, Calendar.HOUR_OF_DAY, hours);
	}

	private static Date add(Date date, int field, int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(field, amount);
		return calendar.getTime();
	}

	private static Date parse(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
