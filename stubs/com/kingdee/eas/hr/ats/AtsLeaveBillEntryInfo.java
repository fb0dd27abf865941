// Stand-in for the host HR platform (not its real API): the AtsLeaveBillEntry entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.basedata.org.AdminOrgUnitInfo;
import com.kingdee.eas.basedata.org.PositionInfo;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.framework.CoreBaseInfo;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class AtsLeaveBillEntryInfo extends CoreBaseInfo {
	public void setAdminOrgUnit(AdminOrgUnitInfo adminOrgUnit) {
		put("adminOrgUnit", adminOrgUnit);
	}

	public void setPerson(PersonInfo person) {
		put("person", person);
	}

	public void setPosition(PositionInfo position) {
		put("position", position);
	}

	public void setBeginTime(Timestamp beginTime) {
		put("beginTime", beginTime);
	}

	public void setEndTime(Timestamp endTime) {
		put("endTime", endTime);
	}

	public void setLeaveLength(BigDecimal leaveLength) {
		put("leaveLength", leaveLength);
	}

	public void setRealBeginTime(Timestamp realBeginTime) {
		put("realBeginTime", realBeginTime);
	}

	public void setRealEndTime(Timestamp realEndTime) {
		put("realEndTime", realEndTime);
	}

	public void setRealLeaveLength(BigDecimal realLeaveLength) {
		put("realLeaveLength", realLeaveLength);
	}

	public void setPolicy(HolidayPolicyInfo policy) {
		put("policy", policy);
	}

	public void setRealUnit(HolidayTypeUnitEnum realUnit) {
		put("realUnit", realUnit);
	}
}
