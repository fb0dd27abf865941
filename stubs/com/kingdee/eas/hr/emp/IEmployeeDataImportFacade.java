// Stand-in for the host HR platform (not its real API): the employee import.
package com.kingdee.eas.hr.emp;

import com.kingdee.bos.BOSException;
import com.kingdee.eas.basedata.person.PersonInfo;
import com.kingdee.eas.common.EASBizException;

public interface IEmployeeDataImportFacade {
	void doWithPersonInfoAdd(PersonInfo person) throws BOSException, EASBizException;
}
