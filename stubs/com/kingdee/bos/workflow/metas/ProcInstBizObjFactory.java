// Stand-in for the host HR platform (not its real API): gives the data access of ProcInstBizObj, one store for every Context.
package com.kingdee.bos.workflow.metas;

import host.Dao;

public class ProcInstBizObjFactory {
	public static IProcInstBizObj getRemoteInstance() {
		return Dao.of(IProcInstBizObj.class, ProcInstBizObjInfo.class);
	}
}
