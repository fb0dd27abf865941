// Stand-in for the host HR platform (not its real API): the unit of a holiday policy.
package com.kingdee.eas.hr.ats;

import com.kingdee.util.enums.EnumBase;

public class HolidayTypeUnitEnum extends EnumBase<Integer> {
	public static final HolidayTypeUnitEnum day = new HolidayTypeUnitEnum("day", 1, "天");
	public static final HolidayTypeUnitEnum hour = new HolidayTypeUnitEnum("hour", 2, "小时");

	private HolidayTypeUnitEnum(String name, int value, String alias) {
		super(name, value, alias);
	}
}
