// Stand-in for the host HR platform (not its real API): the data access of Person, served by the stand-in's store.
package com.kingdee.eas.basedata.person;

import com.kingdee.bos.BOSException;
import com.kingdee.bos.dao.IObjectPK;
import com.kingdee.bos.metadata.entity.EntityViewInfo;
import com.kingdee.bos.metadata.entity.SelectorItemCollection;
import com.kingdee.eas.common.EASBizException;

public interface IPerson {
	PersonCollection getPersonCollection(EntityViewInfo view) throws BOSException;

	PersonCollection getPersonCollection(String oql) throws BOSException;

	PersonInfo getPersonInfo(IObjectPK pk, SelectorItemCollection selector) throws BOSException, EASBizException;

	void update(IObjectPK pk, PersonInfo model) throws BOSException, EASBizException;
}
