// Stand-in for the host HR platform (not its real API): the PersonPosition entity.
package com.kingdee.eas.hr.emp;

import com.kingdee.eas.basedata.org.AdminOrgUnitInfo;
import com.kingdee.eas.basedata.org.PositionInfo;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.framework.CoreBaseInfo;

import java.util.Date;

public class PersonPositionInfo extends CoreBaseInfo {
	public AdminOrgUnitInfo getPersonDep() {
		return (AdminOrgUnitInfo) get("personDep");
	}

	public void setPersonDep(AdminOrgUnitInfo personDep) {
		put("personDep", personDep);
	}

	public PositionInfo getPrimaryPosition() {
		return (PositionInfo) get("primaryPosition");
	}

	public void setPrimaryPosition(PositionInfo primaryPosition) {
		put("primaryPosition", primaryPosition);
	}

	public void setPerson(PersonInfo person) {
		put("person", person);
	}

	public void setEFFDT(Date EFFDT) {
		put("EFFDT", EFFDT);
	}
}
