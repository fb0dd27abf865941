// Stand-in for the host HR platform (not its real API): the data access of User, served by the stand-in's store.
package com.kingdee.eas.base.permission;

import com.kingdee.bos.BOSException;
import com.kingdee.bos.dao.IObjectPK;
import com.kingdee.bos.metadata.entity.EntityViewInfo;
import com.kingdee.eas.common.EASBizException;

public interface IUser {
	UserInfo getUserInfo(IObjectPK pk) throws BOSException, EASBizException;

	UserCollection getUserCollection(EntityViewInfo view) throws BOSException;
}
