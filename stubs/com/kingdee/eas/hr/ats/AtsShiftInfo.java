// Stand-in for the host HR platform (not its real API): the AtsShift entity.
package com.kingdee.eas.hr.ats;

import com.kingdee.eas.basedata.org.AdminOrgUnitInfo;
import com.kingdee.eas.framework.CoreBaseInfo;

public class AtsShiftInfo extends CoreBaseInfo {
	public AdminOrgUnitInfo getRelateOrgUnit() {
		return (AdminOrgUnitInfo) get("relateOrgUnit");
	}

	public AtsShiftItemCollection getItems() {
		return collection("items", AtsShiftItemCollection::new);
	}
}
