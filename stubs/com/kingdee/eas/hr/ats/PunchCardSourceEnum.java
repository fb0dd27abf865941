// Stand-in for the host HR platform (not its real API): where a punch card record came from.
package com.kingdee.eas.hr.ats;

import com.kingdee.util.enums.EnumBase;

public class PunchCardSourceEnum extends EnumBase<Integer> {
	public static final PunchCardSourceEnum punch = new PunchCardSourceEnum("punch", 1, "打卡");
	public static final PunchCardSourceEnum fillCard = new PunchCardSourceEnum("fillCard", 2, "补卡");

	private PunchCardSourceEnum(String name, int value, String alias) {
		super(name, value, alias);
	}
}
