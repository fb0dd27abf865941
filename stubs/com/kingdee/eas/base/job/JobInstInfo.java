// Stand-in for the host HR platform (not its real API): a job instance.
package com.kingdee.eas.base.job;

import com.kingdee.eas.framework.CoreBaseInfo;

public class JobInstInfo extends CoreBaseInfo {
	public void setJobDefId(String jobDefId) {
		put("jobDefId", jobDefId);
	}

	public void setJobInstId(String jobInstId) {
		put("jobInstId", jobInstId);
	}
}
