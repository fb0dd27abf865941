// Stand-in for the host HR platform (not its real API): the ScheduleShiftItem entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.framework.CoreBaseInfo;

public class ScheduleShiftItemInfo extends CoreBaseInfo {
	public String getPreTime() {
		return (String) get("preTime");
	}

	public String getNextTime() {
		return (String) get("nextTime");
	}

	public ScheduleShiftInfo getGroup() {
		return (ScheduleShiftInfo) get("group");
	}
}
