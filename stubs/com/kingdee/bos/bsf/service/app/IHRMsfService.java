// Stand-in for the host HR platform (not its real API): a service that the host calls with process(Context, Map).
package com.kingdee.bos.bsf.service.app;

import com.kingdee.bos.BOSException;
import com.kingdee.bos.Context;
import com.kingdee.eas.common.EASBizException;

import java.util.Map;

public interface IHRMsfService {
	Object process(Context context, Map params) throws EASBizException, BOSException;
}
