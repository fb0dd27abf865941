// Stand-in for the host HR platform (not its real API): the data access of AffairActionReason, served by the stand-in's store.
package com.kingdee.eas.hr.base;

import com.kingdee.bos.BOSException;
import com.kingdee.eas.common.EASBizException;

public interface IAffairActionReason {
	AffairActionReasonInfo getAffairActionReasonInfo(String oql) throws BOSException, EASBizException;

	AffairActionReasonCollection getAffairActionReasonCollection(String oql) throws BOSException;
}
