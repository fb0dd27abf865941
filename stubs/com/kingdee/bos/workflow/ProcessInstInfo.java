// Stand-in for the host HR platform (not its real API): the ProcessInst entity: a process instance, the object id it holds, its state.
package com.kingdee.bos.workflow;

import com.kingdee.eas.framework.CoreBaseInfo;

public class ProcessInstInfo extends CoreBaseInfo {
	public String getState() {
		return (String) get("state");
	}

	public String getProcInstId() {
		return (String) get("procInstId");
	}
}
