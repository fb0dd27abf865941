// Stand-in for the host HR platform (not its real API): the workflow engine: the process instances are ProcessInstInfo objects in
// the host's store, each holding a business object (holdedObjectId) in a state such as
// "open.running"; aborting one sets its state to "closed.aborted".
package com.kingdee.bos.workflow.service.ormrpc;

import com.kingdee.bos.Context;
import com.kingdee.bos.workflow.ProcessInstInfo;

import host.HostStore;
import host.Query;

public class EnactmentServiceFactory {
	public static IEnactmentService createEnactService(Context ctx) {
		return new IEnactmentService() {
			public ProcessInstInfo[] getProcessInstanceByHoldedObjectId(String billId) {
				return Query.where(ProcessInstInfo.class, "holdedObjectId", billId).toArray(new ProcessInstInfo[0]);
			}

			public void abortProcessInst(String procInstId) {
				for (ProcessInstInfo instance : Query.where(ProcessInstInfo.class, "procInstId", procInstId)) {
					instance.put("state", "closed.aborted");
					HostStore.save(instance);
				}
			}
		};
	}
}
