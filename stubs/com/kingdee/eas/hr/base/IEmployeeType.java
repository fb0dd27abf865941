// Stand-in for the host HR platform (not its real API): the data access of EmployeeType, served by the stand-in's store.
package com.kingdee.eas.hr.base;

import com.kingdee.bos.BOSException;
import com.kingdee.eas.common.EASBizException;

public interface IEmployeeType {
	EmployeeTypeInfo getEmployeeTypeInfo(String oql) throws BOSException, EASBizException;
}
