// Stand-in for the host HR platform (not its real API): the data access of AtsLeaveBill, served by the stand-in's store.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.BOSException;
import com.kingdee.eas.common.EASBizException;

public interface IAtsLeaveBill {
	void submitEffect(AtsLeaveBillInfo model) throws BOSException, EASBizException;
}
