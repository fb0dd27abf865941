// Stand-in for the host HR platform (not its real API): the Position entity.
package com.kingdee.eas.basedata.org;

import com.kingdee.eas.framework.CoreBaseInfo;

public class PositionInfo extends CoreBaseInfo {
	public String getNumber() {
		return (String) get("number");
	}

	public AdminOrgUnitInfo getAdminOrgUnit() {
		return (AdminOrgUnitInfo) get("adminOrgUnit");
	}

	public void setAdminOrgUnit(AdminOrgUnitInfo adminOrgUnit) {
		put("adminOrgUnit", adminOrgUnit);
	}
}
