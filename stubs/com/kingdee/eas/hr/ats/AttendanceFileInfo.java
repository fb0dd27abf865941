// Stand-in for the host HR platform (not its real API): the AttendanceFile entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.framework.CoreBaseInfo;

public class AttendanceFileInfo extends CoreBaseInfo {
	public HolidayPolicySetInfo getHolidayPolicySet() {
		return (HolidayPolicySetInfo) get("holidayPolicySet");
	}

	public AttendanceCenterInfo getAttendCenter() {
		return (AttendanceCenterInfo) get("attendCenter");
	}
}
