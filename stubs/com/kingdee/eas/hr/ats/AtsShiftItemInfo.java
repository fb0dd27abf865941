// Stand-in for the host HR platform (not its real API): the AtsShiftItem entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.framework.CoreBaseInfo;

public class AtsShiftItemInfo extends CoreBaseInfo {
	public String getPreTime() {
		return (String) get("preTime");
	}

	public String getNextTime() {
		return (String) get("nextTime");
	}

	public String getRestPreTime() {
		return (String) get("restPreTime");
	}

	public String getRestNextTime() {
		return (String) get("restNextTime");
	}

	public ShiftSegmentEnum getSegment() {
		return (ShiftSegmentEnum) get("segment");
	}
}
