// Stand-in for the host HR platform (not its real API): the LegalHolidayItem entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.framework.CoreBaseInfo;

import java.util.Date;

public class LegalHolidayItemInfo extends CoreBaseInfo {
	public Date getStartDate() {
		return (Date) get("startDate");
	}

	public Date getEndDate() {
		return (Date) get("endDate");
	}

	public String getHolidayName() {
		return (String) get("holidayName");
	}
}
