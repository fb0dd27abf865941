// Stand-in for the host HR platform (not its real API): the workflow engine's service.
package com.kingdee.bos.workflow.service.ormrpc;

import com.kingdee.bos.BOSException;
import com.kingdee.bos.workflow.ProcessInstInfo;

public interface IEnactmentService {
	ProcessInstInfo[] getProcessInstanceByHoldedObjectId(String billId) throws BOSException;

	void abortProcessInst(String procInstId) throws BOSException;
}
