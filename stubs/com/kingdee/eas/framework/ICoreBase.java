// Stand-in for the host HR platform (not its real API): the data access of any entity.
package com.kingdee.eas.framework;

import com.kingdee.bos.BOSException;
import com.kingdee.eas.common.EASBizException;

public interface ICoreBase {
	CoreBaseInfo getValue(String oql) throws BOSException, EASBizException;
}
