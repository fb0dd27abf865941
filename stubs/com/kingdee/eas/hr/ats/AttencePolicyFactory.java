// Stand-in for the host HR platform (not its real API): gives the data access of AttencePolicy, one store for every Context.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.Context;
import host.Dao;

public class AttencePolicyFactory {
	public static IAttencePolicy getRemoteInstanceWithObjectContext(Context ctx) {
		return Dao.of(IAttencePolicy.class, AttencePolicyInfo.class);
	}
}
