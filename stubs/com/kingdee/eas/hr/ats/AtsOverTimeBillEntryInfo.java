// Stand-in for the host HR platform (not its real API): the AtsOverTimeBillEntry entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.framework.CoreBaseInfo;

import java.sql.Timestamp;

public class AtsOverTimeBillEntryInfo extends CoreBaseInfo {
	public Timestamp getStartTime() {
		return (Timestamp) get("startTime");
	}

	public Timestamp getEndTime() {
		return (Timestamp) get("endTime");
	}
}
