// Stand-in for the host HR platform (not its real API): the HolidayPolicySet entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.basedata.org.AdminOrgUnitInfo;
import com.kingdee.eas.framework.CoreBaseInfo;

public class HolidayPolicySetInfo extends CoreBaseInfo {
	public AdminOrgUnitInfo getRelateOrgUnit() {
		return (AdminOrgUnitInfo) get("relateOrgUnit");
	}

	public void setName(String name) {
		put("name", name);
	}
}
