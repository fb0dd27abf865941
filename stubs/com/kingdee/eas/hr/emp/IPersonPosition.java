// Stand-in for the host HR platform (not its real API): the data access of PersonPosition, served by the stand-in's store.
package com.kingdee.eas.hr.emp;

import com.kingdee.bos.BOSException;
import com.kingdee.eas.common.EASBizException;

public interface IPersonPosition {
	PersonPositionCollection getPersonPositionCollection(String oql) throws BOSException;

	PersonPositionInfo getPersonPositionInfo(String oql) throws BOSException, EASBizException;
}
