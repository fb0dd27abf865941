// Stand-in for the host HR platform (not its real API): keys of the employee import.
package com.kingdee.eas.hr.emp;

public class HRImportConstraints {
	public static final String importPositionList = "importPositionList";
}
