// Stand-in for the host HR platform (not its real API): gives the data access of AffairActionReason, one store for every Context.
package com.kingdee.eas.hr.base;

import com.kingdee.bos.Context;
import host.Dao;

public class AffairActionReasonFactory {
	public static IAffairActionReason getLocalInstance(Context ctx) {
		return Dao.of(IAffairActionReason.class, AffairActionReasonInfo.class);
	}
}
