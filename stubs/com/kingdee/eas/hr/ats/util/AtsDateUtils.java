// Stand-in for the host HR platform (not its real API): attendance date and time helpers.
package com.kingdee.eas.hr.ats.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class AtsDateUtils {
	/** The yyyy-MM-dd day of a yyyy-MM-dd HH:mm:ss text. */
	public static String getDateFromLongString(String time) {
		return time == null ? null : time.trim().substring(0, 10);
	}

	/** A time of day as HH:mm:ss, the seconds added where missing. */
	public static String getFullTime(String time) {
		if (time == null) {
			return null;
		}
		String[] parts = (time.trim() + ":00:00").split(":");
		return String.format("%02d:%02d:%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
	}

	/** A yyyy-MM-dd HH:mm:ss text as a Timestamp. */
	public static Timestamp stringToTimestamp(String time) {
		return Timestamp.valueOf(time.trim());
	}

	public static String timestampToString(Timestamp time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
	}

	public static double getTwoTimeDiffMinutes(Timestamp begin, Timestamp end) {
		return (end.getTime() - begin.getTime()) / 60000.0;
	}
}
