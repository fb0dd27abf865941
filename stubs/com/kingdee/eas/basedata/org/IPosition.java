// Stand-in for the host HR platform (not its real API): the data access of Position, served by the stand-in's store.
package com.kingdee.eas.basedata.org;

import com.kingdee.bos.BOSException;

public interface IPosition {
	PositionCollection getPositionCollection(String oql) throws BOSException;
}
