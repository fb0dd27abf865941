// Stand-in for the host HR platform (not its real API): the EmployeeType entity.
package com.kingdee.eas.hr.base;

import com.kingdee.eas.framework.CoreBaseInfo;

public class EmployeeTypeInfo extends CoreBaseInfo {
	public String getNumber() {
		return (String) get("number");
	}
}
