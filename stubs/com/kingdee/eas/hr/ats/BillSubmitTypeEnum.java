// Stand-in for the host HR platform (not its real API): how a bill was submitted.
package com.kingdee.eas.hr.ats;

import com.kingdee.util.enums.EnumBase;

public class BillSubmitTypeEnum extends EnumBase<Integer> {
	public static final BillSubmitTypeEnum common = new BillSubmitTypeEnum("common", 0, "普通");

	private BillSubmitTypeEnum(String name, int value, String alias) {
		super(name, value, alias);
	}
}
