// Stand-in for the host HR platform (not its real API): the data access of PersonChange, served by the stand-in's store.
package com.kingdee.eas.hr.emp;

import com.kingdee.bos.BOSException;
import com.kingdee.eas.common.EASBizException;

public interface IPersonChange {
	void save(PersonChangeInfo model) throws BOSException, EASBizException;
}
