// Stand-in for the host HR platform (not its real API): how many segments a shift has.
package com.kingdee.eas.hr.ats;

import com.kingdee.util.enums.EnumBase;

public class ShiftSegmentEnum extends EnumBase<String> {
	public static final ShiftSegmentEnum one = new ShiftSegmentEnum("one", "1", "一段班");
	public static final ShiftSegmentEnum two = new ShiftSegmentEnum("two", "2", "两段班");
	public static final ShiftSegmentEnum three = new ShiftSegmentEnum("three", "3", "三段班");

	private ShiftSegmentEnum(String name, String value, String alias) {
		super(name, value, alias);
	}
}
