// Stand-in for the host HR platform (not its real API): the PersonChange entity.
package com.kingdee.eas.hr.emp;

import com.kingdee.eas.basedata.org.AdminOrgUnitInfo;
import com.kingdee.eas.basedata.org.PositionInfo;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.framework.CoreBaseInfo;
import com.kingdee.eas.hr.base.AffairActionReasonInfo;
import com.kingdee.eas.hr.base.EmployeeTypeInfo;
import com.kingdee.eas.hr.base.HRBizDefineInfo;

import java.util.Date;

public class PersonChangeInfo extends CoreBaseInfo {
	public void setEFFDT(Date EFFDT) {
		put("EFFDT", EFFDT);
	}

	public void setActionType(AffairActionReasonInfo actionType) {
		put("actionType", actionType);
	}

	public void setActionDef(HRBizDefineInfo actionDef) {
		put("actionDef", actionDef);
	}

	public void setPerson(PersonInfo person) {
		put("person", person);
	}

	public void setOldPosition(PositionInfo oldPosition) {
		put("oldPosition", oldPosition);
	}

	public void setOldAdmin(AdminOrgUnitInfo oldAdmin) {
		put("oldAdmin", oldAdmin);
	}

	public void setOldLaborRelState(EmployeeTypeInfo oldLaborRelState) {
		put("oldLaborRelState", oldLaborRelState);
	}

	public void setNewAdmin(AdminOrgUnitInfo newAdmin) {
		put("newAdmin", newAdmin);
	}

	public void setNewPosition(PositionInfo newPosition) {
		put("newPosition", newPosition);
	}

	public void setNewLaborRelState(EmployeeTypeInfo newLaborRelState) {
		put("newLaborRelState", newLaborRelState);
	}
}
