// Stand-in for the host HR platform (not its real API): gives the data access of AtsLeaveBill, one store for every Context.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.Context;
import host.Dao;

public class AtsLeaveBillFactory {
	public static IAtsLeaveBill getLocalInstance(Context ctx) {
		return Dao.of(IAtsLeaveBill.class, AtsLeaveBillInfo.class);
	}
}
