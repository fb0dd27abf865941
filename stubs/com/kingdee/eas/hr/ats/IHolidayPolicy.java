// Stand-in for the host HR platform (not its real API): the data access of HolidayPolicy, served by the stand-in's store.
package com.kingdee.eas.hr.ats;

import com.kingdee.bos.BOSException;
import com.kingdee.eas.common.EASBizException;

public interface IHolidayPolicy {
	HolidayPolicyCollection getHolidayPolicyCollection(String oql) throws BOSException;

	HolidayPolicyInfo getHolidayPolicyInfo(String oql) throws BOSException, EASBizException;
}
