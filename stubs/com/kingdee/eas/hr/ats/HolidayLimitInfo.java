// Stand-in for the host HR platform (not its real API): the HolidayLimit entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.framework.CoreBaseInfo;

import java.util.Date;

public class HolidayLimitInfo extends CoreBaseInfo {
	public Date getCycleBeginDate() {
		return (Date) get("cycleBeginDate");
	}

	public Date getCycleEndDate() {
		return (Date) get("cycleEndDate");
	}

	public Date getEffectDate() {
		return (Date) get("effectDate");
	}

	public Date getDelayDate() {
		return (Date) get("delayDate");
	}
}
