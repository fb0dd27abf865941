// Stand-in for the host HR platform (not its real API): the Person entity.
package com.kingdee.eas.basedata.person;

import com.kingdee.eas.framework.CoreBaseInfo;
import com.kingdee.eas.hr.base.EmployeeTypeInfo;

import java.util.Date;

public class PersonInfo extends CoreBaseInfo {
	public void setName(String name) {
		put("name", name);
	}

	public void setNumber(String number) {
		put("number", number);
	}

	public EmployeeTypeInfo getEmployeeType() {
		return (EmployeeTypeInfo) get("employeeType");
	}

	public void setEmployeeType(EmployeeTypeInfo employeeType) {
		put("employeeType", employeeType);
	}

	public Date getEFFDT() {
		return (Date) get("EFFDT");
	}

	public void setEFFDT(Date EFFDT) {
		put("EFFDT", EFFDT);
	}
}
