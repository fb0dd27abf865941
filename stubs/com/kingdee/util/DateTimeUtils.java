// Stand-in for the host HR platform (not its real API): date helpers.
package com.kingdee.util;

import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {
	/** The same day at midnight. */
	public static Date truncateDate(Date date) {
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day.getTime();
	}
}
