// Stand-in for the host HR platform (not its real API): the EmpPosOrgRelation entity.
package com.kingdee.eas.hr.base;

import com.kingdee.eas.framework.CoreBaseInfo;

public class EmpPosOrgRelationInfo extends CoreBaseInfo {
	public void setEmployeeType(EmployeeTypeInfo employeeType) {
		put("employeeType", employeeType);
	}

	public void setActionType(AffairActionReasonInfo actionType) {
		put("actionType", actionType);
	}

	public void setAction(HRBizDefineInfo action) {
		put("action", action);
	}
}
