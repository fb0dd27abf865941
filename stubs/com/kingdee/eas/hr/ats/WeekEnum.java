// Stand-in for the host HR platform (not its real API): a day of the week, numbered as java.util.Calendar does.
package com.kingdee.eas.hr.ats;

import com.kingdee.util.enums.EnumBase;

public class WeekEnum extends EnumBase<Integer> {
	public static final WeekEnum sunday = new WeekEnum("sunday", 1, "星期日");
	public static final WeekEnum monday = new WeekEnum("monday", 2, "星期一");
	public static final WeekEnum tuesday = new WeekEnum("tuesday", 3, "星期二");
	public static final WeekEnum wednesday = new WeekEnum("wednesday", 4, "星期三");
	public static final WeekEnum thursday = new WeekEnum("thursday", 5, "星期四");
	public static final WeekEnum friday = new WeekEnum("friday", 6, "星期五");
	public static final WeekEnum saturday = new WeekEnum("saturday", 7, "星期六");

	private WeekEnum(String name, int value, String alias) {
		super(name, value, alias);
	}
}
