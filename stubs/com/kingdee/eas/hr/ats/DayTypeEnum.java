// Stand-in for the host HR platform (not its real API): the kind of a calendar day.
package com.kingdee.eas.hr.ats;

import com.kingdee.util.enums.EnumBase;

public class DayTypeEnum extends EnumBase<Integer> {
	public static final DayTypeEnum workDay = new DayTypeEnum("workDay", 0, "工作日");
	public static final DayTypeEnum restDay = new DayTypeEnum("restDay", 1, "休息日");
	public static final DayTypeEnum legalHoliday = new DayTypeEnum("legalHoliday", 2, "法定假日");

	private DayTypeEnum(String name, int value, String alias) {
		super(name, value, alias);
	}
}
