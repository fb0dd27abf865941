// Stand-in for the host HR platform (not its real API): the CalendarTemplItem entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.framework.CoreBaseInfo;

public class CalendarTemplItemInfo extends CoreBaseInfo {
	public WeekEnum getWeek() {
		return (WeekEnum) get("week");
	}

	public DayTypeEnum getDayType() {
		return (DayTypeEnum) get("dayType");
	}

	public int getSortNo() {
		return (Integer) get("sortNo");
	}
}
