// Stand-in for the host HR platform (not its real API): the AdminOrgUnit entity.
package com.kingdee.eas.basedata.org;

import com.kingdee.eas.framework.CoreBaseInfo;

public class AdminOrgUnitInfo extends CoreBaseInfo {
	public String getLongNumber() {
		return (String) get("longNumber");
	}

	public void setLongNumber(String longNumber) {
		put("longNumber", longNumber);
	}

	public String getName() {
		return (String) get("name");
	}

	public void setName(String name) {
		put("name", name);
	}

	public String getNumber() {
		return (String) get("number");
	}

	public void setNumber(String number) {
		put("number", number);
	}
}
