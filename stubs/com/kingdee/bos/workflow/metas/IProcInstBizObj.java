// Stand-in for the host HR platform (not its real API): the data access of ProcInstBizObj, served by the stand-in's store.
package com.kingdee.bos.workflow.metas;

import com.kingdee.bos.BOSException;

public interface IProcInstBizObj {
	ProcInstBizObjCollection getCollection(String oql) throws BOSException;
}
