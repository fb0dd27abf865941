// Stand-in for the host HR platform (not its real API): a list of User objects.
package com.kingdee.eas.base.permission;

import com.kingdee.bos.dao.AbstractObjectCollection;

public class UserCollection extends AbstractObjectCollection<UserInfo> {
}
