// Stand-in for the host HR platform (not its real API): the state of an HR bill.
package com.kingdee.eas.hr.base;

import com.kingdee.util.enums.EnumBase;

public class HRBillStateEnum extends EnumBase<Integer> {
	public static final HRBillStateEnum SAVED = new HRBillStateEnum("SAVED", 0, "未提交");
	public static final HRBillStateEnum AUDITING = new HRBillStateEnum("AUDITING", 2, "审批中");
	public static final HRBillStateEnum AUDITED = new HRBillStateEnum("AUDITED", 3, "审批通过");

	private HRBillStateEnum(String name, int value, String alias) {
		super(name, value, alias);
	}
}
