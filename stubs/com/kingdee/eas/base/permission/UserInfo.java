// Stand-in for the host HR platform (not its real API): the User entity.
package com.kingdee.eas.base.permission;

import com.kingdee.eas.framework.CoreBaseInfo;

public class UserInfo extends CoreBaseInfo {
}
