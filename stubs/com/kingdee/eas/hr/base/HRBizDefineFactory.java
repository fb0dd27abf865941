// Stand-in for the host HR platform (not its real API): gives the data access of HRBizDefine, one store for every Context.
package com.kingdee.eas.hr.base;

import com.kingdee.bos.Context;
import host.Dao;

public class HRBizDefineFactory {
	public static IHRBizDefine getLocalInstance(Context ctx) {
		return Dao.of(IHRBizDefine.class, HRBizDefineInfo.class);
	}
}
